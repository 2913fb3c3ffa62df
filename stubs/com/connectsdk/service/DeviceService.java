// Stands in for the Connect SDK (no registry serves it): one way of talking to a TV (its service,
// named by its id), and the kinds of pairing a TV may ask for. The stand-in TV needs no pairing.
package com.connectsdk.service;

public class DeviceService {
    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE, MIXED
    }

    private final String serviceId;

    public DeviceService(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String toString() {
        return "DeviceService(" + serviceId + ")";
    }
}
