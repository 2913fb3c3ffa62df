package com.telrivik.chromecast.smarttv.tvcast.data.local;

/**
 * Settings kept in the app's preference file. Written as Java getters and setters so that Kotlin
 * callers can use both the property form (helper.keySearchEngine = ...) and getX/setX.
 */
public interface IPreferenceHelper {

    /** Search prefix the browser puts in front of a typed query, e.g. "https://www.google.com/search?q=". */
    String getKeySearchEngine();

    void setKeySearchEngine(String keySearchEngine);

    /** Row of the chosen engine (Constants.GET_INDEX_*). */
    int getImmediateIndexSearchEngine();

    void setImmediateIndexSearchEngine(int immediateIndexSearchEngine);

    /** Browser ad blocking on or off. */
    boolean getAdBlock();

    void setAdBlock(boolean adBlock);

    /** Browser image blocking on or off. */
    boolean getImageBlock();

    void setImageBlock(boolean imageBlock);

    /** True once the user has gone through the device search guide. */
    boolean getKeyGuide();

    void setKeyGuide(boolean keyGuide);
}
