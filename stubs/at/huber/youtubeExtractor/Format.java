// Stand-in for at.huber.youtubeExtractor.Format of the android-youtubeExtractor library (not
// served). Written from this project's caller (WebCastYouTubeExtractor): what one stream is -
// file extension, video height, audio bitrate (-1 for a stream without sound) and audio codec.
package at.huber.youtubeExtractor;

public class Format {
    private final int itag;
    private final String ext;
    private final int height;
    private final int audioBitrate;
    private final String audioCodec;

    Format(int itag, String ext, int height, int audioBitrate, String audioCodec) {
        this.itag = itag;
        this.ext = ext;
        this.height = height;
        this.audioBitrate = audioBitrate;
        this.audioCodec = audioCodec;
    }

    public String getExt() {
        return ext;
    }

    /** Video height in pixels, or -1 for an audio-only stream. */
    public int getHeight() {
        return height;
    }

    /** Audio bitrate in kbit/s, or -1 for a stream without audio. */
    public int getAudioBitrate() {
        return audioBitrate;
    }

    /** "AAC", "OPUS", "VORBIS", or null for a stream without audio. */
    public String getAudioCodec() {
        return audioCodec;
    }

    @Override
    public String toString() {
        return "Format{itag=" + itag + ", ext=" + ext + ", height=" + height
                + ", audioBitrate=" + audioBitrate + ", audioCodec=" + audioCodec + "}";
    }
}
