// Stand-in for com.google.android.gms.ads.AdError of Google Mobile Ads (play-services-ads; not usable
// here: it needs androidx.core above the project's 1.6.0 cap and a network ad service). Written
// from this project's callers: an error passed to ad callbacks.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
