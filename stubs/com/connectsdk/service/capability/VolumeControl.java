// Stands in for the Connect SDK (no registry serves it): a TV's volume, 0.0 to 1.0, read, stepped
// up and down, and told to subscribers.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    /** Gets the TV's volume (0.0 to 1.0). */
    interface VolumeListener extends ResponseListener<Float> {
    }

    void getVolume(VolumeListener listener);

    void subscribeVolume(VolumeListener listener);

    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);
}
