// Stand-in for vimeoextractor.OnVimeoExtractionListener of the AndroidVimeoExtractor library (not
// served). Written from this project's caller (WebCastVimeoListener).
package vimeoextractor;

public interface OnVimeoExtractionListener {
    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
