// Stands in for the Connect SDK (no registry serves it): puts a video, a song or a picture on a TV
// by handing it the media's URL; the TV fetches the URL itself.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

public interface MediaPlayer {
    /** What a successful launch hands back: its session and the controls for what now plays. */
    class MediaLaunchObject {
        public LaunchSession launchSession;
        public MediaControl mediaControl;
        public PlaylistControl playlistControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl, PlaylistControl playlistControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
            this.playlistControl = playlistControl;
        }
    }

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    /** @deprecated use {@link #playMedia(MediaInfo, boolean, LaunchListener)}. */
    @Deprecated
    void playMedia(String url, String mimeType, String title, String description, String iconSrc,
                   boolean shouldLoop, LaunchListener listener);

    void displayImage(MediaInfo mediaInfo, LaunchListener listener);
}
