// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): see README.
package com.google.android.gms.ads;

/** An ad request; the stand-in sends it nowhere. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Drops the id; the SDK records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
