package com.fenrira.waltechg_101;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.Activities.ProfilesActivity;
import com.fenrira.waltechg_101.Utils.Profile;
import com.fenrira.waltechg_101.Utils.ProfileFunction;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;

/**
 * Drives the app as a user would: selects a stored profile from the list, opens drawer items,
 * presses views and reads the SMS that Robolectric's SmsManager recorded.
 */
final class Drive {

    static final String PIN = "123456";
    static final String PHONE = "5551234567";

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
    }

    /** The next screen that the activity opened, passing over the system's permission request. */
    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a profile, taps it in the profile list and returns the main screen that opens. */
    static MainActivity main() {
        new ProfileFunction(app()).insert(new Profile("Home", PHONE, PIN, "p2"));
        ProfilesActivity list = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        ((ListView) list.findViewById(R.id.simpleListView2)).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Opens a drawer item, then the menu row at rowPosition when it is not negative. */
    static void open(MainActivity main, int navId, int rowPosition) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        idle();
        if (rowPosition >= 0) {
            ((ListView) main.findViewById(android.R.id.list)).performItemClick(null, rowPosition, rowPosition);
            idle();
        }
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Presses the view whose text holds the label, as a user reads it on the screen. */
    static void press(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The text of the last SMS sent since the previous call, or null when none was sent. */
    static String sent() {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        ShadowSmsManager.TextSmsParams last = sms.getLastSentTextMessageParams();
        sms.clearLastSentTextMessageParams();
        return last == null ? null : last.getText();
    }
}
