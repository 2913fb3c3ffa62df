// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd of Google Mobile Ads (not usable
// here). The callers only name the type (a callback parameter).
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
