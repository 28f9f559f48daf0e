package main.module.base.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives access to the tricks database. The app ships it in its assets; createDatabase copies it
 * into the app's database folder once, and every later read and write goes to that copy, so
 * favourites last from one start to the next.
 */
public class DatabaseHelper {

    private static final String DB_NAME = "mathtricks.db";

    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    /** Copies the bundled database into place, unless a copy is there already. */
    public void createDatabase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** Opens the copy made by createDatabase for reading and writing. */
    public SQLiteDatabase openDatabase() throws SQLException {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        return database;
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * The favourite flag (1 or 0) of the row of table whose _id is id. The callers pass that id
     * for both ids; the second is not used.
     */
    public int getFavourite(String table, int id, int itemId) {
        Cursor cursor = openDatabase().rawQuery("select favourite from " + table + " where _id = ?",
                new String[]{String.valueOf(id)});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            close();
        }
    }

    public void addFavourite(String table, int id, int itemId) {
        setFavourite(table, id, 1);
    }

    public void removeFavourite(String table, int id, int itemId) {
        setFavourite(table, id, 0);
    }

    private void setFavourite(String table, int id, int value) {
        ContentValues values = new ContentValues();
        values.put("favourite", value);
        try {
            openDatabase().update(table, values, "_id = ?", new String[]{String.valueOf(id)});
        } finally {
            close();
        }
    }
}
