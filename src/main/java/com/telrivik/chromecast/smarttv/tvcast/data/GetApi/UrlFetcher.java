/*
 * Single-method contract that fetches a UrlRequest and reports through ResultCallback.
 */
package com.telrivik.chromecast.smarttv.tvcast.data.GetApi;

public interface UrlFetcher {
    void fetch(MediaUrlResolver.UrlRequest request, ResultCallback callback);
}
