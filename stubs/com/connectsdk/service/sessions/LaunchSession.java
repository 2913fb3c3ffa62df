// Stands in for the Connect SDK (no registry serves it): a handle on what one playMedia or
// displayImage put on a TV. close() takes it off the TV (the TV goes idle) if it is still what the
// TV shows.
package com.connectsdk.service.sessions;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    /** What the TV does when a session is closed. */
    public interface Closer {
        void close(LaunchSession session);
    }

    private final Closer closer;

    public LaunchSession(Closer closer) {
        this.closer = closer;
    }

    public void close(final ResponseListener<Object> listener) {
        closer.close(this);
        if (listener != null) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(null);
                }
            });
        }
    }
}
