/*
 * Stores the chosen photo path in shared settings and then starts PhotoActivity from the held
 * AlbumActivity. Any failure goes to ErrorReporter.
 */
package app.ui;

import android.content.Intent;

import com.ixritro.photoeditor.tajmahalphotoblender.AlbumActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.PhotoActivity;

public final class AlbumNavigator implements AlbumActivity.AlbumItemListener {
	@Override
	public void navigateToNext(String path) {
		try {
			AppConstant.settings.setPhotoPath(path);
			Intent intent = new Intent(activity, PhotoActivity.class);
			activity.startActivity(intent);
		}
		catch (Exception e) {
			new ErrorReporter().execute("AlbumActivity - navigateToNext", e.getLocalizedMessage());
		}
	}

	public AlbumNavigator(AlbumActivity activity) {
		this.activity = activity;
	}

	public final AlbumActivity activity;

}
