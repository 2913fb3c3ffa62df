// Stands in for the Connect SDK (no registry serves it): device discovery. It reports the TVs that
// the system property "tvcast.tvs" names, a comma list of "Friendly Name@host:port" entries
// (e.g. "Living Room TV@127.0.0.1:0"), each pointing at this machine. On start() and on
// addListener() it tells listeners onDeviceAdded for each TV, on the main thread. No property: no
// TVs. The same entry always gives the same ConnectableDevice object. A TV found by one start() and
// no longer named at the next is reported gone (onDeviceRemoved).
package com.connectsdk.discovery;

import android.content.Context;
import android.util.Log;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    /** The setting that names the TVs. */
    public static final String TVS_PROPERTY = "tvcast.tvs";
    private static final String TAG = "DiscoveryManager";

    private static DiscoveryManager instance;

    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private List<ConnectableDevice> current = new ArrayList<>();

    private DiscoveryManager() {
    }

    /** Sets up a fresh manager for the app; getInstance() returns it from then on. */
    public static synchronized void init(Context context) {
        instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    public void start() {
        List<ConnectableDevice> found = discover();
        List<ConnectableDevice> gone = new ArrayList<>(current);
        gone.removeAll(found);
        current = found;
        for (DiscoveryManagerListener listener : listeners) {
            report(listener, found);
            for (final ConnectableDevice device : gone) {
                Util.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDeviceRemoved(DiscoveryManager.this, device);
                    }
                });
            }
        }
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (listener == null) return;
        if (!listeners.contains(listener)) listeners.add(listener);
        report(listener, discover());
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** No capability filters are set: every TV found is listed. */
    public List<String> getCapabilityFilters() {
        return Collections.emptyList();
    }

    /** Each stand-in TV has one service, so services are never merged into one device. */
    public boolean isServiceIntegrationEnabled() {
        return false;
    }

    private void report(final DiscoveryManagerListener listener, List<ConnectableDevice> found) {
        for (final ConnectableDevice device : found) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    listener.onDeviceAdded(DiscoveryManager.this, device);
                }
            });
        }
    }

    /** Reads the setting and returns the TVs it names, in its order. */
    private synchronized List<ConnectableDevice> discover() {
        List<ConnectableDevice> found = new ArrayList<>();
        String setting = System.getProperty(TVS_PROPERTY);
        if (setting == null) return found;
        for (String raw : setting.split(",")) {
            String entry = raw.trim();
            if (entry.isEmpty()) continue;
            ConnectableDevice device = devices.get(entry);
            if (device == null) {
                device = parse(entry);
                if (device == null) {
                    Log.w(TAG, "Skipped \"" + entry + "\" in " + TVS_PROPERTY + ": expected Friendly Name@host:port");
                    continue;
                }
                devices.put(entry, device);
            }
            found.add(device);
        }
        return found;
    }

    private static ConnectableDevice parse(String entry) {
        int at = entry.lastIndexOf('@');
        if (at <= 0) return null;
        String name = entry.substring(0, at).trim();
        String address = entry.substring(at + 1).trim();
        int colon = address.lastIndexOf(':');
        if (name.isEmpty() || colon <= 0) return null;
        String host = address.substring(0, colon).trim();
        if (host.startsWith("[") && host.endsWith("]")) host = host.substring(1, host.length() - 1);
        int port;
        try {
            port = Integer.parseInt(address.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (host.isEmpty() || port < 0 || port > 65535) return null;
        return new ConnectableDevice(name, host, port);
    }
}
