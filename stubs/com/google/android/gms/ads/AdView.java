/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
 * registries here do not serve. Only the members the app calls; there is no ad server, so no ad
 * is ever filled. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view; loadAd finds no ad to fill it, so it stays empty. */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
    }
}
