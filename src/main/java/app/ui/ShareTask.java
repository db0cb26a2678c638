/*
 * Runs as an AsyncTask, builds a URL-encoded form body from two settings and sends it in one HTTP
 * request, with the result being true or false. The params array is only checked for null; its
 * contents are ignored. Every failure, including absent preferences, is swallowed and turns into
 * false.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;

/** Posts the sharing type and the app URL to the share endpoint. */
public final class ShareTask extends AsyncTask {
    @Override
    public Object doInBackground(Object[] params) {
        if (params == null) {
            Intrinsics.throwNpe("strings");
            throw null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // The body has the shape sharingtype=<value>&appurl=<value>, with each key and value
            // encoded as UTF-8. For example, a share value of "a b" is sent as "a+b".
            sb.append(URLEncoder.encode("sharingtype", "UTF-8"));
            sb.append("=");
            sb.append(URLEncoder.encode(AppConstant.settings.getShareApp(), "UTF-8"));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(sb.toString());
            sb2.append("&");
            sb2.append(URLEncoder.encode("appurl", "UTF-8"));
            sb2.append("=");
            SharedPreferences preferences = AppConstant.settings.getPrefs();
            if (preferences != null) {
                // A stored appurl preference takes precedence over getDefaultAppUrl.
                sb2.append(URLEncoder.encode(preferences.getString("appurl", AppConstant.settings.getDefaultAppUrl()), "UTF-8"));
                String body = sb2.toString();
                URLConnection openConnection = new URL("http://publisher.example/api/share.php").openConnection();
                openConnection.setConnectTimeout(25000);
                Intrinsics.checkExpressionValueIsNotNull(openConnection, "conn");
                // Enabling output makes the HTTP connection send a POST once the body is written.
                openConnection.setDoOutput(true);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
                outputStreamWriter.write(body);
                outputStreamWriter.flush();
                outputStreamWriter.close();
                // Opening the input stream waits for the response and throws on an HTTP error
                // status, which the catch turns into false. The response body is closed unread.
                new BufferedReader(new InputStreamReader(openConnection.getInputStream())).close();
                return true;
            }
            // throwNpe throws inside the try, so null preferences also end as false.
            Intrinsics.throwNpe();
        } catch (Exception e) {
            // Any exception, whether from encoding, timeout, connection or response, yields false
            // instead of propagating.
            return false;
        }
        throw null;
    }
}
