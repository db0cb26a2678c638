/*
 * Sends a crash report as a form-encoded POST on a background thread and returns whether the
 * exchange completed. Callers pass a tag and a message; app name and version come from shared
 * preferences, and device brand and model come from Build.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class ErrorReporter extends AsyncTask<String, Void, Boolean> {

    @Override
    public Boolean doInBackground(String[] strings)
    {
        boolean aBoolean;
	    try {
        	// The body reads appname=...&classname=...&error=...&brand=...&model=..., with each
        	// value URL-encoded in UTF-8. A name "X" with version "2" becomes "X (2)", encoded as
        	// X+%282%29.
        	StringBuilder builder = (new StringBuilder()).append(URLEncoder.encode("appname", "UTF-8")).append("=");
		    StringBuilder appInfo = new StringBuilder();
		    SharedPreferences preferences = AppConstant.settings.getPrefs();
		    String encodedApp;
		    final StringBuilder nameBuilder;

            nameBuilder = appInfo.append(preferences.getString("appname", "")).append(" (");
		    preferences = AppConstant.settings.getPrefs();

            encodedApp = URLEncoder.encode(nameBuilder.append(preferences.getString("version", "")).append(")").toString(), "UTF-8");
            // strings must hold at least two entries. A null message, which getLocalizedMessage
            // can return, makes encode throw, and the report ends with false.
            String data = builder.append(encodedApp).toString() + "&" + URLEncoder.encode("classname", "UTF-8") + "=" + URLEncoder.encode(strings[0], "UTF-8");
            data = data + "&" + URLEncoder.encode("error", "UTF-8") + "=" + URLEncoder.encode(strings[1], "UTF-8");
            data = data + "&" + URLEncoder.encode("brand", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            data = data + "&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            // This bounds both the connect and the wait for the response.
            final int timeOutInMillis = 25000;
            URL url = new URL("http://reports.example/error.php");
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(timeOutInMillis);
            conn.setReadTimeout(timeOutInMillis);
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();
            // Opening the response stream makes the request complete; the response body is never
            // read.
            new BufferedReader(new InputStreamReader(conn.getInputStream())).close();
            aBoolean = true;
        } catch (Exception exe) {
		    aBoolean = false;
	    }

		return aBoolean;
    }
    

    public ErrorReporter() {
        super();
    }
}
