// Stand-in for the ad SDK's reward description: shows no ads, so the stand-in never grants one;
// a test may pass its own.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
