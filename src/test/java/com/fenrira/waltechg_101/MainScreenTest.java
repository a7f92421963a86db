/*
 * Drives the main screen through Drive with a stored profile named "Home" whose PIN is Drive.PIN.
 * The tests cover drawer navigation and the Back chain, the exact texts sent by the Home and
 * appliance buttons, the About Us text, and a failed send when no profile was selected.
 */
package com.fenrira.waltechg_101;

import static com.fenrira.waltechg_101.Drive.PHONE;
import static com.fenrira.waltechg_101.Drive.click;
import static com.fenrira.waltechg_101.Drive.open;
import static com.fenrira.waltechg_101.Drive.sent;
import static com.fenrira.waltechg_101.Drive.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.Activities.ProfilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void drawerOpensEachScreenAndBackReturnsHome() {
        MainActivity main = Drive.main();
        assertEquals("Home", title(main));
        // The drawer header shows the profile name, which here is also "Home", the same as the
        // screen title.
        assertEquals("Home", ((TextView) main.findViewById(R.id.textView10)).getText().toString());
        // items and titles are parallel arrays. nav_home is last, so the loop ends back on Home.
        int[] items = {R.id.nav_zone, R.id.nav_time, R.id.nav_phone, R.id.nav_password, R.id.nav_sound,
                R.id.nav_misc, R.id.nav_rfid, R.id.nav_profile, R.id.nav_about, R.id.nav_home};
        String[] titles = {"Zone Settings", "Time Settings", "Alarm Phone Numbers", "Password Settings",
                "Sound Settings", "Miscellaneous Settings", "RFID Settings", "Profile Settings", "About Us", "Home"};
        for (int i = 0; i < items.length; i++) {
            open(main, items[i], -1);
            assertEquals(titles[i], title(main));
        }

        // From the RFID menu, row 1 opens a sub-screen on the back stack. This sets up the
        // three-step Back chain that follows.
        open(main, R.id.nav_rfid, 1);
        assertEquals("RFID Swipe Settings", title(main));
        main.onBackPressed();
        // Runs queued main-thread work so the screen change finishes before the title is read.
        Drive.idle();
        assertEquals("RFID Settings", title(main));
        main.onBackPressed();
        Drive.idle();
        assertEquals("Home", title(main));
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(ProfilesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeButtonsSendTheirCommands() {
        MainActivity main = Drive.main();
        int[] buttons = {R.id.btnArm, R.id.btnDisarm, R.id.btnHome, R.id.btnCallback, R.id.btnSSOn,
                R.id.btnSSOff, R.id.btnParam};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            // Each text is the PIN followed by one digit taken from "1023456" by button order. For
            // example, i = 1 (Disarm) expects "1234560" and i = 6 (Param) expects "1234566".
            assertEquals("123456" + "1023456".charAt(i), sent());
        }
        click(main, R.id.btnArm);
        // The destination is the phone number stored with the selected profile.
        assertEquals(PHONE, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());

        click(main, R.id.btnAppliances);
        assertEquals("Control Appliances", title(main));
        main.onBackPressed();
        Drive.idle();
        assertEquals("Home", title(main));
    }

    @Test
    public void applianceRowsQueryAndSetTheirOutlet() {
        MainActivity main = Drive.main();
        click(main, R.id.btnAppliances);
        ListView list = main.findViewById(R.id.list);
        assertEquals(20, list.getAdapter().getCount());
        // Builds the row for position 2 straight from the adapter, so its buttons can be pressed
        // without scrolling.
        View row = list.getAdapter().getView(2, null, list);
        row.findViewById(R.id.btnQuery).performClick();
        // Position 2 becomes outlet "03" after the "14" code. Set then appends the switch state,
        // which starts as "1". After the switch is clicked, Set sends "0".
        assertEquals("1234561403", sent());
        row.findViewById(R.id.btnSet).performClick();
        assertEquals("12345614031", sent());
        row.findViewById(R.id.switch_on_off).performClick();
        row.findViewById(R.id.btnSet).performClick();
        assertEquals("12345614030", sent());
    }

    // Persian digits would reach the panel unreadable; the outlet number must stay Latin.
    @Test
    @Config(qualifiers = "fa")
    public void applianceRowsInPersian() {
        // Reruns with the same Latin-digit expected strings, so any digits formatted for the
        // Persian locale would break the equality checks.
        applianceRowsQueryAndSetTheirOutlet();
    }

    @Test
    public void aboutUsShowsItsText() {
        MainActivity main = Drive.main();
        open(main, R.id.nav_about, -1);
        assertEquals("About Us", title(main));
        TextView text = (TextView) ((ViewGroup) main.findViewById(R.id.content_frame)).getChildAt(0);
        assertTrue(text.getText().toString().contains("SMS"));
    }

    @Test
    public void sendingWithoutAPhoneFailsAndGoesOn() {
        // Built directly, without going through the profile list, so no profile phone is stored in
        // preferences.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btnArm);
        // Nothing was recorded, because sendSMS caught the failed send and showed only the toast.
        assertNull(sent());
        assertEquals("Command sending failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
