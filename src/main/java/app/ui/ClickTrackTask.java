/*
 * Sends a form-encoded "appname" field, taken from the first argument, to a fixed click endpoint
 * on a background thread. It returns true once the response stream opens and false on any
 * exception, which includes a missing argument or a network error.
 */
package app.ui;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class ClickTrackTask extends AsyncTask<String, String, Boolean> {
	@Override
	public Boolean doInBackground(String[] strings) {
		boolean result;

		try {
			String data = URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(strings[0], "UTF-8");

			URL url = new URL("http://apps.example/click.php");
			URLConnection conn = url.openConnection();
			// Only a 25-second connect timeout is set; reading has no timeout here.
			conn.setConnectTimeout(25000);
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(data);
			wr.flush();
			wr.close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			reader.close();
			result = true;
		}
		catch (Exception e) {
			result = false;
		}
		return result;
	}
}
