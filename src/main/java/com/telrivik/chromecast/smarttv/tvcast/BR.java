/*
 * Holds three fixed integer identifiers, numbered 0 to 2, each under a constant name.
 */
package com.telrivik.chromecast.smarttv.tvcast;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int viewModel = 2;
}
