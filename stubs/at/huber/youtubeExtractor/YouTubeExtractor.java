// Stand-in for at.huber.youtubeExtractor.YouTubeExtractor of the android-youtubeExtractor library
// (not served). Written from this project's callers (WebCastYouTubeExtractor, WebCastActivity):
// extract(link, parseDashManifest, includeWebM) fetches the watch page of the link in the
// background, reads the player response JSON in it (ytInitialPlayerResponse, or a page that is
// that JSON itself): streamingData.formats (and adaptiveFormats when parseDashManifest) with
// itag / url / mimeType / height or qualityLabel, and videoDetails for the title, length and
// thumbnail. Streams whose address is enciphered (no plain "url") are left out. The result goes
// to onExtractionComplete on the main thread: the streams keyed by itag, or null on failure.
//
// The system property "tvcast.youtube.base" (e.g. http://127.0.0.1:8080) replaces the scheme,
// host and port of the link, so the page can be served from this machine.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {
    private static final String TAG = "YouTubeExtractor";
    static final String BASE_PROPERTY = "tvcast.youtube.base";
    private static final String USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) "
                    + "Chrome/120.0 Safari/537.36";
    private static final int TIMEOUT_MS = 15000;
    private static final int MAX_REDIRECTS = 5;
    private static final Pattern HEIGHT_IN_LABEL = Pattern.compile("^(\\d+)p");

    private boolean parseDashManifest;
    private boolean includeWebM = true;
    private volatile VideoMeta videoMeta;

    /**
     * The Context is ignored in this stub; the library keeps it to reach the app's cache
     * directory.
     */
    public YouTubeExtractor(Context context) {
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        this.parseDashManifest = parseDashManifest;
        this.includeWebM = includeWebM;
        execute(youtubeLink);
    }

    @Override
    protected SparseArray<YtFile> doInBackground(String... params) {
        String link = params.length > 0 ? params[0] : null;
        if (link == null) {
            return null;
        }
        try {
            String page = fetch(rebase(link));
            JSONObject playerResponse = findPlayerResponse(page);
            if (playerResponse == null) {
                Log.w(TAG, "No player response in the page of " + link);
                return null;
            }
            videoMeta = readVideoMeta(playerResponse);
            return readStreams(playerResponse);
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Extraction failed for " + link, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> ytFiles) {
        onExtractionComplete(ytFiles, videoMeta);
    }

    private SparseArray<YtFile> readStreams(JSONObject playerResponse) {
        JSONObject streamingData = playerResponse.optJSONObject("streamingData");
        if (streamingData == null) {
            return null;
        }
        SparseArray<YtFile> files = new SparseArray<>();
        addFormats(files, streamingData.optJSONArray("formats"));
        if (parseDashManifest) {
            addFormats(files, streamingData.optJSONArray("adaptiveFormats"));
        }
        return files;
    }

    private void addFormats(SparseArray<YtFile> files, JSONArray formats) {
        if (formats == null) {
            return;
        }
        for (int i = 0; i < formats.length(); i++) {
            JSONObject f = formats.optJSONObject(i);
            // Formats with no plain url, such as those carrying a signature cipher, are skipped
            // here, whereas the library deciphers them with the player script.
            if (f == null || !f.has("url") || f.isNull("url") || !f.has("itag")) {
                continue;
            }
            int itag = f.optInt("itag", -1);
            String mimeType = f.optString("mimeType", "");
            String type = mimeType.split(";", 2)[0].trim().toLowerCase(Locale.ROOT);
            String ext = extensionOf(type);
            if (ext == null || ("webm".equals(ext) && !includeWebM)) {
                continue;
            }
            String codecs = codecsOf(mimeType);
            String audioCodec = audioCodecOf(codecs);
            boolean audioOnly = type.startsWith("audio/");
            int audioBitrate = -1;
            if (audioOnly || audioCodec != null) {
                audioBitrate = audioOnly ? kbps(f) : audioBitrateOf(f.optString("audioQuality", ""));
            }
            int height = audioOnly ? -1 : heightOf(f);
            // This stub builds the Format from the stream's own mimeType, height and audio fields,
            // while the library takes it from a fixed table keyed by itag.
            files.put(itag, new YtFile(new Format(itag, ext, height, audioBitrate, audioCodec),
                    f.optString("url")));
        }
    }

    private static String extensionOf(String type) {
        int slash = type.indexOf('/');
        if (slash < 0) {
            return null;
        }
        String subtype = type.substring(slash + 1);
        switch (subtype) {
            case "mp4":
                return type.startsWith("audio/") ? "m4a" : "mp4";
            case "webm":
                return "webm";
            case "3gpp":
                return "3gp";
            default:
                return subtype.isEmpty() ? null : subtype;
        }
    }

    private static String codecsOf(String mimeType) {
        int at = mimeType.indexOf("codecs=");
        if (at < 0) {
            return "";
        }
        return mimeType.substring(at + "codecs=".length()).replace("\"", "").toLowerCase(Locale.ROOT);
    }

    private static String audioCodecOf(String codecs) {
        if (codecs.contains("mp4a")) {
            return "AAC";
        }
        if (codecs.contains("opus")) {
            return "OPUS";
        }
        if (codecs.contains("vorbis")) {
            return "VORBIS";
        }
        return null;
    }

    private static int kbps(JSONObject f) {
        long bitrate = f.optLong("averageBitrate", f.optLong("bitrate", 0));
        return bitrate > 0 ? (int) Math.max(1, Math.round(bitrate / 1000.0)) : 128;
    }

    /** Audio bitrate of a stream with both picture and sound, from its stated audio quality. */
    private static int audioBitrateOf(String audioQuality) {
        switch (audioQuality) {
            case "AUDIO_QUALITY_ULTRALOW":
                return 24;
            case "AUDIO_QUALITY_LOW":
                return 48;
            case "AUDIO_QUALITY_HIGH":
                return 192;
            default:
                return 128;
        }
    }

    private static int heightOf(JSONObject f) {
        int height = f.optInt("height", -1);
        if (height > 0) {
            return height;
        }
        Matcher m = HEIGHT_IN_LABEL.matcher(f.optString("qualityLabel", ""));
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    private static VideoMeta readVideoMeta(JSONObject playerResponse) {
        JSONObject details = playerResponse.optJSONObject("videoDetails");
        if (details == null) {
            return null;
        }
        String videoId = details.optString("videoId", null);
        String title = details.optString("title", null);
        long length = 0;
        try {
            length = Long.parseLong(details.optString("lengthSeconds", "0").trim());
        } catch (NumberFormatException ignored) {
            // length stays 0
        }
        String imageUrl = null;
        JSONObject thumbnail = details.optJSONObject("thumbnail");
        JSONArray thumbnails = thumbnail == null ? null : thumbnail.optJSONArray("thumbnails");
        int bestWidth = -1;
        if (thumbnails != null) {
            for (int i = 0; i < thumbnails.length(); i++) {
                JSONObject t = thumbnails.optJSONObject(i);
                if (t != null && t.has("url") && t.optInt("width", 0) > bestWidth) {
                    bestWidth = t.optInt("width", 0);
                    imageUrl = t.optString("url");
                }
            }
        }
        if (imageUrl == null && videoId != null) {
            imageUrl = "https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg";
        }
        return new VideoMeta(title, imageUrl, length);
    }

    /** The player response object: the page itself if it is JSON, else the one assigned in it. */
    static JSONObject findPlayerResponse(String page) throws JSONException {
        String trimmed = page.trim();
        if (trimmed.startsWith("{")) {
            JSONObject json = new JSONObject(trimmed);
            JSONObject inner = json.optJSONObject("playerResponse");
            return inner != null ? inner : json;
        }
        String name = "ytInitialPlayerResponse";
        int at = page.indexOf(name);
        while (at >= 0) {
            int open = assignedObjectStart(page, at + name.length());
            if (open >= 0) {
                int close = matchingBrace(page, open);
                if (close > open) {
                    return new JSONObject(page.substring(open, close + 1));
                }
            }
            at = page.indexOf(name, at + 1);
        }
        return null;
    }

    /** For "name = {" (also name"] = {"), the index of the "{"; else -1. */
    private static int assignedObjectStart(String text, int from) {
        int i = from;
        while (i < text.length() && (text.charAt(i) == '"' || text.charAt(i) == '\''
                || text.charAt(i) == ']' || Character.isWhitespace(text.charAt(i)))) {
            i++;
        }
        if (i >= text.length() || text.charAt(i) != '=') {
            return -1;
        }
        i++;
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return i < text.length() && text.charAt(i) == '{' ? i : -1;
    }

    /** Index of the brace that closes the object opened at {@code open}, or -1. */
    private static int matchingBrace(String text, int open) {
        int depth = 0;
        boolean inString = false;
        char quote = 0;
        for (int i = open; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == quote) {
                    inString = false;
                }
            } else if (c == '"' || c == '\'') {
                inString = true;
                quote = c;
            } else if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
                if (depth == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    static String rebase(String link) throws IOException {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            return link;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String file = new URL(link).getFile();
        return base + (file.isEmpty() ? "/" : file);
    }

    private static String fetch(String address) throws IOException {
        String current = address;
        for (int hop = 0; hop <= MAX_REDIRECTS; hop++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("User-Agent", USER_AGENT);
            connection.setRequestProperty("Accept-Language", "en-US,en;q=0.9");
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
