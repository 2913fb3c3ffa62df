// Stands in for the Connect SDK (no registry serves it): runs a task on the main (UI) thread.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    private Util() {
    }

    /**
     * Always posts, even when called on the main thread, so the task runs after the caller's
     * current work (a dialog's onCreate, for one) has finished.
     */
    public static void runOnUI(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
