/*
 * Handles the clicks on one album item, with the action code given at construction choosing the
 * branch that onClick runs. The owner is always cast to AlbumAdapter.AlbumViewHolder, and the
 * adapter reached through it supplies the context, navigation, photo URIs and the photo list. The
 * payload is always cast to a String file path. Action 0 passes the path to the adapter's
 * navigator, 1 sets the decoded file as wallpaper, 2 shares it through a chooser, and 3 deletes
 * the file and drops it from the adapter's list.
 */
package unnamed;

import android.content.Intent;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import app.ui.AlbumNavigator;
import app.ui.ErrorReporter;
import app.ui.AlbumAdapter;

import java.io.File;
import java.io.IOException;

public final class AlbumItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only the values 0 to 3 are handled.
     */
    public final int action;
    public final Object owner;
    public final Object payload;

    public AlbumItemClickListener(int action, Object owner, Object payload) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((AlbumNavigator) ((AlbumAdapter.AlbumViewHolder) this.owner).adapter.navigation)
                        .navigateToNext((String) this.payload);
                break;
            case 1: {
                WallpaperManager wallPaperManager = WallpaperManager.getInstance(((AlbumAdapter.AlbumViewHolder) this.owner).adapter.context.getApplicationContext());
                try {
                    // Only an IOException from setBitmap is caught here, so the success toast
                    // shows only after the wallpaper call returns normally.
                    wallPaperManager.setBitmap(BitmapFactory.decodeFile((String) this.payload));
                    Toast.makeText(((AlbumAdapter.AlbumViewHolder) this.owner).adapter.context, "Set image as wallpaper.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    new ErrorReporter().execute("AlbumAdapter - Set as wall", e.getLocalizedMessage());
                }
                break;
            }
            case 2: {
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The stream URI comes from the adapter's getPhotoUri, and the MIME type is
                    // set to image/png whatever the file holds.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, ((AlbumAdapter.AlbumViewHolder) this.owner).adapter.getPhotoUri((String) this.payload));
                    shareIntent.setType("image/png");
                    // The extra text carries a store link built from this app's package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id="
                                    + ((AlbumAdapter.AlbumViewHolder) this.owner).adapter.context.getPackageName() + "\n\n");
                    ((AlbumAdapter.AlbumViewHolder) this.owner).adapter.context.startActivity(Intent.createChooser(shareIntent, "Send to..."));
                } catch (Exception e) {
                    // Any failure while building or starting the chooser is reported with this
                    // tag, and no toast is shown.
                    new ErrorReporter().execute("AlbumAdapter - Share Click", e.getLocalizedMessage());
                }
                break;
            }
            case 3: {
                try {
                    File file = new File((String) this.payload);
                    // A path that no longer exists returns at once, with no toast and no change to
                    // the list.
                    if (!file.exists()) {
                        return;
                    }
                    boolean isDeleted = file.delete();
                    // The path leaves the adapter's list only when the file was really deleted, so
                    // the list keeps matching what is on disk.
                    if (isDeleted) {
                        ((AlbumAdapter.AlbumViewHolder) this.owner).adapter.photos.remove((String) this.payload);
                        ((AlbumAdapter.AlbumViewHolder) this.owner).adapter.notifyDataSetChanged();
                        Toast.makeText(((AlbumAdapter.AlbumViewHolder) this.owner).adapter.context, "Image deleted..", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(((AlbumAdapter.AlbumViewHolder) this.owner).adapter.context, "Failed to delete.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    new ErrorReporter().execute("AlbumAdapter - delete Click", e.getLocalizedMessage());
                }
                break;
            }
            default:
                // Any other action code throws a NullPointerException, since throw null does so.
                throw null;
        }
    }


}
