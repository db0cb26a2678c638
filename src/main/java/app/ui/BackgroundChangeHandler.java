/*
 * Handles a background pick in SecondActivity. It stores the chosen position and drawable id on
 * the activity, then a per-position flag in the shared preferences decides between calling
 * watchVideoAd and painting the background view at once. Any exception, including missing
 * preferences, goes to ErrorReporter rather than to the caller.
 */
package app.ui;

import android.content.SharedPreferences;

import com.ixritro.photoeditor.tajmahalphotoblender.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundChangeHandler implements SecondActivity.BackgroundChangeListener {
    public final SecondActivity activity;

    public BackgroundChangeHandler(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    public void changeBackground(int position, int resourceId) {
        try {
            // Both values are stored before the branch because the direct path reads the resource
            // id back from the activity rather than using the parameter.
            SecondActivity.setBackgroundPosition(this.activity, position);
            SecondActivity.setBackgroundResourceId(this.activity, resourceId);
            SharedPreferences preferences = AppConstant.settings.getPrefs();
            if (preferences != null) {
                // A set "bg<position>" flag hands the choice back to the activity instead of applying it here
                if (preferences.getBoolean("bg" + position, true)) {
                    // getBoolean defaults to true, so a position with no stored flag (for example,
                    // no "bg7" key) also lands here. Only a stored false takes the else branch.
                    this.activity.watchVideoAd();
                } else {
                    SecondActivity.getBackgroundView(this.activity).setBackgroundResource(SecondActivity.getBackgroundResourceId(this.activity));
                }
            } else {
                // The NullPointerException from throwNpe is caught below and reported, so it never
                // reaches the caller.
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            // Reports carry this fixed tag plus the exception's localized message.
            new ErrorReporter().execute(new String[]{"SecondActivity - selectbg-changeBackgroundImage", e.getLocalizedMessage()});
        }
    }
}
