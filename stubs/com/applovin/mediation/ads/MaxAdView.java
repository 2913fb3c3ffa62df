// Stand-in for com.applovin.mediation.ads.MaxAdView of the AppLovin MAX SDK (not served). Written
// from this project's caller (BannerAdHelper): a banner view whose auto refresh can be stopped.
// No ad service exists in this build, so nothing ever creates one there.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(Context context) {
        super(context);
    }

    /** A banner that never loads has nothing to refresh. */
    public void stopAutoRefresh() {
    }
}
