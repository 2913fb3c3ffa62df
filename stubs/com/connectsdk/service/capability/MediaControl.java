// Stands in for the Connect SDK (no registry serves it): play / pause / stop of what a TV is
// playing, and the TV's play state told to subscribers.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    enum PlayStateStatus {
        Unknown, Idle, Playing, Paused, Buffering, Finished
    }

    /** Told the TV's current play state when it subscribes and every time the state changes. */
    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void subscribePlayState(PlayStateListener listener);
}
