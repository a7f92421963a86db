/*
 * Tests the profile list and the profile edit screens against the real database and shared
 * preferences. Profiles are either stored directly through ProfileFunction or created through the
 * screens. Selection, deletion and editing are then checked in the database rows, the "profile…"
 * preferences and the drawer header. Each test relies on starting with no stored profiles, as the
 * empty-list test shows.
 */
package com.fenrira.waltechg_101;

import static com.fenrira.waltechg_101.Drive.app;
import static com.fenrira.waltechg_101.Drive.click;
import static com.fenrira.waltechg_101.Drive.error;
import static com.fenrira.waltechg_101.Drive.next;
import static com.fenrira.waltechg_101.Drive.open;
import static com.fenrira.waltechg_101.Drive.prefs;
import static com.fenrira.waltechg_101.Drive.press;
import static com.fenrira.waltechg_101.Drive.sent;
import static com.fenrira.waltechg_101.Drive.title;
import static com.fenrira.waltechg_101.Drive.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.Activities.ProfileEditActivity;
import com.fenrira.waltechg_101.Activities.ProfilesActivity;
import com.fenrira.waltechg_101.Utils.Profile;
import com.fenrira.waltechg_101.Utils.ProfileFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The profile list, creating, selecting, deleting and editing profiles. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    /**
     * setup() runs the activity through creation and resume, so the list is already filled.
     */
    private static ProfilesActivity list() {
        return Robolectric.buildActivity(ProfilesActivity.class).setup().get();
    }

    private static ListView rows(Activity list) {
        return list.findViewById(R.id.simpleListView2);
    }

    /**
     * Presses a button on the dialog opened most recently, then idles so its action completes.
     */
    private static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Drive.idle();
    }

    /**
     * Gives the drawable resource id the image was created from. This lets the tests compare
     * avatars by resource.
     */
    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Gives each name a ten-digit phone and a six-digit PIN built from its length. For example,
     * "Cabin" gets "5550000005" and "123455", and every profile gets avatar "p1".
     */
    private static void store(String... names) {
        for (String name : names) {
            new ProfileFunction(app()).insert(new Profile(name, "555000000" + name.length(), "12345" + name.length(), "p1"));
        }
    }

    @Test
    public void emptyListPromptsAndBackAsksBeforeExiting() {
        ProfilesActivity list = list();
        // With no rows, the list shows this toast at once.
        assertEquals("Create a Profile first!", ShadowToast.getTextOfLatestToast());
        list.onBackPressed();
        // Back asks for confirmation. The negative button keeps the list open, and only the
        // positive button finishes it.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(list.isFinishing());
        list.onBackPressed();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(list.isFinishing());
    }

    @Test
    public void newProfileIsSavedAndListedWithItsAvatar() {
        ProfilesActivity list = list();
        press(list, "New Profile");
        // next skips started intents that have no component, so the permission request does not
        // hide the edit screen.
        assertEquals(ProfileEditActivity.class.getName(), next(list));
        // Robolectric does not launch started activities itself, so the edit screen is built here.
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        type(edit, R.id.editTextName, "Cabin");
        type(edit, R.id.editTextPhone, "5551234567");
        type(edit, R.id.editTextPIN, "123456");
        // The first click opens the avatar choices, and the second picks avatar five, which is
        // stored as "p5".
        click(edit, R.id.imageSelected);
        click(edit, R.id.imageFive);
        press(edit, "Save");
        assertEquals(ProfilesActivity.class.getName(), next(edit));

        Profile stored = new ProfileFunction(app()).getProfileByPosition(0);
        assertEquals(Arrays.asList("Cabin", "5551234567", "123456", "p5"),
                Arrays.asList(stored._name, stored._phone_no, stored._pin, stored._image_name));
        // A freshly built list shows the new row, with its name and p5 avatar read back from the
        // database.
        ListView rows = rows(list());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Cabin", ((TextView) row.findViewById(R.id.textView9)).getText().toString());
        assertEquals(R.drawable.p5, imageOf(row.findViewById(R.id.imageView9)));
    }

    @Test
    public void badProfileFieldsShowErrorsAndCancelSavesNothing() {
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        String blank = app().getString(R.string.blank_field_error);
        press(edit, "Save");
        // An empty form marks all three fields at once instead of stopping at the first.
        assertEquals(Arrays.asList(blank, blank, blank), Arrays.asList(error(edit, R.id.editTextName),
                error(edit, R.id.editTextPhone), error(edit, R.id.editTextPIN)));
        type(edit, R.id.editTextName, "Cabin");
        // A nine-digit phone and a five-digit PIN fail the length checks that follow the blank
        // checks.
        type(edit, R.id.editTextPhone, "555123456");
        type(edit, R.id.editTextPIN, "12345");
        press(edit, "Save");
        assertEquals("Enter 10 digit Mob No!", error(edit, R.id.editTextPhone));
        assertEquals("Enter 6 digit no!", error(edit, R.id.editTextPIN));
        assertFalse(edit.isFinishing());

        type(edit, R.id.editTextPhone, "5551234567");
        type(edit, R.id.editTextPIN, "123456");
        press(edit, "Cancel");
        assertEquals(ProfilesActivity.class.getName(), next(edit));
        // getAllUsers returns the stored names, so an empty result means Cancel saved nothing.
        assertTrue(new ProfileFunction(app()).getAllUsers().isEmpty());
    }

    @Test
    public void tappedProfileIsSelectedAndShownInTheDrawer() {
        store("Home", "Cabin");
        ProfilesActivity list = list();
        // Tapping position 1 selects "Cabin", because rows follow insertion order here.
        rows(list).performItemClick(null, 1, 1);
        assertEquals(MainActivity.class.getName(), next(list));
        Profile cabin = new ProfileFunction(app()).getProfileByPosition(1);
        // The selected row's database id is copied into preferences, along with its name, image,
        // phone and PIN.
        assertEquals(cabin._profile_ID, prefs().getInt("profileID", 0));
        assertEquals(Arrays.asList("Cabin", "p1", "5550000005", "123455"),
                Arrays.asList(prefs().getString("profileName", null), prefs().getString("profileImageName", null),
                        prefs().getString("profilePhone", null), prefs().getString("profilePIN", null)));

        // A new main screen reads the drawer header from those preferences.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Cabin", ((TextView) main.findViewById(R.id.textView10)).getText().toString());
        assertEquals(R.drawable.p1, imageOf(main.findViewById(R.id.imageView10)));
    }

    @Test
    public void deletedRowGoesAndPositionsFollowTheRowsLeft() {
        store("A", "BB", "CCC");
        ProfilesActivity list = list();
        ListView rows = rows(list);
        // Calls the long-click listener directly for position 1 ("BB"). This opens the delete
        // confirmation.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, rows.getAdapter().getCount());
        ProfileFunction profiles = new ProfileFunction(app());
        assertEquals(Arrays.asList("A", "CCC"), profiles.getAllUsers());

        // After the delete, position 1 is "CCC", not "BB", so positions follow the rows that
        // remain rather than the ids.
        rows.performItemClick(null, 1, 1);
        assertEquals("CCC", prefs().getString("profileName", null));
        // Deleting by position also uses the rows that remain: position 1 removes "CCC".
        profiles.deleteProfileByPosition(1);
        assertEquals(Arrays.asList("A"), profiles.getAllUsers());
    }

    @Test
    public void profileSettingsUpdateTheRowPreferencesAndDrawer() {
        MainActivity main = Drive.main();
        open(main, R.id.nav_profile, -1);
        // The settings form opens filled with the selected profile.
        assertEquals("Home", ((TextView) main.findViewById(R.id.editTextName1)).getText().toString());
        type(main, R.id.editTextName1, "Cabin");
        type(main, R.id.editTextPhone1, "5559876543");
        type(main, R.id.editTextPIN1, "654321");
        // Opens the avatar choices, then picks avatar four ("p4").
        click(main, R.id.imageSelected1);
        click(main, R.id.imageFour4);
        click(main, R.id.btnUpdate);

        // The row is found by the id in preferences, so the update changes the selected profile in
        // place.
        Profile stored = new ProfileFunction(app()).getProfileById(prefs().getInt("profileID", 0));
        assertEquals(Arrays.asList("Cabin", "5559876543", "654321", "p4"),
                Arrays.asList(stored._name, stored._phone_no, stored._pin, stored._image_name));
        assertEquals("Cabin", ((TextView) main.findViewById(R.id.textView10)).getText().toString());
        assertEquals(R.drawable.p4, imageOf(main.findViewById(R.id.imageView10)));
        // A successful update returns to Home.
        assertEquals("Home", title(main));
        click(main, R.id.btnArm);
        // The next command uses the new PIN, 654321, followed by Arm's digit 1.
        assertEquals("6543211", sent());
    }

    @Test
    public void profileSettingsRejectBadFieldsAndCancelKeepsTheProfile() {
        MainActivity main = Drive.main();
        open(main, R.id.nav_profile, -1);
        // This blank name, three-digit phone and blank PIN each fail a different check.
        type(main, R.id.editTextName1, "");
        type(main, R.id.editTextPhone1, "555");
        type(main, R.id.editTextPIN1, "");
        click(main, R.id.btnUpdate);
        assertEquals(app().getString(R.string.blank_field_error), error(main, R.id.editTextName1));
        assertEquals("Enter 10 digit Mob No!", error(main, R.id.editTextPhone1));
        // A blank PIN gets the blank error, not the length error.
        assertEquals(app().getString(R.string.blank_field_error), error(main, R.id.editTextPIN1));
        // Invalid input keeps the settings screen open.
        assertEquals("Profile Settings", title(main));

        click(main, R.id.btnCancel);
        assertEquals("Home", title(main));
        // Cancel changes neither the database row nor the stored PIN.
        assertEquals("Home", new ProfileFunction(app()).getProfileByPosition(0)._name);
        assertEquals(Drive.PIN, prefs().getString("profilePIN", null));
    }
}
