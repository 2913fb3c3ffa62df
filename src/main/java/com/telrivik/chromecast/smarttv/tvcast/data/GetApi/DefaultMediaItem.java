/*
 * Mutable, serializable media entry that carries a stream URL, title, headers, subtitles and
 * playback position for casting. Several MediaItem getters map to its own fields: the content URL
 * returns the URL, the display name returns the title, and the type name returns the label. Other
 * interface values are fixed: media type 4, a constant description, and no thumbnail or next item.
 * The single subtitle URL feeds getSubtitleInfo, while the subtitle list is kept apart and
 * deduplicated by path.
 */
package com.telrivik.chromecast.smarttv.tvcast.data.GetApi;

import android.text.TextUtils;

import com.connectsdk.core.SubtitleInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultMediaItem implements MediaItem, Serializable {
    private  String url;
    private String mimeType;


    private  String title;
    private boolean live;

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLive() {
        return live;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    private  String artist;
    private  String subtitleUrl;
    private  Map<String, String> headers;
    final long priority = 3;
    /**
     * Default type name reported by getTypeName until setLabel replaces it.
     */
    private String label = "Media";
    /**
     * Final list; getSubtitles hands out this same list, so changes a caller makes to it show up
     * here.
     */
    private final List<MySubtitle> subtitles = new ArrayList<>();

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }


    public List<MySubtitle> getSubtitles() {
        return subtitles;
    }

    /**
     * Ignores null and any subtitle whose path matches, by TextUtils.equals, one already stored;
     * two null paths count as equal, so only the first subtitle without a path is kept.
     */
    public void addSubtitle(MySubtitle subtitle) {
        if (subtitle != null) {
            for (MySubtitle old : subtitles) {
                if (TextUtils.equals(old.getPath(), subtitle.getPath())) {
                    return;
                }
            }
            subtitles.add(subtitle);
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private boolean autoPlay;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private int retryCount;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getContentUrl() {
        return getUrl();
    }

    @Override
    public String getDisplayName() {
        return getTitle();
    }

    private long duration;
    private long position;
    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public SubtitleInfo getSubtitleInfo() {
        // Builds a new SubtitleInfo from the stored URL on each call; returns null when no
        // subtitle URL is set.
        if (subtitleUrl == null) {
            return null;
        }
        return new SubtitleInfo.Builder(subtitleUrl).build();
    }

    @Override
    public String getTypeName() {
        return getLabel();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    @Override
    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    @Override
    public int getMediaType() {
        // Returns 4 whatever the URL or MIME type is.
        return 4;
    }

    @Override
    public String getDescription() {
        return "Cast from XCast";
    }

    @Override
    public String getThumbnail() {
        return null;
    }

    @Override
    public MediaItem getNextItem() {
        // Returns null, so no item follows this one.
        return null;
    }
}
