/*
 * Starts MainActivity from the given WelcomeActivity and then finishes that activity, so back does
 * not return to the welcome screen.
 */
package app.ui;

import android.content.Intent;

import com.ixritro.photoeditor.tajmahalphotoblender.MainActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.WelcomeActivity;

public final class StartMainRunnable implements Runnable {

	public final void run() {
		this.activity.startActivity(new Intent(this.activity, MainActivity.class));
		this.activity.finish();
	}

	public StartMainRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	public final WelcomeActivity activity;
}
