// Stand-in for the ad SDK's ad event listener: shows no ads. Callers override the events they
// care about; every event does nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
