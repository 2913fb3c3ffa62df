// Stands in for the Connect SDK (no registry serves it): one TV found on the network. The stand-in
// TV is a plain device: connect() marks it connected and tells its listeners onDeviceReady,
// disconnect() tells them onDeviceDisconnected (both at once, on the caller's thread); it needs no
// pairing. It offers one service ("DLNA"): a media player that really fetches the URLs it is given
// (DeviceMediaPlayer), media controls holding the play state (DeviceMediaControl) and a volume
// (DeviceVolumeControl).
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private static final String SERVICE_ID = "DLNA";
    private static final String MODEL_NAME = "TV";
    private static final List<String> CAPABILITIES = Arrays.asList(
            "MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.Display.Image",
            "MediaControl.Play", "MediaControl.Pause", "MediaControl.Stop",
            "MediaControl.PlayState.Subscribe",
            "VolumeControl.Get", "VolumeControl.UpDown", "VolumeControl.Subscribe");

    private final String friendlyName;
    private final String ipAddress;
    private final int port;
    private final DeviceService service = new DeviceService(SERVICE_ID);
    private final DeviceMediaControl mediaControl = new DeviceMediaControl();
    private final DeviceMediaPlayer mediaPlayer = new DeviceMediaPlayer(mediaControl);
    private final DeviceVolumeControl volumeControl = new DeviceVolumeControl();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;

    public ConnectableDevice(String friendlyName, String ipAddress, int port) {
        this.friendlyName = friendlyName;
        this.ipAddress = ipAddress;
        this.port = port;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return MODEL_NAME;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getServiceId() {
        return SERVICE_ID;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
        for (ConnectableDeviceListener l : new ArrayList<>(listeners)) l.onDeviceReady(this);
    }

    public void disconnect() {
        connected = false;
        for (ConnectableDeviceListener l : new ArrayList<>(listeners)) l.onDeviceDisconnected(this);
    }

    /** This TV's MediaPlayer, MediaControl or VolumeControl; null for anything else. */
    public <T> T getCapability(Class<T> controllerClass) {
        if (controllerClass.isInstance(mediaPlayer)) return controllerClass.cast(mediaPlayer);
        if (controllerClass.isInstance(mediaControl)) return controllerClass.cast(mediaControl);
        if (controllerClass.isInstance(volumeControl)) return controllerClass.cast(volumeControl);
        return null;
    }

    public boolean hasCapability(String capability) {
        return CAPABILITIES.contains(capability);
    }

    public DeviceService getServiceByName(String serviceName) {
        return SERVICE_ID.equals(serviceName) ? service : null;
    }

    public String getConnectedServiceNames() {
        return SERVICE_ID;
    }

    /** The stand-in TV never asks for pairing, so a key changes nothing. */
    public void sendPairingKey(String pairingKey) {
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public String toString() {
        return friendlyName + "@" + ipAddress + ":" + port;
    }
}
