// Stand-in for the ad SDK's rewarded video interface: shows no ads. MobileAds hands out an
// implementation whose loads always fail.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    boolean isLoaded();

    void show();

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    void destroy(Context context);

    void pause(Context context);

    void resume(Context context);
}
