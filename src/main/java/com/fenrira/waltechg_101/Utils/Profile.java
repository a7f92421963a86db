/*
 * Holds one stored profile, made of a numeric ID plus name, phone number, PIN and image name,
 * together with the table and column names it is stored under. ProfileFunction reads and writes
 * the public fields directly as well as through the getters and setters.
 */
package com.fenrira.waltechg_101.Utils;

public class Profile {

    // Table and column names
    public static final String TABLE = "Profile_Table";
    /**
     * The column that ProfileFunction matches on for every update, delete and lookup by ID.
     */
    public static final String KEY_ID = "profile_ID";
    public static final String KEY_name = "name";
    public static final String KEY_phone = "phone_no";
    public static final String KEY_PIN = "pin";
    public static final String KEY_image = "image_id";

    public int _profile_ID;
    public String _name, _phone_no, _image_name, _pin;

    //Empty constructor
    public Profile(){

    }

    //constructor
    public Profile(int id, String name, String no, String pin, String img){
        this._profile_ID = id;
        this._name = name;
        this._phone_no = no;
        this._pin = pin;
        this._image_name = img;
    }

    /**
     * Leaves the ID at 0; ProfileFunction.insert writes only the four data columns and returns the
     * new row ID instead of reading this field.
     */
    public Profile(String name, String no, String pin, String img){
        this._name = name;
        this._phone_no = no;
        this._pin = pin;
        this._image_name = img;
    }

    // getting _profile_ID
    public int getID(){
        return this._profile_ID;
    }

    // setting _profile_ID
    public void setID(int id){
        this._profile_ID = id;
    }

    // getting name
    public String getName(){
        return this._name;
    }

    // setting name
    public void setName(String name){
        this._name = name;
    }

    // getting phone number
    public String getPhoneNumber(){
        return this._phone_no;
    }

    // setting phone number
    public void setPhoneNumber(String phone_number){
        this._phone_no = phone_number;
    }

    // getting PIN
    public String getPIN(){
        return this._pin;
    }

    // setting PIN
    public void setPIN(String pin){
        this._pin = pin;
    }

    // getting profile image
    public String getProfileImage(){
        return this._image_name;
    }

    // setting profile image
    public void setProfileImage(String image_name){
        this._image_name = image_name;
    }

}
