// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): see README.
package com.google.android.gms.ads.reward;

/** A rewarded video ad; the app only declares a field of this type. */
public interface RewardedVideoAd {
}
