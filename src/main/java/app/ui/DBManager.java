/*
 * Wraps the SQLite database created by DatabaseHelper. It inserts app and greeting rows, reloads
 * them into the lists held by AppConstant.settings, and trims the two app tables. open() must run
 * first because every other method reads db, which stays null until then. Each method catches its
 * own errors and sends them to ErrorReporter instead of throwing.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class DBManager {

    /**
     * appurl is UNIQUE in the schema. SQLiteDatabase.insert reports a conflict by returning -1
     * instead of throwing, so a duplicate URL is dropped without a report.
     */
    public final void insertApp(String appname, String appurl, String iconurl) {
        try {
       ContentValues contentValue = new ContentValues();
            contentValue.put(DatabaseHelper.getAppNameColumn(), appname);
            contentValue.put(DatabaseHelper.getAppUrlColumn(), appurl);
            contentValue.put(DatabaseHelper.getIconUrlColumn(), iconurl);
	        SQLiteDatabase database = this.db;

	        String table = DatabaseHelper.getAppsTable();
	        database.insert(table, null, contentValue);
        } catch (Exception err) {
            (new ErrorReporter()).execute(new String[]{"DBManager-insertApps1", err.getLocalizedMessage()});
        }

    }

    /**
     * greetingurl is also UNIQUE, so inserting the same URL twice keeps one row.
     */
    public final void insertGreeting(String greetingurl) {
        try {
	        ContentValues contentValue = new ContentValues();
	        contentValue.put(DatabaseHelper.getGreetingUrlColumn(), greetingurl);
	        SQLiteDatabase database = this.db;

	        String table = DatabaseHelper.getGreetingsTable();
	        database.insert(table, null, contentValue);
        } catch (Exception err) {
	        (new ErrorReporter()).execute(new String[]{"DBManager-insertGreeting", err.getLocalizedMessage()});
        }

    }

    /**
     * Replaces the shared app list with a new empty one before querying. After a failure the list
     * is empty or holds only the rows read so far. It reads apps1 only.
     */
    public final void loadApps() {
        try {
	        AppConstant.settings.setAppList(new ArrayList<>());
	        String[] columns = new String[]{DatabaseHelper.getAppNameColumn(), DatabaseHelper.getAppUrlColumn(), DatabaseHelper.getIconUrlColumn()};
	        SQLiteDatabase database = this.db;

	        String table = DatabaseHelper.getAppsTable();
	        // There is no ORDER BY, so rows come back in whatever order SQLite chooses.
	        Cursor cursor = database.query(table, columns, null, null, null, null, null);
	        if (cursor != null) {
		        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			        // Fetched on each pass, but it is the same list that was set above.
			        List<AppInfo> apps = AppConstant.settings.getAppList();
			        String appName = cursor.getString(cursor.getColumnIndex(DatabaseHelper.getAppNameColumn()));
			        String appUrl = cursor.getString(cursor.getColumnIndex(DatabaseHelper.getAppUrlColumn()));
			        String iconUrl = cursor.getString(cursor.getColumnIndex(DatabaseHelper.getIconUrlColumn()));
			        AppInfo item = new AppInfo(appName, appUrl, iconUrl);
			        apps.add(item);

		        }
		        cursor.close();

	        }
        } catch (Exception err) {
	        (new ErrorReporter()).execute(new String[]{"DBManager-getApps1List", err.getLocalizedMessage()});
        }

    }

    /**
     * Like loadApps, it resets the shared greeting list first, then fills it from the table.
     */
    public final void loadGreetings() {
        try {
	        AppConstant.settings.setGreetingUrls(new ArrayList<>());
	        String[] columns = new String[]{DatabaseHelper.getGreetingUrlColumn()};
	        SQLiteDatabase database = this.db;

	        String table = DatabaseHelper.getGreetingsTable();
	        // up to 25 greetings in random order
	        Cursor cursor = database.query(table, columns, null, null, null, null, "Random() limit 25");
	        if (cursor != null) {
		        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			        List<String> greetings = AppConstant.settings.getGreetingUrls();
			        String greetingUrl = cursor.getString(cursor.getColumnIndex(DatabaseHelper.getGreetingUrlColumn()));
			        greetings.add(greetingUrl);

		        }
		        cursor.close();

	        }
        } catch (Exception err) {
	        (new ErrorReporter()).execute(new String[]{"DBManager-getGreetingList", err.getLocalizedMessage()});
        }

    }

    // keeps only the newest rows of both app tables
    public final void trimTables() {
        try {
	        SQLiteDatabase database = this.db;

	        // Builds "DELETE FROM apps1 WHERE id NOT IN (SELECT id FROM apps1 ORDER BY id DESC
	        // LIMIT 15)". With ids 1 to 20 this deletes ids 1 to 5. A table of 15 rows or fewer is
	        // left unchanged.
	        StringBuilder query = new StringBuilder();
	        String text = "DELETE FROM ";
	        query = query.append(text);
	        String part = DatabaseHelper.getAppsTable();
	        query = query.append(part);
	        text = " WHERE ";
	        query = query.append(text);
	        part = DatabaseHelper.getIdColumn();
	        query = query.append(part);
	        text = " NOT IN ";
	        query = query.append(text);
	        text = "(SELECT ";
	        query = query.append(text);
	        part = DatabaseHelper.getIdColumn();
	        query = query.append(part);
	        text = " FROM ";
	        query = query.append(text);
	        part = DatabaseHelper.getAppsTable();
	        query = query.append(part);
	        text = " ORDER BY ";
	        query = query.append(text);
	        part = DatabaseHelper.getIdColumn();
	        query = query.append(part);
	        text = " DESC LIMIT 15)";
	        query = query.append(text);
	        part = query.toString();
	        database.execSQL(part);
	        database = this.db;

	        // Same statement for apps2 but keeping 25 rows. Both deletes run in one try, so if the
	        // first fails the second is skipped.
	        query = new StringBuilder();
	        text = "DELETE FROM ";
	        query = query.append(text);
	        part = DatabaseHelper.getApps2Table();
	        query = query.append(part);
	        text = " WHERE ";
	        query = query.append(text);
	        part = DatabaseHelper.getIdColumn();
	        query = query.append(part);
	        text = " NOT IN ";
	        query = query.append(text);
	        text = "(SELECT ";
	        query = query.append(text);
	        part = DatabaseHelper.getIdColumn();
	        query = query.append(part);
	        text = " FROM ";
	        query = query.append(text);
	        part = DatabaseHelper.getApps2Table();
	        query = query.append(part);
	        text = " ORDER BY ";
	        query = query.append(text);
	        part = DatabaseHelper.getIdColumn();
	        query = query.append(part);
	        text = " DESC LIMIT 25)";
	        query = query.append(text);
	        part = query.toString();
	        database.execSQL(part);
        } catch (Exception err) {
	        (new ErrorReporter()).execute(new String[]{"DBManager-manageTables", err.getLocalizedMessage()});
        }

    }

    /**
     * Returns this so callers can chain, as in new DBManager(ctx).open(). Calling it again
     * replaces the helper and handle without closing the old ones.
     */
    public final DBManager open() {
        this.helper = new DatabaseHelper(this.context);
        this.db = this.helper.getWritableDatabase();
        return this;
    }

    public DBManager(Context context) {
        super();
        this.context = context;
    }
    public final Context context;
    /**
     * Null until open() runs; using the manager before that throws inside the try and is reported.
     */
    public SQLiteDatabase db;
    public DatabaseHelper helper;
}
