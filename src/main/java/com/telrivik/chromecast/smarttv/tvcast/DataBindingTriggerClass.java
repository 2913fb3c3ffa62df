/*
 * Declares an empty public class that holds no state or behaviour.
 */
package com.telrivik.chromecast.smarttv.tvcast;

public class DataBindingTriggerClass {}
