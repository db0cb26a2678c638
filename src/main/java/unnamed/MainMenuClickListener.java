/*
 * Handles the main menu buttons of MainActivity, the owner, with the action code choosing the
 * branch. Actions 0, 1 and 4 start SecondActivity, AlbumActivity and GreetingActivity. Actions 2
 * and 3 open a fixed developer listing and this app's own store page. Both of those try the store
 * app first and fall back to any viewer when it is missing. Each branch catches its failures and
 * passes a tag naming the button, plus the exception message, to ErrorReporter.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.ClickTrackTask;
import app.ui.ErrorReporter;

import com.ixritro.photoeditor.tajmahalphotoblender.AlbumActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.GreetingActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.MainActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.SecondActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 to 4 are handled.
     */
    public final int action;
    public final Object owner;

    public MainMenuClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                try {
                    ((MainActivity) this.owner).startActivity(new Intent((MainActivity) this.owner, SecondActivity.class));
                } catch (Exception e) {
                    // Start failures are reported and the user stays on the menu.
                    new ErrorReporter().execute("MainActivity - startBtn - click", e.getLocalizedMessage());
                }
                break;
            case 1:
                try {
                    ((MainActivity) this.owner).startActivity(new Intent((MainActivity) this.owner, AlbumActivity.class));
                } catch (Exception e) {
                    new ErrorReporter().execute("MainActivity - viewAlbum - click", e.getLocalizedMessage());
                }
                break;
            case 2: {
                // One fixed URL serves both the store-app attempt and the viewer fallback, so the
                // two always open the same page.
                final String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Restricting to the store package makes startActivity throw
                    // ActivityNotFoundException when that app is absent, which leads to the
                    // fallback.
                    intent.setPackage("com.android.vending");
                    ((MainActivity) this.owner).startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Play Store app missing: open the page in any viewer
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ((MainActivity) this.owner).startActivity(browserIntent);
                    // Tracking happens only on the fallback path; an exception from the fallback
                    // start leaves this clause before the tracking call and is not caught by the
                    // clause below.
                    new ClickTrackTask().execute("More apps :http");
                } catch (Exception e) {
                    new ErrorReporter().execute("MainActivity - moreapps", e.getLocalizedMessage());
                }
                break;
            }
            case 3: {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The listing is built from this app's package name at click time.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((MainActivity) this.owner).getPackageName()));
                    intent.setPackage("com.android.vending");
                    ((MainActivity) this.owner).startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Play Store app missing: open the page in any viewer
                    final String storeUrl = "https://play.google.com/store/apps/details?id=" + ((MainActivity) this.owner).getPackageName();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                    ((MainActivity) this.owner).startActivity(browserIntent);
                    // As in action 2, only the viewer fallback is tracked.
                    new ClickTrackTask().execute("Rate it :http");
                } catch (Exception r) {
                    new ErrorReporter().execute("MainActivity - rateit", r.getLocalizedMessage());
                }

                break;
            }
            case 4:
                try {

                    ((MainActivity) this.owner).startActivity(new Intent((MainActivity) this.owner, GreetingActivity.class));

                } catch (Exception e) {
                    new ErrorReporter().execute("MainActivity - greetingBtnClick", e.getLocalizedMessage());
                }
                break;
            default:
                // Any other action code throws a NullPointerException.
                throw null;
        }

    }


}
