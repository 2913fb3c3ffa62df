// Stand-in for at.huber.youtubeExtractor.YtFile of the android-youtubeExtractor library (not
// served). Written from this project's caller: a stream's format and its address.
package at.huber.youtubeExtractor;

public class YtFile {
    private final Format format;
    private final String url;

    YtFile(Format format, String url) {
        this.format = format;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Format getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return "YtFile{" + format + ", url=" + url + "}";
    }
}
