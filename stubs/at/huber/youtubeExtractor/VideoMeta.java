// Stand-in for at.huber.youtubeExtractor.VideoMeta of the android-youtubeExtractor library (not
// served). Written from this project's caller: the video's title, a large thumbnail address and
// its length in seconds.
package at.huber.youtubeExtractor;

public class VideoMeta {
    private final String title;
    private final String hqImageUrl;
    private final long videoLength;

    VideoMeta(String title, String hqImageUrl, long videoLength) {
        this.title = title;
        this.hqImageUrl = hqImageUrl;
        this.videoLength = videoLength;
    }

    public String getTitle() {
        return title;
    }

    public String getHqImageUrl() {
        return hqImageUrl;
    }

    /** Length in seconds (0 if the page did not say). */
    public long getVideoLength() {
        return videoLength;
    }
}
