// Stand-in for com.ads.control.databinding.LayoutBannerControlBinding of the ads wrapper library
// (not served): the binding of its layout_banner_control, which the screens include as "banner".
// Only static bind(View) is called (by the app's binding Impls).
package com.ads.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public class LayoutBannerControlBinding {
    private LayoutBannerControlBinding() {
    }

    /** No screen reads the banner's views through the binding, so it holds none. */
    @NonNull
    public static LayoutBannerControlBinding bind(@NonNull View view) {
        return new LayoutBannerControlBinding();
    }
}
