/*
 * Reads and writes Profile rows in an SQLite table reached through DBHelper. Each method opens its
 * own database handle and closes it, along with any cursor, before returning, so no connection is
 * held between calls. The by-position methods count rows of the same unsorted whole-table query
 * that builds getAllUsers, getUserList and getAllImages, so a position counts rows in the order
 * those lists are filled. Updates and deletes match on the ID column, except updateByName, which
 * matches on the name.
 */
package com.fenrira.waltechg_101.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenrira.waltechg_101.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileFunction {

    private DBHelper dbHelper;

    public ProfileFunction (Context context){
        dbHelper = new DBHelper(context);
    }

    //Inserting (Creating)

    public int insert (Profile profile){
        //Open connection to write data
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only the four data columns are written. The value returned is the new row ID from
        // SQLiteDatabase.insert, which is -1 when the insert fails, narrowed to int.
        ContentValues values = new ContentValues();
        values.put(Profile.KEY_name, profile._name);
        values.put(Profile.KEY_phone, profile._phone_no);
        values.put(Profile.KEY_PIN, profile._pin);
        values.put(Profile.KEY_image, profile._image_name);
        // Inserting Row
        long profile_ID = db.insert(Profile.TABLE, null, values);
        db.close();
        //Closing database connection
        return (int) profile_ID;
    }

    // Deleting the profile at a list position
    public void deleteProfileByPosition(int position){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + Profile.TABLE,null);

        if(cursor.moveToFirst()){

            // Steps the cursor forward once per earlier row and deletes the row it lands on by
            // that row's ID; position 2 skips two rows and deletes the third. On an empty table
            // moveToFirst fails and nothing is deleted.
            for(int i=0; i <= position; i++){

                if(i==position){
                    db.delete(Profile.TABLE, Profile.KEY_ID + "= ?", new String[] { cursor.getString(cursor.getColumnIndex(Profile.KEY_ID))});
                }
                cursor.moveToNext();
            }

        }
        cursor.close();
        db.close(); // Closing database connection
    }

    // Deleting single profile
    public void delete(int _profile_ID){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // An ID with no matching row changes nothing.
        db.delete(Profile.TABLE, Profile.KEY_ID + "= ?", new String[] { String.valueOf(_profile_ID) });
        db.close(); // Closing database connection
    }

    //Updating single profile
    public void update(Profile profile)
    {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // The row is found by profile._profile_ID, so a Profile built with the four-argument
        // constructor targets ID 0 unless setID is called first.
        ContentValues values = new ContentValues();
        values.put(Profile.KEY_name, profile._name);
        values.put(Profile.KEY_phone, profile._phone_no);
        values.put(Profile.KEY_PIN, profile._pin);
        values.put(Profile.KEY_image, profile._image_name);

        //updating Row
        db.update(Profile.TABLE, values, Profile.KEY_ID + "= ?", new String[]{String.valueOf(profile._profile_ID)});
        db.close();
    }

    /**
     * Same as update, but the row is chosen by the id argument and profile._profile_ID is ignored.
     */
    public void myUpdate(Profile profile, int id) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(Profile.KEY_name, profile._name);
        values.put(Profile.KEY_phone, profile._phone_no);
        values.put(Profile.KEY_PIN, profile._pin);
        values.put(Profile.KEY_image, profile._image_name);

        //updating Row
        db.update(Profile.TABLE, values, Profile.KEY_ID + "= ?", new String[]{ String.valueOf(id)});
        db.close();
    }

    // Update on profile name
    public void updateByName(Profile profile){
        // Matches rows by name, so every row with this name gets the new phone, PIN and image,
        // while the name itself is written back unchanged.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(Profile.KEY_name, profile._name);
        values.put(Profile.KEY_phone, profile._phone_no);
        values.put(Profile.KEY_PIN, profile._pin);
        values.put(Profile.KEY_image, profile._image_name);

        //updating Row
        db.update(Profile.TABLE, values, Profile.KEY_name + "= ?", new String[]{ profile._name });
        db.close();
    }

    // Getting names
    public ArrayList<HashMap<String, String>> getUserList()
    {
        // Each map holds the row's ID as text under "id" and its name under "name", in query
        // order; an empty table gives an empty list.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<HashMap<String, String>> profileList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT  * FROM " + Profile.TABLE;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        {

            HashMap<String, String> profile = new HashMap<String, String>();
            profile.put("id", cursor.getString(cursor.getColumnIndex(Profile.KEY_ID)));
            profile.put("name", cursor.getString(cursor.getColumnIndex(Profile.KEY_name)));
            profileList.add(profile);

            while(cursor.moveToNext()){

                profile = new HashMap<String, String>();
                profile.put("id", cursor.getString(cursor.getColumnIndex(Profile.KEY_ID)));
                profile.put("name", cursor.getString(cursor.getColumnIndex(Profile.KEY_name)));
                profileList.add(profile);
            }
        }

        cursor.close();
        db.close();
        return profileList;
    }

    /**
     * Names only, one per row, in the same row order as getUserList.
     */
    public ArrayList<String> getAllUsers(){

        ArrayList<String> profileNames = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selectAll = "SELECT  * FROM " + Profile.TABLE;
        Cursor cursor = db.rawQuery(selectAll, null);

        if (cursor.moveToFirst()){

            profileNames.add(cursor.getString(cursor.getColumnIndex(Profile.KEY_name)));
            while(cursor.moveToNext()){

                profileNames.add(cursor.getString(cursor.getColumnIndex(Profile.KEY_name)));
            }
        }

        cursor.close();
        db.close();
        return profileNames;

    }

    /**
     * One drawable per row, so index i matches getAllUsers index i. Image names other than p1 to
     * p5, and a missing one, fall back to p2.
     */
    public ArrayList<Integer> getAllImages(){
        ArrayList<Integer> profileImages = new ArrayList<Integer>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selectAll = "SELECT  * FROM " + Profile.TABLE;

        Cursor cursor = db.rawQuery(selectAll, null);
        if (cursor.moveToFirst()){
            // String.valueOf turns a null image name into the text "null", which reaches the
            // default case rather than throwing in the switch.
            switch(String.valueOf(cursor.getString(cursor.getColumnIndex(Profile.KEY_image)))) {

                case "p1":
                    profileImages.add(R.drawable.p1);
                    break;
                case "p2":
                    profileImages.add(R.drawable.p2);
                    break;
                case "p3":
                    profileImages.add(R.drawable.p3);
                    break;
                case "p4":
                    profileImages.add(R.drawable.p4);
                    break;
                case "p5":
                    profileImages.add(R.drawable.p5);
                    break;
                default:
                    profileImages.add(R.drawable.p2);
                    break;
            }

            // Repeats the same mapping for every remaining row, so the list has exactly one entry
            // per row.
            while(cursor.moveToNext()){
                switch(String.valueOf(cursor.getString(cursor.getColumnIndex(Profile.KEY_image)))) {

                    case "p1":
                        profileImages.add(R.drawable.p1);
                        break;
                    case "p2":
                        profileImages.add(R.drawable.p2);
                        break;
                    case "p3":
                        profileImages.add(R.drawable.p3);
                        break;
                    case "p4":
                        profileImages.add(R.drawable.p4);
                        break;
                    case "p5":
                        profileImages.add(R.drawable.p5);
                        break;
                    default:
                        profileImages.add(R.drawable.p2);
                        break;
                }
            }
        }

        cursor.close();
        db.close();
        return profileImages;
    }

    public Profile getProfileByPosition(int position){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Profile profile = new Profile();

        Cursor cursor = db.rawQuery("select * from "+Profile.TABLE,null);

        if(cursor.moveToFirst()){

            // Copies the row at the given position after walking the cursor the same way as
            // deleteProfileByPosition; position 0 copies the first row. An empty table returns the
            // blank Profile, with ID 0 and null fields.
            for(int i=0; i <= position; i++){

                if(i==position){

                    profile._profile_ID = cursor.getInt(cursor.getColumnIndex(Profile.KEY_ID));
                    profile._name = cursor.getString(cursor.getColumnIndex(Profile.KEY_name));
                    profile._phone_no = cursor.getString(cursor.getColumnIndex(Profile.KEY_phone));
                    profile._pin = cursor.getString(cursor.getColumnIndex(Profile.KEY_PIN));
                    profile._image_name = cursor.getString(cursor.getColumnIndex(Profile.KEY_image));
                }
                cursor.moveToNext();
            }

        }
        cursor.close();
        db.close(); // Closing database connection
        return profile;
    }

    public Profile getProfileById(int _profile_ID){

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Profile profile = new Profile();

        // The ID is passed as a bound argument rather than joined into the SQL text.
        Cursor cursor = db.rawQuery("SELECT  " + Profile.KEY_ID + "," + Profile.KEY_name + "," +
                Profile.KEY_phone + "," + Profile.KEY_PIN+ "," + Profile.KEY_image + " FROM " + Profile.TABLE
                + " WHERE " + Profile.KEY_ID + "=?", new String[] { String.valueOf(_profile_ID) });

        // With no match the blank Profile comes back with ID 0 and null fields; if several rows
        // matched, the last one read would fill the result.
        if (cursor.moveToFirst()){
            do{
                profile._profile_ID = cursor.getInt(cursor.getColumnIndex(Profile.KEY_ID));
                profile._name = cursor.getString(cursor.getColumnIndex(Profile.KEY_name));
                profile._phone_no = cursor.getString(cursor.getColumnIndex(Profile.KEY_phone));
                profile._pin = cursor.getString(cursor.getColumnIndex(Profile.KEY_PIN));
                profile._image_name = cursor.getString(cursor.getColumnIndex(Profile.KEY_image));

            }while(cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return profile;
    }

}
