/*
 * Drives the app's start-up flow under Robolectric: the splash screen and its SMS permission
 * answer, creating a PIN, and entering a stored one. Each test builds real activities, acts on
 * their views through the Drive helpers, and checks three things: the error shown on a field, the
 * stored "appPIN" preference, and the activity named by next. launch is shared by the splash tests
 * and returns the splash after its permission answer and three seconds of main-looper time have
 * run. The splash leads to CreatePasswordActivity when no "appPIN" is stored and to
 * EnterPasswordActivity when one is.
 */
package com.fenrira.waltechg_101;

import static com.fenrira.waltechg_101.Drive.app;
import static com.fenrira.waltechg_101.Drive.error;
import static com.fenrira.waltechg_101.Drive.next;
import static com.fenrira.waltechg_101.Drive.prefs;
import static com.fenrira.waltechg_101.Drive.press;
import static com.fenrira.waltechg_101.Drive.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.fenrira.waltechg_101.Activities.CreatePasswordActivity;
import com.fenrira.waltechg_101.Activities.EnterPasswordActivity;
import com.fenrira.waltechg_101.Activities.ProfilesActivity;
import com.fenrira.waltechg_101.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The splash screen, creating the app PIN and entering it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the manifest's launcher activity and answers its SMS permission request. */
    private static SplashActivity launch(int grant) {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // setup() has already run create, start and resume, so a permission request made there is
        // recorded; reading requestedPermissions[0] relies on one having been made.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("Started " + launch.getComponent().getShortClassName()
                + " from the launcher; it asks for " + request.requestedPermissions[0]);
        assertEquals(Manifest.permission.SEND_SMS, request.requestedPermissions[0]);
        // Answers with the request's own code and permission list so the splash matches it to its
        // request; the single result covers the single permission.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant});
        // Advances the main looper by three seconds so work the splash posted with a delay runs
        // before the caller checks next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void launcherStartsSplashAskingForSms() {
        SplashActivity splash = launch(PackageManager.PERMISSION_GRANTED);
        assertEquals(CreatePasswordActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedSmsClosesTheApp() {
        SplashActivity splash = launch(PackageManager.PERMISSION_DENIED);
        // A denial leaves no next activity, yet the splash still finishes.
        assertNull(next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void createPinStoresItOnlyWhenBothEntriesMatch() {
        CreatePasswordActivity create = Robolectric.buildActivity(CreatePasswordActivity.class).setup().get();
        type(create, R.id.editTextNewPIN, "1111");
        // The confirm field is still empty here, so its blank-field error shows before any match
        // check.
        press(create, "Create PIN");
        assertEquals(app().getString(R.string.blank_field_error), error(create, R.id.editTextConfirmPIN));
        type(create, R.id.editTextConfirmPIN, "2222");
        press(create, "Create PIN");
        assertEquals("PINs don't match!", error(create, R.id.editTextConfirmPIN));
        // Neither failed attempt may store a PIN or leave the screen.
        assertFalse(prefs().contains("appPIN"));
        assertNull(next(create));

        type(create, R.id.editTextConfirmPIN, "1111");
        press(create, "Create PIN");
        assertEquals("1111", prefs().getString("appPIN", null));
        assertEquals(ProfilesActivity.class.getName(), next(create));
    }

    @Test
    public void storedPinIsAskedForAndOnlyItOpensTheProfiles() {
        // Stored before launch so the splash takes the stored-PIN path instead of the create path
        // seen in launcherStartsSplashAskingForSms.
        prefs().edit().putString("appPIN", "1111").apply();
        assertEquals(EnterPasswordActivity.class.getName(), next(launch(PackageManager.PERMISSION_GRANTED)));

        EnterPasswordActivity enter = Robolectric.buildActivity(EnterPasswordActivity.class).setup().get();
        press(enter, "Enter");
        assertEquals(app().getString(R.string.blank_field_error), error(enter, R.id.editTextAppPIN));
        type(enter, R.id.editTextAppPIN, "1112");
        press(enter, "Enter");
        assertEquals("Wrong PIN!", error(enter, R.id.editTextAppPIN));
        assertNull(next(enter));
        // A wrong PIN keeps the screen open for another try.
        assertFalse(enter.isFinishing());

        type(enter, R.id.editTextAppPIN, "1111");
        press(enter, "Enter");
        assertEquals(ProfilesActivity.class.getName(), next(enter));
    }
}
