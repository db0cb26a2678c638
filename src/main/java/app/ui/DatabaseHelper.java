/*
 * Defines the names and schema of the local "apps" database at version 1 and exposes the table and
 * column names through static getters. DBManager builds all its queries from those getters.
 * onCreate makes three tables, each with an autoincrement id column.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME;
    public static final String TABLE_APPS;
    public static final String TABLE_APPS2;
    public static final String TABLE_GREETINGS;
    public static final String COLUMN_ID;
    public static final String COLUMN_APPNAME;
    public static final String COLUMN_APPURL;
    public static final String COLUMN_ICONURL;
    public static final String COLUMN_GREETINGURL;

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
	        // UNIQUE on appurl is what makes repeated inserts of one app collapse to a single row.
	        // apps2 has the same layout.
	        db.execSQL("CREATE TABLE " + TABLE_APPS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_APPNAME + " TEXT," + COLUMN_APPURL + " TEXT UNIQUE," + COLUMN_ICONURL + " TEXT )");
	        db.execSQL("CREATE TABLE " + TABLE_APPS2 + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_APPNAME + " TEXT," + COLUMN_APPURL + " TEXT UNIQUE," + COLUMN_ICONURL + " TEXT )");
	        // Each greeting URL may appear once.
	        db.execSQL("CREATE TABLE " + TABLE_GREETINGS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_GREETINGURL + " TEXT UNIQUE  )");
        } catch (Exception err) {
            (new ErrorReporter()).execute(new String[]{"DatabaseHelper - onCreate", err.getLocalizedMessage()});
        }

    }

    /**
     * The version is fixed at 1, so this never runs; raising the version would need real migration
     * code here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DatabaseHelper(Context mycontext) {
        // A null factory uses the default cursor. SQLiteOpenHelper opens or creates the database
        // lazily on the first getWritableDatabase call.
        super(mycontext, DB_NAME, null, 1);
    }

    static {
        DB_NAME = "apps";
        TABLE_APPS = "apps1";
        TABLE_APPS2 = "apps2";
        TABLE_GREETINGS = "greetings";
        COLUMN_ID = "id";
        COLUMN_APPNAME = "appname";
        COLUMN_APPURL = "appurl";
        COLUMN_ICONURL = "iconurl";
        COLUMN_GREETINGURL = "greetingurl";
    }

    public static final String getGreetingUrlColumn() {
	    return DatabaseHelper.COLUMN_GREETINGURL;
    }

    public static final String getAppNameColumn() {
	    return DatabaseHelper.COLUMN_APPNAME;
    }

    public static final String getIconUrlColumn() {
	    return DatabaseHelper.COLUMN_ICONURL;
    }

    public static final String getAppUrlColumn() {
	    return DatabaseHelper.COLUMN_APPURL;
    }

    public static final String getGreetingsTable() {
	    return DatabaseHelper.TABLE_GREETINGS;
    }

    public static final String getAppsTable() {
	    return DatabaseHelper.TABLE_APPS;
    }

    public static final String getApps2Table() {
	    return DatabaseHelper.TABLE_APPS2;
    }

    public static final String getIdColumn() {
	    return DatabaseHelper.COLUMN_ID;
    }
}
