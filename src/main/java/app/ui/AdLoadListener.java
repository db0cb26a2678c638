/*
 * Reacts to the interstitial ad closing: it dismisses the GreetingActivity loading dialog, then
 * starts loading a new ad into the same InterstitialAd object.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.ixritro.photoeditor.tajmahalphotoblender.GreetingActivity;

public final class AdLoadListener extends AdListener {
    public final GreetingActivity activity;

    @Override
    public void onAdClosed() {
        GreetingActivity.getLoadingDialog(this.activity).dismiss();
        InterstitialAd ad = GreetingActivity.getAd(this.activity);
        // This is a plain request with no extra settings, so a later show can use a freshly loaded
        // ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
    }

    public AdLoadListener(GreetingActivity activity) {
        this.activity = activity;
    }
}
