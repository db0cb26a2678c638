// Stand-in for the ad SDK's ad request: shows no ads. A request carries nothing; it is only
// passed from the builder to a loadAd call.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
