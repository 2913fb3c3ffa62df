// Stands in for the Connect SDK (no registry serves it): the stand-in TV's media controls. It holds
// the TV's play state (what is loaded, and whether it plays, is paused or is idle) and tells every
// play-state subscriber each change, on the main thread.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceMediaControl implements MediaControl {
    private final List<PlayStateListener> subscribers = new CopyOnWriteArrayList<>();
    private PlayStateStatus state = PlayStateStatus.Idle;
    /** The session of what the TV shows now; null when nothing is loaded. */
    private LaunchSession current;

    DeviceMediaControl() {
    }

    /** The TV's play state now (for tests and the stand-in's own use). */
    public synchronized PlayStateStatus getPlayState() {
        return state;
    }

    /** A new item is on the TV: it replaces whatever was there and starts in the given state. */
    synchronized LaunchSession startSession(PlayStateStatus startState) {
        current = new LaunchSession(this::closeSession);
        setState(startState);
        return current;
    }

    /** A launch is under way: the TV is fetching its media. */
    synchronized void buffering() {
        setState(PlayStateStatus.Buffering);
    }

    /** A launch failed: the TV shows nothing. */
    synchronized void failed() {
        current = null;
        setState(PlayStateStatus.Idle);
    }

    private synchronized void closeSession(LaunchSession session) {
        // Closing an older session leaves what the TV shows now alone.
        if (session == current) {
            current = null;
            setState(PlayStateStatus.Idle);
        }
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        change(PlayStateStatus.Playing, listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        change(PlayStateStatus.Paused, listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        synchronized (this) {
            current = null;
            setState(PlayStateStatus.Idle);
        }
        answer(listener, null);
    }

    @Override
    public void subscribePlayState(final PlayStateListener listener) {
        if (listener == null) return;
        final PlayStateStatus now;
        synchronized (this) {
            if (subscribers.contains(listener)) return;
            subscribers.add(listener);
            now = state;
        }
        // A new subscriber is told the state the TV is in right away.
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(now);
            }
        });
    }

    private void change(PlayStateStatus newState, ResponseListener<Object> listener) {
        boolean loaded;
        synchronized (this) {
            loaded = current != null;
            if (loaded) setState(newState);
        }
        if (loaded) {
            answer(listener, null);
        } else {
            answer(listener, new ServiceCommandError(0, "Nothing is playing on the TV"));
        }
    }

    private void setState(final PlayStateStatus newState) {
        if (newState == state) return;
        state = newState;
        final List<PlayStateListener> told = new ArrayList<>(subscribers);
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                for (PlayStateListener l : told) l.onSuccess(newState);
            }
        });
    }

    private static void answer(final ResponseListener<Object> listener, final ServiceCommandError error) {
        if (listener == null) return;
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (error == null) listener.onSuccess(null);
                else listener.onError(error);
            }
        });
    }
}
