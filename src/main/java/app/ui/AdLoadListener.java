package app.ui;

import c.c.b.a.a.g_2;

import com.ixritro.photoeditor.tajmahalphotoblender.GreetingActivity;

public final class AdLoadListener extends c.c.b.a.a.a_2 {
    public final GreetingActivity activity;

    /**
     * Dismisses the loading dialog, then starts a fresh load with a request built from default
     * settings.
     */
    @Override
    public void a() {
        GreetingActivity.getLoadingDialog(this.activity).dismiss();
        g_2 ad = GreetingActivity.getAd(this.activity);
        c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
        // hand the built request straight to the ad's internal loader
        ad.a.a(adRequest.a);
    }

    public AdLoadListener(GreetingActivity activity) {
        this.activity = activity;
    }
}
