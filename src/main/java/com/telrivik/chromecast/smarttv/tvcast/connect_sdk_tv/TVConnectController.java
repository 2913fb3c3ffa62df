/*
 * Process-wide holder for the current TV device and its media control, reached through one lazily
 * created shared instance. Callers store the device and the control through setters and then query
 * the connection state or a display name. On disconnect the device is dropped and a "disconnect"
 * MessageEvent is posted on the default EventBus.
 */
package com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv;

import android.content.Context;

import com.telrivik.chromecast.smarttv.tvcast.elonen.MessageEvent;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;

import org.greenrobot.eventbus.EventBus;

public class TVConnectController {
    public boolean isFree=false;
    private MediaControl mediaControl;
    private ConnectableDevice connectableDevice;
    private static TVConnectController sTVConnectController;
    private Context context;
    public static TVConnectController getInstance(){
        if(sTVConnectController == null){
            sTVConnectController = new TVConnectController();
        }
        return sTVConnectController;
    }
    public boolean isConnectWeb;
    public MediaControl getMediaControl() {
        return mediaControl;
    }

    public void setMediaControl(MediaControl mediaControl) {
        this.mediaControl = mediaControl;
    }

    public ConnectableDevice getConnectableDevice() {
        return connectableDevice;
    }

    public void setConnectableDevice(ConnectableDevice connectableDevice) {
        this.connectableDevice = connectableDevice;
    }

    public boolean isConnected() {
        // Returns false when no device is stored, without calling into it.
        return connectableDevice != null && connectableDevice.isConnected();
    }

    public void disconnect() {
        if (connectableDevice != null) {
            connectableDevice.disconnect();
            connectableDevice = null;
        }
        // The event is posted even when no device was stored, so subscribers see every disconnect
        // call.
        EventBus.getDefault().post(new MessageEvent("disconnect"));

    }

    public String getDeviceName() {
        if (connectableDevice == null) {
            return "no TV connection";
        }
        String deviceType =  TVType.getTVType(connectableDevice);
        // Falls back from the TVType label to the friendly name, then to the model name; e.g. an
        // empty type and a null friendly name give getModelName().
        return  deviceType == null || deviceType.isEmpty() ?  connectableDevice.getFriendlyName()!=null ? connectableDevice.getFriendlyName():connectableDevice.getModelName():deviceType;
    }
    public float volume;
}
