/*
 * Handles taps on GreetingActivity's arrows and share buttons, with one instance per button
 * holding its code. Every tap first reads the greeting URL for the pager's current page. Arrows
 * move the pager and show an interstitial. Facebook goes through the activity's
 * GreetingShareHandler. The other shares check the target package when one is given, store the app
 * name in settings and start ShareImageTask on the URL.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import app.ui.AppConstant;
import app.ui.GreetingShareHandler;
import app.ui.ShareImageTask;

import com.ixritro.photoeditor.tajmahalphotoblender.GreetingActivity;

/**
 * Arrows and share buttons of GreetingActivity, and owner must be a GreetingActivity. Codes: 0
 * previous page, 1 next page, 2 WhatsApp, 3 Gmail, 4 Facebook, 5 Instagram, 6 any app.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ShareClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Cast on every click; an owner of any other type throws ClassCastException here.
        GreetingActivity activity = (GreetingActivity) this.owner;
        // Read before the switch, arrows included; the list needs an entry for the current page or
        // get throws.
        String greetingUrl = AppConstant.settings.getGreetingUrls().get(activity.getViewPager().getCurrentItem());
        switch (this.action) {
            case 0:
            case 1:
                // The pager stops at either end by itself.
                activity.getViewPager().setCurrentItem(activity.getViewPager().getCurrentItem() + (this.action == 0 ? -1 : 1));
                // Shown after each arrow tap, even at an end where the page does not move.
                activity.showInterstitial();
                break;
            case 2:
                shareImage(activity, greetingUrl, "Whatsapp", "com.whatsapp");
                break;
            case 3:
                // A null package skips the install check, so Gmail and Others always start the
                // task.
                shareImage(activity, greetingUrl, "Gmail", null);
                break;
            case 4:
                // Checked here rather than in shareImage because Facebook takes the URL through
                // the handler instead of ShareImageTask.
                if (activity.isPackageInstalled("com.facebook.katana")) {
                    AppConstant.settings.setShareApp("Facebook");
                    ((GreetingShareHandler) activity.getListener()).shareViaFacebook(greetingUrl);
                } else {
                    Toast.makeText(activity, "Facebook is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                shareImage(activity, greetingUrl, "Instagram", "com.instagram.android");
                break;
            case 6:
                shareImage(activity, greetingUrl, "Others", null);
                break;
            default:
                // Unknown action codes throw a NullPointerException.
                throw null;
        }
    }

    // Downloads the greeting on screen; ShareImageTask then sends it through the app in shareApp.
    private static void shareImage(GreetingActivity activity, String greetingUrl, String shareApp, String packageName) {
        if (packageName != null && !activity.isPackageInstalled(packageName)) {
            Toast.makeText(activity, shareApp + " is not installed in your mobile.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the task starts, since the task reads it.
        AppConstant.settings.setShareApp(shareApp);
        new ShareImageTask(activity.getListener()).execute(greetingUrl);
    }
}
