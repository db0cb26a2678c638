/*
 * Opens a chosen app's page with the Play Store package pinned. If no activity takes that intent,
 * it opens the same URL with any handler. Each path records a click after starting the activity,
 * with ":http" added to the name on the fallback path. Any other exception goes to the error
 * reporter.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ixritro.photoeditor.tajmahalphotoblender.MainActivity;

public final class AppClickListener2 implements MainActivity.AppSelectListener {
    public final MainActivity activity;

    public AppClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onAppClick(AppInfo app) {
        // A null app is checked before the try block, so its exception reaches the caller and not
        // the reporter.
        if (app == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("app");
            throw null;
        }
        try {
            Intent appPage = new Intent("android.intent.action.VIEW");
            appPage.setData(Uri.parse(app.url));
            // Pinning the package makes startActivity throw ActivityNotFoundException when that
            // store app is absent, and that exception sends control to the URL fallback.
            appPage.setPackage("com.android.vending");
            this.activity.startActivity(appPage);
            new ClickTrackTask().execute(new String[]{app.name});
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(app.url)));
            new ClickTrackTask().execute(new String[]{app.name + ":http"});
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"MainActivity - appClick", e.getLocalizedMessage()});
        }
    }
}
