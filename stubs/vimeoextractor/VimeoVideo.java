// Stand-in for vimeoextractor.VimeoVideo of the AndroidVimeoExtractor library (not served).
// Written from this project's caller (WebCastVimeoListener): title, duration, and the stream and
// thumbnail addresses keyed by quality ("720p") and by thumbnail size ("640", "base").
package vimeoextractor;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class VimeoVideo {
    private final String title;
    private final long duration;
    private final Map<String, String> streams;
    private final Map<String, String> thumbs;

    VimeoVideo(String title, long duration, Map<String, String> streams, Map<String, String> thumbs) {
        this.title = title;
        this.duration = duration;
        this.streams = Collections.unmodifiableMap(new LinkedHashMap<>(streams));
        this.thumbs = Collections.unmodifiableMap(new LinkedHashMap<>(thumbs));
    }

    public String getTitle() {
        return title;
    }

    /** Length in seconds. */
    public long getDuration() {
        return duration;
    }

    /** Stream address by quality, e.g. "720p". */
    public Map<String, String> getStreams() {
        return streams;
    }

    /** Thumbnail address by size key, e.g. "640", "1280", "base". */
    public Map<String, String> getThumbs() {
        return thumbs;
    }
}
