/*
 * Opens a SQLite database either at the helper's default named location or at a set file, and
 * calls onCreate on every handle returned by either getter. onCreate and onUpgrade are empty here,
 * so any schema work a subclass adds to onCreate runs on each open and must tolerate tables that
 * already exist.
 */
package app.auth;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public abstract class FenroNiaDatabaseHelper extends SQLiteOpenHelper {

    // When set, the database is opened from this file instead of the default location
    private File databaseFile = null;

    public FenroNiaDatabaseHelper(Context context) {
        super(context, "cl_jm_database.db", null, 2458);
    }
    @Override
    public void onCreate(SQLiteDatabase database) {
    }
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database;
        if (this.databaseFile == null) {
            database = super.getWritableDatabase();
        } else {
            // A set file is opened directly, so the helper's version check is skipped and
            // onUpgrade is never called on this path.
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        }
        // For a brand-new default database this is a second onCreate, after the one the base
        // helper makes itself.
        onCreate(database);
        return database;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase database;
        if (this.databaseFile == null) {
            database = super.getReadableDatabase();
        } else {
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        }
        onCreate(database);
        return database;
    }

}
