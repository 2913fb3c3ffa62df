// Stand-in for vimeoextractor.VimeoExtractor of the AndroidVimeoExtractor library (not served).
// Written from this project's caller (WebCastActivity): fetchVideoWithIdentifier(id, referrer,
// listener) fetches the video's player config (https://player.vimeo.com/video/<id>/config, with
// the referrer as Referer when given) on a background thread and reads from its JSON
// request.files.progressive[] {url, quality}, video.title, video.duration and video.thumbs.
// The listener is called on the main thread: onSuccess with the video, or onFailure.
//
// The system property "tvcast.vimeo.base" (e.g. http://127.0.0.1:8080) replaces the scheme, host
// and port of the config address, so the config can be served from this machine.
package vimeoextractor;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A single shared instance runs each request on its own daemon pool thread: an empty or blank
 * identifier fails at once, otherwise the config text is fetched and then parsed, and any
 * IOException, JSONException or RuntimeException becomes the onFailure argument. fetch follows
 * redirects itself, at most five hops with 15-second timeouts, and fails on any final status but
 * 200. parse fails only when the "video" object is missing. Missing thumbs or progressive entries
 * leave empty maps, and entries lacking url or quality are skipped. A repeated quality keeps the
 * later address.
 */
public class VimeoExtractor {
    static final String BASE_PROPERTY = "tvcast.vimeo.base";
    private static final String PLAYER_BASE = "https://player.vimeo.com";
    private static final int TIMEOUT_MS = 15000;
    private static final int MAX_REDIRECTS = 5;

    private static VimeoExtractor instance;

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "VimeoExtractor");
        thread.setDaemon(true);
        return thread;
    });

    private VimeoExtractor() {
    }

    public static synchronized VimeoExtractor getInstance() {
        if (instance == null) {
            instance = new VimeoExtractor();
        }
        return instance;
    }

    public void fetchVideoWithIdentifier(String identifier, String referrer,
                                         OnVimeoExtractionListener listener) {
        executor.execute(() -> {
            VimeoVideo video = null;
            Throwable failure = null;
            try {
                if (identifier == null || identifier.trim().isEmpty()) {
                    throw new IllegalArgumentException("Empty Vimeo video identifier");
                }
                String config = fetch(configAddress(identifier.trim()), referrer);
                video = parse(new JSONObject(config));
            } catch (IOException | JSONException | RuntimeException e) {
                failure = e;
            }
            final VimeoVideo result = video;
            final Throwable error = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error == null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure(error);
                }
            });
        });
    }

    static String configAddress(String identifier) {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            base = PLAYER_BASE;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/video/" + identifier + "/config";
    }

    static VimeoVideo parse(JSONObject config) throws JSONException {
        JSONObject video = config.getJSONObject("video");
        String title = video.optString("title", "");
        long duration = video.optLong("duration", 0);

        Map<String, String> thumbs = new LinkedHashMap<>();
        JSONObject thumbsJson = video.optJSONObject("thumbs");
        if (thumbsJson != null) {
            Iterator<String> keys = thumbsJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = thumbsJson.optString(key, null);
                if (value != null) {
                    thumbs.put(key, value);
                }
            }
        }

        Map<String, String> streams = new LinkedHashMap<>();
        JSONObject request = config.optJSONObject("request");
        JSONObject files = request == null ? null : request.optJSONObject("files");
        JSONArray progressive = files == null ? null : files.optJSONArray("progressive");
        if (progressive != null) {
            for (int i = 0; i < progressive.length(); i++) {
                JSONObject stream = progressive.optJSONObject(i);
                if (stream != null && stream.has("url") && stream.has("quality")) {
                    streams.put(stream.getString("quality"), stream.getString("url"));
                }
            }
        }
        return new VimeoVideo(title, duration, streams, thumbs);
    }

    private static String fetch(String address, String referrer) throws IOException {
        String current = address;
        for (int hop = 0; hop <= MAX_REDIRECTS; hop++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            if (referrer != null && !referrer.isEmpty()) {
                connection.setRequestProperty("Referer", referrer);
            }
            try {
                int code = connection.getResponseCode();
                if (code >= 300 && code < 400) {
                    String location = connection.getHeaderField("Location");
                    if (location == null) {
                        throw new IOException("HTTP " + code + " without Location from " + current);
                    }
                    current = new URL(new URL(current), location).toString();
                    continue;
                }
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code + " from " + current);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[16384];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        }
        throw new IOException("Too many redirects from " + address);
    }
}
