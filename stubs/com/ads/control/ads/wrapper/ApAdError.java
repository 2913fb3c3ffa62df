// Stand-in for com.ads.control.ads.wrapper.ApAdError of the ads/billing wrapper library (not
// served): the error the wrapper's callbacks carry.
package com.ads.control.ads.wrapper;

public class ApAdError {
    private final String message;

    public ApAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApAdError{" + message + "}";
    }
}
