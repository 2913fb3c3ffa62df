/*
 * Contract for a castable media entry: URL, display name, type, description, thumbnail, headers
 * and subtitle data, plus a settable position and duration. getNextItem lets one item point to a
 * following item.
 */
package com.telrivik.chromecast.smarttv.tvcast.data.GetApi;

import com.connectsdk.core.SubtitleInfo;

import java.io.Serializable;
import java.util.Map;

public interface MediaItem extends Serializable {
    void setPosition(long position);

    long getPosition();

    void setDuration(long duration);

    long getDuration();

    String getUrl();

    String getContentUrl();

    String getDisplayName();

    int getMediaType();

    String getDescription();

    SubtitleInfo getSubtitleInfo();

    String getTypeName();

    String getThumbnail();

    Map<String, String> getHeaders();


    String getSubtitleUrl();

    void setSubtitleUrl(String subtitleUrl);


    MediaItem getNextItem();


}
