/*
 * Handles the buttons of AppsActivity, the owner, with the action code choosing the branch. Action
 * 0 opens the promoted app URL stored under "newappurl", then always closes the screen. Actions 1
 * and 2 close it straight away, and action 3 opens this app's store page. Every close sets result
 * code 2 with a boolean "type" extra, true for actions 0 and 1 and false for action 2, which is
 * how the caller can tell them apart.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.AppConstant;
import app.ui.ClickTrackTask;
import app.ui.ErrorReporter;

import com.ixritro.photoeditor.tajmahalphotoblender.AppsActivity;

public final class AppsClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public AppsClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                try {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The URL is read from preferences on each click, with the settings'
                        // default used when the key is missing.
                        intent.setData(Uri.parse(AppConstant.settings.getPrefs().getString("newappurl", AppConstant.settings.getDefaultAppUrl())));
                        // Pinning the package makes startActivity throw ActivityNotFoundException
                        // when the store app is not installed, which leads to the fallback below.
                        intent.setPackage("com.android.vending");
                        ((AppsActivity) this.owner).startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        // Play Store app missing: open the page in any viewer
                        ((AppsActivity) this.owner).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.settings.getPrefs().getString("newappurl", AppConstant.settings.getDefaultAppUrl()))));
                    } catch (Exception e) {
                        // This clause only covers the try block; if the fallback start in the
                        // clause above throws, the finally block still closes the screen before
                        // the exception propagates.
                        new ErrorReporter().execute("AppsActivity - Promoicon-click", e.getLocalizedMessage());
                    }
                } finally {
                    // the screen is closed with a result whatever happened above
                    Intent intent = new Intent();
                    intent.putExtra("type", true);
                    ((AppsActivity) this.owner).setResult(2, intent);
                    ((AppsActivity) this.owner).finish();
                }
                break;
            case 1: {
                Intent intent = new Intent();
                // Matches the result that action 0 sets in its finally block.
                intent.putExtra("type", true);
                ((AppsActivity) this.owner).setResult(2, intent);
                ((AppsActivity) this.owner).finish();
                break;
            }
            case 2: {
                Intent intent = new Intent();
                // The only difference from action 1 is the false "type" value.
                intent.putExtra("type", false);
                ((AppsActivity) this.owner).setResult(2, intent);
                ((AppsActivity) this.owner).finish();
                break;
            }
            case 3: {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The store page is built from this app's own package name.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((AppsActivity) this.owner).getPackageName()));
                    intent.setPackage("com.android.vending");
                    ((AppsActivity) this.owner).startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Play Store app missing: open the page in any viewer
                    final String storeUrl = "https://play.google.com/store/apps/details?id=" + ((AppsActivity) this.owner).getPackageName();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                    ((AppsActivity) this.owner).startActivity(browserIntent);
                    // The click is tracked only on this fallback path, after the viewer has been
                    // started.
                    new ClickTrackTask().execute("Rate it :http");
                } catch (Exception r) {
                    new ErrorReporter().execute("MainActivity - rateit", r.getLocalizedMessage());
                }
                break;
            }
            default:
                // Any other action code throws a NullPointerException.
                throw null;
        }

    }


}
