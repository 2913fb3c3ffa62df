package com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv;

import com.connectsdk.device.ConnectableDevice;

import java.util.Locale;

/**
 * The make of a TV, told by its friendly or model name.
 */
public class TVType {

    /**
     * Returns the make's name ("Samsung TV", "LG TV", "Sony TV", "Panasonic TV", "Roku"), or null
     * when neither name names one of these makes.
     */
    public static String getTVType(ConnectableDevice device) {
        String name = (device.getFriendlyName() + " " + device.getModelName()).toUpperCase(Locale.ROOT);
        if (name.contains("SAMSUNG")) {
            return "Samsung TV";
        }
        if (name.contains("LG")) {
            return "LG TV";
        }
        if (name.contains("SONY")) {
            return "Sony TV";
        }
        if (name.contains("PANASONIC")) {
            return "Panasonic TV";
        }
        if (name.contains("ROKU")) {
            return "Roku";
        }
        return null;
    }
}
