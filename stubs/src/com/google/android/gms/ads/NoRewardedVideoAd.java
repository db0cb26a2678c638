// Stand-in for the ad SDK's rewarded video: shows no ads. Every load fails: the listener hears
// onRewardedVideoAdFailedToLoad(3) (no ad to fill) on the main thread, after the caller's
// current work, as a real network answer would arrive.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

final class NoRewardedVideoAd implements RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void show() {
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener current = listener;
                if (current != null) {
                    current.onRewardedVideoAdFailedToLoad(3);
                }
            }
        });
    }

    /** After destroy no callback reaches the old listener. */
    @Override
    public void destroy(Context context) {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void resume(Context context) {
    }
}
