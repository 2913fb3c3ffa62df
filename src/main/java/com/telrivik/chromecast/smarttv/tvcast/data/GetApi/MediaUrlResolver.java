/*
 * Shared, lazily created resolver that takes a UrlRequest and rewrites Vimeo player links into
 * plain vimeo.com page links. load keeps the request and returns the resolver so that calls can
 * chain. The rewrite edits the request object in place, so the caller's object changes too.
 */
package com.telrivik.chromecast.smarttv.tvcast.data.GetApi;

import android.text.TextUtils;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class MediaUrlResolver {

    private static final String TAG = "com.inshot.cast.xcast.web.t";
    private static MediaUrlResolver instance;

    private UrlFetcher loader;
    private UrlRequest request;
    public static MediaUrlResolver getInstance() {
        if (instance == null) {
            instance = new MediaUrlResolver();
        }
        return instance;
    }
    /**
     * A null request or an empty url leaves any previously stored request in place and does
     * nothing else.
     */
    public MediaUrlResolver load(UrlRequest request) {
        if (request != null && !TextUtils.isEmpty(request.url)) {
            this.request = request;
            Log.d(TAG, "url == " + request.url);
            if(isVimeoUrl(request.url)){
                rewriteVimeoUrl(request);
            }
        }
        return this;
    }
    private boolean isVimeoUrl(String url){
        // The second prefix already covers the first, so any player.vimeo.com link matches.
        return url != null && (url.startsWith("https://player.vimeo.com/video/")||url.startsWith("https://player.vimeo.com/"));
    }
    private void rewriteVimeoUrl(UrlRequest urlRequest){
            String url = urlRequest.url;
            URL parsedUrl;
            try {
                parsedUrl = new URL(url);
                String path = parsedUrl.getPath();
                if (path != null) {
                    String vimeovideoid = "";
                    // extract only the number
                    for (int i = 0; i < path.length(); i++) {
                        char c = path.charAt(i);
                        if (c >= 48 && c <= 57) {
                            vimeovideoid += c;
                        }
                    }
                    Log.i("vimeovideoid=", vimeovideoid);
                    // Writes through the stored field, which load has just set to the same object
                    // as urlRequest.
                    request.url = "https://vimeo.com/" + vimeovideoid;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

    }
    /**
     * Plain mutable holder passed to load and to UrlFetcher.fetch.
     */
    public static class UrlRequest {
        public String url;
        public String title;
        public String userAgent;
        public Map<String, String> headers;

        public UrlRequest() {
        }

        public UrlRequest(String url, String title, Map<String, String> headers, String userAgent) {
            this.url = url;
            this.title = title;
            this.userAgent = userAgent;
            this.headers = headers;
        }

    }
}
