// Stands in for the Connect SDK (no registry serves it): the stand-in TV's volume, 0.0 to 1.0 (it
// starts at 0.5), stepped by 0.1 and told to every volume subscriber, on the main thread.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceVolumeControl implements VolumeControl {
    private static final float STEP = 0.1f;
    private final List<VolumeListener> subscribers = new CopyOnWriteArrayList<>();
    private float volume = 0.5f;

    DeviceVolumeControl() {
    }

    /** The TV's volume now (for tests). */
    public synchronized float getCurrentVolume() {
        return volume;
    }

    @Override
    public void getVolume(final VolumeListener listener) {
        if (listener == null) return;
        final float now = getCurrentVolume();
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(now);
            }
        });
    }

    @Override
    public void subscribeVolume(VolumeListener listener) {
        if (listener == null) return;
        if (!subscribers.contains(listener)) subscribers.add(listener);
        getVolume(listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        step(STEP, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        step(-STEP, listener);
    }

    private void step(float by, final ResponseListener<Object> listener) {
        final float now;
        final boolean changed;
        synchronized (this) {
            // Rounded to tenths so repeated steps do not drift, and kept within 0..1.
            float next = Math.round((volume + by) * 10f) / 10f;
            next = Math.max(0f, Math.min(1f, next));
            changed = next != volume;
            volume = next;
            now = volume;
        }
        final List<VolumeListener> told = changed ? new ArrayList<>(subscribers) : new ArrayList<VolumeListener>();
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                for (VolumeListener l : told) l.onSuccess(now);
                if (listener != null) listener.onSuccess(now);
            }
        });
    }
}
