// Stands in for the Connect SDK (no registry serves it): a subtitle track for a media item, given
// by its URL and made with SubtitleInfo.Builder.
package com.connectsdk.core;

public class SubtitleInfo {
    private final String url;

    private SubtitleInfo(Builder builder) {
        this.url = builder.url;
    }

    @Override
    public String toString() {
        return "SubtitleInfo(" + url + ")";
    }

    public static class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public SubtitleInfo build() {
            return new SubtitleInfo(this);
        }
    }
}
