/*
 * Android launch screen that records app details and resets a fixed set of flags in shared
 * preferences, then starts a background parser task and schedules a runnable about one second
 * later. The preferences object is held in AppConstant.settings and is read back before every
 * write. Any exception during setup goes to ErrorReporter instead of crashing the activity. The
 * static instance lets other code reach the activity after onCreate has run.
 */
package com.ixritro.photoeditor.tajmahalphotoblender;

import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import app.ui.AppConstant;
import app.ui.AppsXmlDataParser;
import app.ui.ErrorReporter;
import app.ui.StartMainRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read through getInstance; it stays null until the first onCreate.
     */
    public static WelcomeActivity instance;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // The layout is set inside the try, so a failure here is reported and the rest of
            // setup is skipped.
            setContentView(R.layout.activity_welcome);
            instance = this;
            // The file is named after the package, and only this app can read it.
            AppConstant.settings.setPrefs(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE));
            // Preferences are fetched again before each write; a null result makes
            // Intrinsics.throwNpe throw a NullPointerException, which the catch below reports.
            SharedPreferences prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            // Each key gets its own editor, and apply queues the write asynchronously instead of
            // blocking the UI thread.
            prefs.edit().putString("package", getPackageName()).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putString("appname", getResources().getString(R.string.app_name)).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            String packageName = getPackageName();
            // getPackageInfo can throw NameNotFoundException, which also falls through to the
            // catch.
            prefs.edit().putString("version", getPackageManager().getPackageInfo(packageName, 0).versionName).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            // These flags are forced to false on every launch; keys not listed, such as bg3 or
            // bg6, are not written here and keep any earlier value.
            prefs.edit().putBoolean("bg0", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg1", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg2", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg4", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg5", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg7", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg8", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg10", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg11", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg13", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg14", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg16", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg17", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg19", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg20", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg22", false).apply();
            prefs = AppConstant.settings.getPrefs();
            if (prefs == null) {
                Intrinsics.throwNpe();
            }
            prefs.edit().putBoolean("bg23", false).apply();
            // The parser task gets a single empty-string argument and runs alongside the delay
            // posted below.
            new AppsXmlDataParser().execute(new String[]{""});
            Intent intent = getIntent();
            // The update message is copied only when the extra is present and non-empty; otherwise
            // the settings keep whatever message they already held.
            if (!(intent.getStringExtra("updateinfo") == null || intent.getStringExtra("updateinfo").length() == 0)) {
                AppConstant.settings.setUpdateMessage(intent.getStringExtra("updateinfo"));
            }
            // The Handler is created on the UI thread, so the runnable, which receives this
            // activity, runs there after 999 ms.
            new Handler().postDelayed(new StartMainRunnable(this), 999);
        } catch (Exception e) {
            // An exception at any step stops the remaining steps, so the delayed runnable is not
            // posted; the error is reported with this tag and the exception message.
            new ErrorReporter().execute(new String[]{"WelcomeActivity-onCreate", e.getLocalizedMessage()});
        }
    }

    public static final WelcomeActivity getInstance() {
        WelcomeActivity welcomeActivity = instance;
        // Calling this before onCreate has set the field throws
        // UninitializedPropertyAccessException naming "instance".
        if (welcomeActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }
        return welcomeActivity;
    }
}
