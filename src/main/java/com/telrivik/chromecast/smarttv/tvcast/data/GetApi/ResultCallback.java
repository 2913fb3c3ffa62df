/*
 * Reports a SUCCESS or FAIL code together with the resolved media items in a Vector.
 */
package com.telrivik.chromecast.smarttv.tvcast.data.GetApi;

import java.util.Vector;

public interface ResultCallback {

    enum ResultCode {
        SUCCESS, FAIL
    }

    void onResult(ResultCode code, Vector<DefaultMediaItem> mediaItems);
}
