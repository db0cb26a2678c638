/*
 * Shows the GreetingActivity interstitial ad when run, so the show can go to any code that runs a
 * Runnable.
 */
package app.ui;

import com.ixritro.photoeditor.tajmahalphotoblender.GreetingActivity;

public final class ShowAdRunnable implements Runnable {
    public final GreetingActivity activity;

    @Override
    public final void run() {
        GreetingActivity.getAd(this.activity).show();
    }

    public ShowAdRunnable(GreetingActivity activity) {
        this.activity = activity;
    }
}
