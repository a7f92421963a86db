package com.fenrira.waltechg_101.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the profile database and creates Profile_Table from Profile's table and column names.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "profiles.db";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Profile.TABLE + "("
                + Profile.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Profile.KEY_name + " TEXT, "
                + Profile.KEY_phone + " TEXT, "
                + Profile.KEY_PIN + " TEXT, "
                + Profile.KEY_image + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one version of the table exists so far.
    }
}
