// Stands in for the Connect SDK (no registry serves it): the stand-in TV's media player. Like a TV,
// it fetches the URL it is given over HTTP on its own (background) thread: a GET with
// "Range: bytes=0-" for video/audio, a plain GET for a picture. It reads the whole body, checks the
// status (200 or 206) and, for a picture, that the Content-Type is the MIME type it was given, then
// reports success (a MediaLaunchObject) or onError on the main thread. What it fetched last stays
// readable through the getters below.
package com.connectsdk.device;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl.PlayStateStatus;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceMediaPlayer implements MediaPlayer {
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final int READ_TIMEOUT_MS = 30_000;

    private final DeviceMediaControl control;
    private final ExecutorService fetcher = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tv-media-fetch");
        t.setDaemon(true);
        return t;
    });

    private volatile String lastUrl;
    private volatile String lastMimeType;
    private volatile long lastByteCount = -1;
    private volatile int fetchCount;

    DeviceMediaPlayer(DeviceMediaControl control) {
        this.control = control;
    }

    /** URL of the last fetch the TV finished (whatever its outcome). */
    public String getLastUrl() {
        return lastUrl;
    }

    /** MIME type the TV was given with the last fetched URL. */
    public String getLastMimeType() {
        return lastMimeType;
    }

    /** Bytes of body the TV read on its last fetch; -1 when it got no answer. */
    public long getLastByteCount() {
        return lastByteCount;
    }

    /** How many fetches the TV has finished. */
    public int getFetchCount() {
        return fetchCount;
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        // The stand-in plays an item once through; looping makes no difference to what it fetches.
        launch(mediaInfo, false, listener);
    }

    @Deprecated
    @Override
    public void playMedia(String url, String mimeType, String title, String description, String iconSrc,
                          boolean shouldLoop, LaunchListener listener) {
        // The icon is only a picture for the TV's menu: the stand-in does not fetch it.
        MediaInfo mediaInfo = new MediaInfo.Builder(url, mimeType)
                .setTitle(title)
                .setDescription(description)
                .build();
        playMedia(mediaInfo, shouldLoop, listener);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launch(mediaInfo, true, listener);
    }

    private void launch(final MediaInfo mediaInfo, final boolean image, final LaunchListener listener) {
        control.buffering();
        fetcher.execute(() -> {
            ServiceCommandError error = fetch(mediaInfo.getUrl(), mediaInfo.getMimeType(), image);
            if (error != null) {
                control.failed();
                answer(listener, null, error);
            } else {
                // A picture stands on screen with nothing playing; video/audio starts playing.
                LaunchSession session = control.startSession(image ? PlayStateStatus.Idle : PlayStateStatus.Playing);
                answer(listener, new MediaLaunchObject(session, control, null), null);
            }
        });
    }

    /** Fetches the URL as a TV would; returns null when it got the media, else why not. */
    private ServiceCommandError fetch(String url, String mimeType, boolean image) {
        long bytes = -1;
        try {
            if (url == null) {
                return new ServiceCommandError(0, "No media URL");
            }
            URLConnection opened = new URL(url).openConnection();
            if (!(opened instanceof HttpURLConnection)) {
                return new ServiceCommandError(0, "The TV fetches media over HTTP only: " + url);
            }
            HttpURLConnection connection = (HttpURLConnection) opened;
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod("GET");
            if (!image) {
                connection.setRequestProperty("Range", "bytes=0-");
            }
            try {
                int status = connection.getResponseCode();
                InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                bytes = 0;
                if (body != null) {
                    try (InputStream in = body) {
                        byte[] buffer = new byte[16 * 1024];
                        int n;
                        while ((n = in.read(buffer)) != -1) bytes += n;
                    }
                }
                if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                    return new ServiceCommandError(status, "The TV could not fetch " + url + ": HTTP " + status);
                }
                if (image) {
                    String contentType = baseType(connection.getContentType());
                    if (!contentType.equals(baseType(mimeType))) {
                        return new ServiceCommandError(status, "The TV got Content-Type \"" + contentType
                                + "\" for a picture sent as \"" + mimeType + "\"");
                    }
                }
                return null;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return new ServiceCommandError(0, "The TV could not fetch " + url + ": " + e);
        } finally {
            lastUrl = url;
            lastMimeType = mimeType;
            lastByteCount = bytes;
            fetchCount++;
        }
    }

    /** "image/jpeg; charset=x" and " IMAGE/JPEG" both give "image/jpeg"; null gives "". */
    private static String baseType(String type) {
        if (type == null) return "";
        int semicolon = type.indexOf(';');
        if (semicolon >= 0) type = type.substring(0, semicolon);
        return type.trim().toLowerCase(Locale.ROOT);
    }

    private static void answer(final LaunchListener listener, final MediaLaunchObject launched,
                               final ServiceCommandError error) {
        if (listener == null) return;
        Util.runOnUI(() -> {
            if (error == null) listener.onSuccess(launched);
            else listener.onError(error);
        });
    }
}
