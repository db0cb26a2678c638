/*
 * Fetches two XML feeds on a background thread, stores their items in the local database, then
 * posts device and install details to a server. onPreExecute runs first and must set the shared
 * preferences and open the DBManager, because the background work reads preferences and inserts
 * rows. doInBackground calls parseApps, then parseGreetings, then sendView. parseApps and
 * parseGreetings reuse the same parser and tag fields, and each call sets the tag names it needs
 * first. onPostExecute trims and reloads the tables and closes the database helper.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.ixritro.photoeditor.tajmahalphotoblender.WelcomeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppsXmlDataParser extends AsyncTask {
    public AppsXmlDataParser() {
        currentTag = "";
        rootTag = "";
        itemTag = "";
        nameTag = "";
        iconTag = "";
        urlTag = "";
        appName = "";
        appUrl = "";
        iconUrl = "";
    }

    /**
     * Builds a form-encoded body from stored preferences and Build values, posts it with an 8
     * second connect timeout, and reports any failure through ErrorReporter.
     */
    public final void sendView() {
        try {
            String string = AppConstant.settings.getPrefs().getString("installdate", "");
            // An empty stored value means no date has been saved yet. The first call saves today's
            // date, for example "2024-03-05", and later calls keep that first value.
            if (string.length() == 0) {
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                AppConstant.settings.getPrefs().edit().putString("installdate", format).apply();
            }
            // Each key and value is URL-encoded on its own and joined as key=value pairs separated
            // by "&". The appname value joins the name and version, for example "Editor (1.2)".
            String postData = URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(AppConstant.settings.getPrefs().getString("appname", "") + " (" + AppConstant.settings.getPrefs().getString("version", "") + ")", "UTF-8");
            postData = ((postData + "&") + URLEncoder.encode("packagename", "UTF-8")) + "=" + URLEncoder.encode(AppConstant.settings.getPrefs().getString("package", ""), "UTF-8");
            postData = (((postData + "&" + URLEncoder.encode("installdate", "UTF-8")) + "=" + URLEncoder.encode("" + AppConstant.settings.getPrefs().getString("installdate", ""), "UTF-8")) + "&" + URLEncoder.encode("brand", "UTF-8")) + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            postData = (postData + "&" + URLEncoder.encode("model", "UTF-8")) + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            URLConnection connection = new URL("http://appserver.example/feed/view.php").openConnection();
            connection.setConnectTimeout(8000);
            connection.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
            wr.write(postData);
            wr.flush();
            wr.close();
            // Opening the input stream sends the request and waits for the response. The body is
            // never read.
            new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"AppsXmlDataParser - SendView", e.getLocalizedMessage()});
            return;
        }
    }

    /**
     * Reads the apps feed and inserts one database row per closing app tag. Any exception ends
     * parsing early; rows already inserted stay in the database.
     */
    public final void parseApps(String url) {
        try {
            finished = false;
            rootTag = "apps";
            itemTag = "app";
            iconTag = "iconurl";
            nameTag = "appname";
            urlTag = "appurl";
            parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            xmlPullParser = parserFactory.newPullParser();
            dataUrl = new URL(url);
            URLConnection connection = dataUrl.openConnection();
            connection.setUseCaches(false);
            connection.setConnectTimeout(25000);
            inputStreamReader = new InputStreamReader(connection.getInputStream());
            xmlPullParser.setInput(inputStreamReader);
            eventType = xmlPullParser.getEventType();
            // The loop stops at END_DOCUMENT or once the closing root tag sets finished. Anything
            // after the root element is not read.
            while (true) {
                if (eventType == XmlPullParser.END_DOCUMENT || finished) {
                    return;
                }
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        currentTag = xmlPullParser.getName();
                        if (currentTag.equals(rootTag)) {
                            depth = 0;
                        } else if (currentTag.equals(itemTag)) {
                            depth++;
                            // Clearing the fields at each item start means a child tag missing
                            // from an item is stored as an empty string, not as the previous
                            // item's value.
                            appName = appUrl = iconUrl = "";
                        } else if (currentTag.equals(nameTag)) {
                            // nextText leaves the parser on the child's END_TAG, and next() then
                            // moves past it. So the END_TAG branch never sees name, url or icon
                            // closings, only item and root closings.
                            appName = xmlPullParser.nextText();
                        } else if (currentTag.equals(urlTag)) {
                            appUrl = xmlPullParser.nextText();
                        } else if (currentTag.equals(iconTag)) {
                            iconUrl = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // If getName returns null, currentTag keeps its value from the last
                        // START_TAG.
                        if (xmlPullParser.getName() != null) {
                            currentTag = xmlPullParser.getName();
                        }

                        if (currentTag.equals(itemTag)) {
                            dbManager.insertApp(appName, appUrl, iconUrl);
                        } else if (currentTag.equals(rootTag)) {
                            finished = true;
                        }
                        break;
                    default:
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"AppsXmlDataParser - parseXmlData1", e.getLocalizedMessage()});
        } finally {
            // The reader is closed on every path. An error from close, including a null reader
            // when the connection failed, is ignored.
            try { inputStreamReader.close(); } catch (Exception ignored) { }
        }
    }

    /**
     * Reads the greetings feed. Each appurl value is written to preferences, so the last one in
     * the feed wins. Each closing greeting tag inserts only the current iconUrl.
     */
    public final void parseGreetings(String url) {
        try {
            finished = false;
            rootTag = "greetings";
            itemTag = "greeting";
            iconTag = "imgurl";
            urlTag = "appurl";
            parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            xmlPullParser = parserFactory.newPullParser();
            dataUrl = new URL(url);
            URLConnection connection = dataUrl.openConnection();
            connection.setUseCaches(false);
            connection.setConnectTimeout(25000);
            inputStreamReader = new InputStreamReader(connection.getInputStream());
            xmlPullParser.setInput(inputStreamReader);
            eventType = xmlPullParser.getEventType();
            while (true) {
                if (eventType == XmlPullParser.END_DOCUMENT || finished) {
                    return;
                }
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        currentTag = xmlPullParser.getName();
                        // Root and item start tags need no action here. Greetings are stored when
                        // their closing tag is reached.
                        if (!currentTag.equals(rootTag) && !currentTag.equals(itemTag)) {
                            if (currentTag.equals(urlTag)) {
                                SharedPreferences preferences = AppConstant.settings.getPrefs();
                                SharedPreferences.Editor shareEdit = preferences.edit();
                                shareEdit.putString("appurl", xmlPullParser.nextText()).apply();
                            } else if (currentTag.equals(iconTag)) {
                                iconUrl = xmlPullParser.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (xmlPullParser.getName() != null) {
                            currentTag = xmlPullParser.getName();
                        }
                        if (currentTag.equals(itemTag)) {
                            dbManager.insertGreeting(iconUrl);
                        } else if (currentTag.equals(rootTag)) {
                            finished = true;
                        }

                        break;
                    default:
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"AppsXmlDataParser - parseXmlData2", e.getLocalizedMessage()});
        } finally {
            try { inputStreamReader.close(); } catch (Exception ignored) { }
        }

    }

    /**
     * Does nothing unless the network is available. Returns false only if a call here throws past
     * its own handler. The parse methods and sendView catch their own errors, so their failures
     * still return true.
     */
    @Override
    public Object doInBackground(Object[] params) {
        try {
            boolean networkAvailable = new AppConstant().isNetworkAvailable(WelcomeActivity.getInstance());
            if (networkAvailable) {
                parseApps("http://appserver.example/feed/apps1.php");
                parseGreetings("http://appserver.example/feed/greetings.php");
                sendView();
                SharedPreferences preferences = AppConstant.settings.getPrefs();
                // Registration only runs when the stored token is longer than one character, so
                // empty tokens and one-character tokens are skipped.
                if (preferences.getString("token", "").length() > 1) {
                    new AppConstant().sendRegistrationToServer();
                }
                new AppConstant().parseNewAppData();
            }
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"AppsXmlDataParser - doinbackground", e.getLocalizedMessage()});
            return false;
        }
        return true;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        AppConstant.settings.setPrefs(WelcomeActivity.getInstance().getSharedPreferences(WelcomeActivity.getInstance().getPackageName(), Context.MODE_PRIVATE));
        dbManager = new DBManager(WelcomeActivity.getInstance());
        dbManager.open();
        dbManager.loadApps();
        dbManager.loadGreetings();
    }

    @Override
    public void onPostExecute(Object o) {
        // The trim comes before the reload, so the reloaded data reflects the trimmed tables.
        // Closing the helper ends this task's use of the database.
        super.onPostExecute(o);
        dbManager.trimTables();
        dbManager.loadApps();
        dbManager.loadGreetings();
        dbManager.helper.close();
    }

    /**
     * These fields are shared between parseApps and parseGreetings and are changed by each call in
     * turn on the background thread.
     */
    public DBManager dbManager;
    public String iconUrl;
    public InputStreamReader inputStreamReader;
    public URL dataUrl;
    public String appName;
    public String appUrl;
    public String currentTag;
    public int depth;
    public boolean finished;
    public String iconTag;
    public String itemTag;
    public String nameTag;
    public String rootTag;
    public int eventType;
    public XmlPullParser xmlPullParser;
    public XmlPullParserFactory parserFactory;
    public String urlTag;
}
