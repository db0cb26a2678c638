/*
 * Builds and launches the greeting share intents. Facebook gets the greeting URL as text, while
 * Gmail, Instagram, WhatsApp and the chooser attach the activity's image URI as a stream. Each
 * method appends the same recommendation line plus the app URL read from the shared preferences
 * under "appurl", falling back to the settings' default URL. It then starts the intent for a
 * result under the activity's share request code. A failure inside the try, including null
 * preferences, ends in the catch, which sends a tagged message to the error reporter and returns.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ixritro.photoeditor.tajmahalphotoblender.GreetingActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.R;

public final class GreetingShareHandler implements GreetingActivity.GreetingListener {
    public final GreetingActivity activity;

    /**
     * This is the only method that puts the greeting URL in the text, and it attaches no image.
     * For example, "g" yields g, a newline, the recommendation line and a newline, then the stored
     * app URL and a final newline.
     */
    public void shareViaFacebook(String greetingUrl) {
        // The null check sits outside the try, so this exception reaches the caller and is not
        // reported.
        if (greetingUrl == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("greetingUrl");
            throw null;
        }
        try {
            Intent fbIntent = new Intent("android.intent.action.SEND");
            fbIntent.setType("text/plain");
            fbIntent.setPackage("com.facebook.katana");
            String shareBody = greetingUrl + "\nLet me recommend you this application\n";
            StringBuilder sb = new StringBuilder();
            sb.append(shareBody);
            SharedPreferences preferences = AppConstant.settings.getPrefs();
            // When preferences are null, nothing is shared. Control falls through to the helper,
            // and the catch below reports its exception under the "FBShare" tag.
            if (preferences != null) {
                fbIntent.putExtra("android.intent.extra.TEXT", sb.append(preferences.getString("appurl", AppConstant.settings.getDefaultAppUrl())).append("\n").toString());
                // The result comes back to the activity's onActivityResult under the activity's
                // share request code.
                this.activity.startActivityForResult(fbIntent, GreetingActivity.getShareRequestCode(this.activity));
                return;
            }
            // the null helper throws; the throw below only covers a return from it
            kotlin.jvm.internal.Intrinsics.throwNpe();
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorReporter().execute(new String[]{"GreetingActivity - FBShare", String.valueOf(e.getMessage())});
            return;
        }
        throw null;
    }

    public GreetingShareHandler(GreetingActivity greetingActivity) {
        this.activity = greetingActivity;
    }

    /**
     * Sends the recommendation text with the app name as the subject and the image as an
     * attachment. The body begins with a newline where Facebook's would begin with the greeting
     * URL.
     */
    public void shareViaGmail() {
        try {
            Intent gmailIntent = new Intent("android.intent.action.SEND");
            gmailIntent.setType("text/plain");
            // Lets the receiving app read the image URI.
            gmailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            gmailIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.app_name));
            String shareBody = "\n Let me recommend you this application\n";
            StringBuilder sb = new StringBuilder();
            sb.append(shareBody);
            // Null preferences fall through to the helper, and that exception is reported under
            // the "gmail" tag without a printed stack trace.
            SharedPreferences preferences = AppConstant.settings.getPrefs();
            if (preferences != null) {
                gmailIntent.putExtra("android.intent.extra.TEXT", sb.append(preferences.getString("appurl", AppConstant.settings.getDefaultAppUrl())).append("\n").toString());
                // The mailto: selector limits handlers to email clients.
                gmailIntent.setSelector(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:")));
                gmailIntent.putExtra("android.intent.extra.STREAM", GreetingActivity.getImageUri(this.activity));
                this.activity.startActivityForResult(gmailIntent, GreetingActivity.getShareRequestCode(this.activity));
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"GreetingActivity - gmail", String.valueOf(e.getMessage())});
            return;
        }
        throw null;
    }

    /**
     * The intent is pinned to the Instagram package with type image/png. If that app is missing,
     * startActivityForResult throws ActivityNotFoundException, and the catch reports it under
     * "Instashare".
     */
    public void shareViaInstagram() {
        try {
            Intent instagramIntent = new Intent("android.intent.action.SEND");
            instagramIntent.putExtra("android.intent.extra.STREAM", GreetingActivity.getImageUri(this.activity));
            instagramIntent.setType("image/png");
            instagramIntent.setPackage("com.instagram.android");
            String shareBody = "\n Let me recommend you this application\n";
            StringBuilder sb = new StringBuilder();
            sb.append(shareBody);
            SharedPreferences preferences = AppConstant.settings.getPrefs();
            if (preferences != null) {
                instagramIntent.putExtra("android.intent.extra.TEXT", sb.append(preferences.getString("appurl", AppConstant.settings.getDefaultAppUrl())).append("\n").toString());
                // This grant lets the pinned app read the image URI passed in the stream extra.
                instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.activity.startActivityForResult(instagramIntent, GreetingActivity.getShareRequestCode(this.activity));
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorReporter().execute(new String[]{"GreetingActivity - Instashare", String.valueOf(e.getMessage())});
            return;
        }
        throw null;
    }

    /**
     * No package is pinned here. createChooser, titled "Send to...", lets the user pick any app
     * that accepts an image/png stream, and the request code is attached to the chooser intent.
     */
    public void shareViaChooser() {
        try {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction("android.intent.action.SEND");
            sharingIntent.putExtra("android.intent.extra.STREAM", GreetingActivity.getImageUri(this.activity));
            String greetingBody = "\n Let me recommend you this application\n";
            StringBuilder sb = new StringBuilder();
            sb.append(greetingBody);
            SharedPreferences preferences = AppConstant.settings.getPrefs();
            // Null preferences reach the helper, and that exception is reported under "moreshare"
            // with no printed stack trace.
            if (preferences != null) {
                sharingIntent.putExtra("android.intent.extra.TEXT", sb.append(preferences.getString("appurl", AppConstant.settings.getDefaultAppUrl())).append("\n").toString());
                sharingIntent.setType("image/png");
                this.activity.startActivityForResult(Intent.createChooser(sharingIntent, "Send to..."), GreetingActivity.getShareRequestCode(this.activity));
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"GreetingActivity - moreshare", String.valueOf(e.getMessage())});
            return;
        }
        throw null;
    }

    /**
     * This follows the Instagram flow but is pinned to the WhatsApp package. A missing WhatsApp
     * raises ActivityNotFoundException, which is printed and reported under "Whatsappshare".
     */
    public void shareViaWhatsapp() {
        try {
            Intent whatsAppIntent = new Intent("android.intent.action.SEND");
            whatsAppIntent.setPackage("com.whatsapp");
            whatsAppIntent.putExtra("android.intent.extra.STREAM", GreetingActivity.getImageUri(this.activity));
            whatsAppIntent.setType("image/png");
            String shareBody = "\n Let me recommend you this application\n";
            StringBuilder sb = new StringBuilder();
            sb.append(shareBody);
            SharedPreferences preferences = AppConstant.settings.getPrefs();
            if (preferences != null) {
                whatsAppIntent.putExtra("android.intent.extra.TEXT", sb.append(preferences.getString("appurl", AppConstant.settings.getDefaultAppUrl())).append("\n").toString());
                // This lets WhatsApp read the image URI added as the stream extra.
                whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.activity.startActivityForResult(whatsAppIntent, GreetingActivity.getShareRequestCode(this.activity));
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorReporter().execute(new String[]{"GreetingActivity - Whatsappshare", String.valueOf(e.getMessage())});
            return;
        }
        throw null;
    }
}
