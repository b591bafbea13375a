// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): see README.
package com.google.android.gms.ads;

/** Ad events; the stand-in never has an ad, so none of them is called. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
