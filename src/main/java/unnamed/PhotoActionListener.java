/*
 * Handles clicks for the photo screen's buttons, with the action code fixed at construction
 * choosing what each click does. Code 0 hands the click back to PhotoActivity, and code 1 returns
 * to MainActivity. Codes 2 to 6 send the image from PhotoActivity.getImageUri along with a text
 * recommending the app, either to one installed app, through an email selector or through a system
 * chooser. Failures are passed to ErrorReporter with a tag naming the action, so a click never
 * crashes the screen from these try blocks.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.ui.ErrorReporter;

import com.ixritro.photoeditor.tajmahalphotoblender.MainActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.PhotoActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.R;

public final class PhotoActionListener implements View.OnClickListener {
    /**
     * Kept as Object and cast to PhotoActivity in every branch, so the constructor must be given a
     * PhotoActivity for any action to work.
     */
    public final Object activity;
    // Selects which PhotoActivity button action onClick performs.
    public final int action;

    @Override
    public final void onClick(View v) {
        // Each case returns right after its work, so exactly one action runs per click.
        switch (action) {
            case 0:
                // Case 0 has no try block, so any exception from handleButtonClick reaches the
                // click dispatcher.
                PhotoActivity.handleButtonClick(((PhotoActivity) activity));
                return;
            case 1:
                try {
                    Intent intent = new Intent(((PhotoActivity) activity).getApplicationContext(), MainActivity.class);
                    // An existing MainActivity is brought to the front and the activities above it
                    // are finished instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((PhotoActivity) activity).startActivity(intent);
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null", so the
                    // report always gets a non-null string.
                    new ErrorReporter().execute("PhotoActivity - Home Button", String.valueOf(e.getMessage()));
                }
                return;
            case 2:
                // Checking the install first means a missing app yields the toast below instead of
                // an ActivityNotFoundException inside the try.
                if (PhotoActivity.isPackageInstalled(((PhotoActivity) activity), "com.whatsapp")) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        // Setting the package sends the intent straight to that one app, with no
                        // chooser shown.
                        share.setPackage("com.whatsapp");
                        // The image URI goes in EXTRA_STREAM; the read-permission flag added below
                        // lets the receiving app open it.
                        share.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getImageUri(((PhotoActivity) activity)));
                        share.setType("image/png");
                        // The store link is built from getPackageName, so it follows the installed
                        // application id.
                        share.putExtra(android.content.Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity) activity).getPackageName() + "\n\n");

                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ((PhotoActivity) activity).startActivity(share);
                    } catch (Exception e) {
                        // The trace is printed to the log as well as sent to ErrorReporter.
                        e.printStackTrace();
                        new ErrorReporter().execute("PhotoActivity - Whatsappshare", String.valueOf(e.getMessage()));
                    }
                } else {
                    Toast.makeText(((PhotoActivity) activity), "Whatsapp is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                // Same steps as case 2 with another target package; calling setType before
                // setPackage makes no difference to the result.
                if (PhotoActivity.isPackageInstalled(((PhotoActivity) activity), "com.facebook.katana")) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getImageUri(((PhotoActivity) activity)));
                        share.setType("image/png");
                        share.setPackage("com.facebook.katana");
                        share.putExtra(android.content.Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity) activity).getPackageName() + "\n\n");

                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ((PhotoActivity) activity).startActivity(share);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new ErrorReporter().execute("PhotoActivity - FBShare", String.valueOf(e.getMessage()));
                    }
                } else {
                    Toast.makeText(((PhotoActivity) activity), "Facebook is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }
                return;
            case 4:
                // Same steps as case 3 with another target package.
                if (PhotoActivity.isPackageInstalled(((PhotoActivity) activity), "com.instagram.android")) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getImageUri(((PhotoActivity) activity)));
                        share.setType("image/png");
                        share.setPackage("com.instagram.android");
                        share.putExtra(android.content.Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity) activity).getPackageName() + "\n\n");

                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ((PhotoActivity) activity).startActivity(share);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new ErrorReporter().execute("PhotoActivity - Instashare", String.valueOf(e.getMessage()));
                    }
                } else {
                    Toast.makeText(((PhotoActivity) activity), "Instagram is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }
                return;
            case 5:
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The intent keeps ACTION_SEND so it can carry the subject, text and image
                    // extras.
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_SUBJECT, ((PhotoActivity) activity).getResources().getString(R.string.app_name));
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity) activity).getPackageName() + "\n\n");
                    // The mailto selector narrows the apps that can resolve the intent to email
                    // handlers, while the extras still come from the ACTION_SEND intent.
                    intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
                    // The image stream is attached even though the declared type is text/plain.
                    intent.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getImageUri(((PhotoActivity) activity)));
                    ((PhotoActivity) activity).startActivity(intent);
                } catch (Exception e) {
                    new ErrorReporter().execute("PhotoActivity - gmail", String.valueOf(e.getMessage()));
                }
                return;
            case 6:
                try {
                    // No package is set, so any app accepting image/png can receive the intent.
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getImageUri(((PhotoActivity) activity)));
                    share.putExtra(android.content.Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity) activity).getPackageName() + "\n\n");
                    share.setType("image/png");
                    ((PhotoActivity) activity).startActivity(Intent.createChooser(share, "Send to..."));
                } catch (Exception e) {
                    // Only the chooser launch is in this try; a failure from the picked app occurs
                    // after startActivity returns and is not caught here.
                    new ErrorReporter().execute("PhotoActivity - moreshare", String.valueOf(e.getMessage()));
                }
                return;
            default:
                // Throwing null raises a NullPointerException, so an action code outside 0 to 6
                // fails on its first click rather than at construction.
                throw null;
        }
    }

    /**
     * The id is stored unchecked; its range only matters when onClick dispatches on it.
     */
    public PhotoActionListener(int actionId, Object activity) {
        this.action = actionId;
        this.activity = activity;
    }
}
