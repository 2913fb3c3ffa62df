// Stands in for the Connect SDK (no registry serves it): what to show on a TV, a media URL with its
// MIME type, made with MediaInfo.Builder. The stand-in TV shows no title or description, so the
// builder does not keep them.
package com.connectsdk.core;

public class MediaInfo {
    private final String url;
    private final String mimeType;

    private MediaInfo(Builder builder) {
        this.url = builder.url;
        this.mimeType = builder.mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public static class Builder {
        private final String url;
        private final String mimeType;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
