/*
 * Lists stored profiles and lets the user choose or delete one. onCreate pulls the names and image
 * values from ProfileFunction and pairs them by index into maps for a SimpleAdapter. A click
 * copies the chosen profile into shared preferences and then opens MainActivity. A long click
 * deletes the profile after confirmation. With no profiles the screen shows only a hint and sets
 * no listeners; the button handler opens ProfileEditActivity, and back asks before closing.
 */
package com.fenrira.waltechg_101.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.Profile;
import com.fenrira.waltechg_101.Utils.ProfileFunction;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfilesActivity extends AppCompatActivity {

    ListView simpleListView;
    /**
     * The loop reads both lists with the same index i up to the size of profileName, so
     * profileImage must hold at least as many entries, in matching order.
     */
    ArrayList<Integer> profileImage = new ArrayList<>();
    ArrayList<String> profileName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiles);

        setTitle("My Profiles");

        simpleListView = (ListView) findViewById(R.id.simpleListView2);
        final ProfileFunction profileFun = new ProfileFunction(ProfilesActivity.this);
        profileName = profileFun.getAllUsers();
        profileImage = profileFun.getAllImages();

        final ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

        int profileNoOfItems = profileName.size();

        if(profileNoOfItems != 0) {

            for (int i = 0; i < profileNoOfItems; i++) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("name", profileName.get(i));
                // SimpleAdapter treats a numeric string bound to an ImageView as a drawable
                // resource id, so the Integer is passed as its decimal text.
                hashMap.put("image", String.valueOf(profileImage.get(i)));
                arrayList.add(hashMap);
            }


            // from and to match by index: "name" fills textView9 and "image" fills imageView9 in
            // each row of list_view_profile_items.
            String[] from = {"name", "image"};
            int[] to = {R.id.textView9, R.id.imageView9};

            final SimpleAdapter simpleAdapter = new SimpleAdapter(ProfilesActivity.this, arrayList, R.layout.list_view_profile_items, from, to);

            simpleListView.setAdapter(simpleAdapter);

            simpleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {


                    Profile selectedProfile = new Profile();

                    SharedPreferences prefs;
                    SharedPreferences.Editor edit;
                    prefs = getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
                    edit = prefs.edit();
                    // The row index goes straight to getProfileByPosition, so the order of the
                    // rows must match the order ProfileFunction uses.
                    selectedProfile = profileFun.getProfileByPosition(position);
                    // Every put goes to the same editor, and apply writes all pending changes, so
                    // profileImageName, which has no apply of its own, is saved by the apply on
                    // the next line.
                    edit.putInt("profileID", selectedProfile._profile_ID).apply();
                    edit.putString("profileImageName", selectedProfile._image_name);
                    edit.putString("profileName", selectedProfile._name).apply();
                    edit.putString("profilePhone",selectedProfile._phone_no).apply();
                    edit.putString("profilePIN",selectedProfile._pin).apply();

                    // The chosen profile is handed on only through these preference keys; the
                    // intent carries no extras.
                    Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    finish();
                }

            });
            simpleListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view,
                                               final int position, long id) {

                    new AlertDialog.Builder(ProfilesActivity.this)
                            .setTitle("Confirm Delete")
                            .setIcon(R.mipmap.ic_launcher_mod)
                            .setMessage("Are you sure you want to delete this Profile?")
                            .setNegativeButton(android.R.string.no, null)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Deletes by the same row index that selection uses.
                                    new ProfileFunction(ProfilesActivity.this).deleteProfileByPosition(position);
                                    Toast.makeText(getBaseContext(), "Profile Deleted!", Toast.LENGTH_SHORT).show();

                                    // Removing the same index from the adapter's backing list and
                                    // notifying the adapter redraws the rows without reloading
                                    // them from ProfileFunction.
                                    arrayList.remove(position);
                                    simpleAdapter.notifyDataSetChanged();
                                }
                            }).create().show();

                    // Returning true marks the long press as handled, so the item click listener
                    // does not also fire and select the profile.
                    return true;
                }
            });
        }
        else {
            // Listeners are set only in the non-empty branch, so an empty list has no click
            // handling.
            Toast.makeText(this, "Create a Profile first!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * ProfileEditActivity opens a fresh ProfilesActivity when it leaves, so the list is rebuilt
     * and includes any new entry.
     */
    public void onButtonClick(View view){

        startActivity(new Intent(getApplicationContext(), ProfileEditActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        finish();

    }

    /**
     * The negative button has a null listener, which just closes the dialog; only yes finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {

            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.exit_dialog_title))
                    .setIcon(R.mipmap.ic_launcher_mod)
                    .setMessage(getResources().getString(R.string.exit_dialog_text))
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            finish();
                        }
                    }).create().show();

        }
}
