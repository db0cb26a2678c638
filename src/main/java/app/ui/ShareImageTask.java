/*
 * Downloads an image in the background and, on success, asks the GreetingListener callback to
 * share it through the app named in settings. doInBackground writes the file. onPostExecute then
 * runs on the main thread and picks the sharing route.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Environment;

import com.ixritro.photoeditor.tajmahalphotoblender.GreetingActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ShareImageTask extends AsyncTask<String, Void, Boolean> {

    @Override
    public void onPostExecute(Boolean result) {
        // result is never null, because doInBackground always returns true or false.
        super.onPostExecute(result);

        try {
	        // Sharing runs only after a download that succeeded. The match is case-sensitive, and
	        // any other value goes to shareViaChooser.
	        if (!result) {
		        return;
	        } else if (AppConstant.settings.getShareApp().equals("Whatsapp")) {
		        ((GreetingShareHandler)this.callback).shareViaWhatsapp();
	        } else if (AppConstant.settings.getShareApp().equals("Instagram")) {
		        ((GreetingShareHandler)this.callback).shareViaInstagram();
	        } else if (AppConstant.settings.getShareApp().equals("Gmail")) {
		        ((GreetingShareHandler)this.callback).shareViaGmail();
	        } else {
		        ((GreetingShareHandler)this.callback).shareViaChooser();
	        }
        } catch (Exception ex) {
            // The same report tag is used whichever share branch failed. If sending the report
            // itself throws, the method simply returns.
            ex.printStackTrace();

            try {
                (new ErrorReporter()).execute(new String[]{"GreetingAdapter - Whatsappshare", String.valueOf(ex.getMessage())});
            } catch (Exception ex2) {
                return;
            }
        }

    }

	@Override
	public Boolean doInBackground(String[] strings)
	{
		boolean aBoolean;
		try {
			// downloadImage turns every failure into an exception, which this catch turns into
			// false.
			this.downloadImage(strings[0]);
			aBoolean = true;
		} catch (Exception exe) {
			aBoolean = false;
		}

		return aBoolean;
	}

	// saves the image as temp.jpg in external storage
	public final void downloadImage(String imageURL) {
        try {
            URL url = new URL(imageURL);
            URLConnection connection = url.openConnection();
            connection.connect();
            connection.getContentLength();
	        // The bytes are read through a second stream opened from the URL, not through the
	        // connection opened above.
	        InputStream input = url.openStream();
            // The 8192-byte buffer cuts down the number of small reads from the network.
            InputStream inp = new BufferedInputStream(input, 8192);
            File storageDir = Environment.getExternalStorageDirectory();
            String path = storageDir.getAbsolutePath();


	        path = path + "/temp.jpg";
	        FileOutputStream output = new FileOutputStream(path);
	        (new AppConstant()).copyStream(inp, output);
        } catch (Exception exe) {
            // Rethrown unchecked so doInBackground can report failure, which stops sharing from
            // running.
            throw new IllegalStateException(exe);
        }

    }

    public ShareImageTask(GreetingActivity.GreetingListener callback) {
        super();
        this.callback = callback;
    }
    public final GreetingActivity.GreetingListener callback;
}
