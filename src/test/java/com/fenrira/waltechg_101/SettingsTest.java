/*
 * Opens each settings screen through the drawer on a selected profile and checks the exact command
 * text each button sends. Each command starts with the profile PIN "123456". The tests also cover
 * invalid input that must send nothing, and the check boxes that clear each other. Many tests are
 * rerun under the "fa" locale with the same Latin-digit expectations.
 */
package com.fenrira.waltechg_101;

import static com.fenrira.waltechg_101.Drive.click;
import static com.fenrira.waltechg_101.Drive.error;
import static com.fenrira.waltechg_101.Drive.open;
import static com.fenrira.waltechg_101.Drive.sent;
import static com.fenrira.waltechg_101.Drive.title;
import static com.fenrira.waltechg_101.Drive.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrira.waltechg_101.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Each settings screen, reached through the drawer, sends its command texts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;

    /**
     * Every test starts on Home with the "Home" profile and PIN 123456 selected.
     */
    @Before
    public void selectProfile() {
        main = Drive.main();
    }

    /**
     * NumberPicker.setValue does not notify its change listener, so this only passes if the screen
     * reads the picker when a button is pressed.
     */
    private void pick(int pickerId, int value) {
        ((NumberPicker) main.findViewById(pickerId)).setValue(value);
    }

    private void check(int id, boolean checked) {
        ((CompoundButton) main.findViewById(id)).setChecked(checked);
    }

    private boolean isChecked(int id) {
        return ((CompoundButton) main.findViewById(id)).isChecked();
    }

    /**
     * sent() also clears the recorded message, so each check sees only the text from this click.
     */
    private void sends(int buttonId, String text) {
        click(main, buttonId);
        assertEquals(text, sent());
    }

    @Test
    public void zoneAttributesSetAndQuery() {
        open(main, R.id.nav_zone, 0);
        assertEquals("Zone Attributes", title(main));
        pick(R.id.numberPickerZoneNo, 7);
        check(R.id.switchZone, true);
        pick(R.id.numberPickerAttribute, 1);
        // Zone 7 shows up as "07" after the "12" code. Query sends the same prefix without the
        // setting fields.
        sends(R.id.btnSet5, "1234561207125");
        sends(R.id.btnQuery3, "1234561207");
    }

    @Test
    public void zones51And52AddATrailingOne() {
        open(main, R.id.nav_zone, 0);
        pick(R.id.numberPickerZoneNo, 51);
        // As the test name says, zones 51 and 52 add a trailing "1". Both runs use the screen's
        // default switch and attribute.
        sends(R.id.btnSet5, "12345612512151");
        pick(R.id.numberPickerZoneNo, 52);
        sends(R.id.btnSet5, "12345612522151");
    }

    @Test
    public void zoneDescriptionNeedsText() {
        open(main, R.id.nav_zone, 1);
        assertEquals("Zone Description for SMS", title(main));
        pick(R.id.numberPickerZoneNo2, 3);
        // Text that is only whitespace counts as empty. It gets an error, and no SMS is sent.
        type(main, R.id.EditTextSignature, "  ");
        click(main, R.id.btnSet7);
        assertNull(sent());
        assertEquals("Enter valid string!", error(main, R.id.EditTextSignature));
        type(main, R.id.EditTextSignature, "Front door");
        sends(R.id.btnSet7, "1234562703Front door");
        sends(R.id.btnQuery4, "1234562703");
    }

    @Test
    public void dateAndTimeAreReadBackFromTheShownText() {
        open(main, R.id.nav_time, 0);
        assertEquals("Date & Time Setting", title(main));
        String shown = ((TextView) main.findViewById(R.id.textInputDate)).getText().toString();
        // The default date shown has the form dd/Mon/yyyy, for example "05/Mar/2026".
        assertTrue(shown, shown.matches("\\d\\d/[A-Z][a-z][a-z]/\\d{4}"));
        type(main, R.id.textInputDate, "05/Mar/2026");
        type(main, R.id.textInputTime, "14:07");
        // The shown date and time are read back and sent after "20" as year, month, day, hour and
        // minute, with seconds "00". For example, 05/Mar/2026 14:07 becomes 20260305140700.
        sends(R.id.btnSet13, "1234562020260305140700");
        sends(R.id.btnQuery6, "12345620");
    }

    @Test
    public void delaysAndSirenPeriodAddThePickedValue() {
        String[] titles = {"Arm Delay", "Entry Delay", "Siren Period"};
        // The codes follow menu rows 1 to 3, and the picked value 5 is sent zero-padded as "05".
        String[] codes = {"172", "171", "22"};
        for (int row = 1; row <= 3; row++) {
            open(main, R.id.nav_time, row);
            assertEquals(titles[row - 1], title(main));
            pick(R.id.numberPicker2, 5);
            sends(R.id.btnSet4, "123456" + codes[row - 1] + "05");
            sends(R.id.btnQuery9, "123456" + codes[row - 1]);
        }
    }

    @Test
    public void scheduledArmDisarm() {
        open(main, R.id.nav_time, 4);
        assertEquals("Scheduled Arm/Disarm", title(main));
        // With no day chosen, Set sends nothing.
        click(main, R.id.btnSet12);
        assertNull(sent());
        click(main, R.id.dayBtn1);
        click(main, R.id.dayBtn3);
        // A second press clears day 3, so only days 1 and 7 stay selected.
        click(main, R.id.dayBtn3);
        click(main, R.id.dayBtn7);
        check(R.id.toggleButton, true);
        sends(R.id.btnSet12, "12345618011000017");
        // Query uses "19" and Delete uses "18" with the same slot "01". Delete All sends slot
        // "00".
        sends(R.id.btnQuery5, "1234561901");
        sends(R.id.btnDelete2, "1234561801");
        sends(R.id.btnDeleteAll, "1234561800");
    }

    @Test
    public void applianceSchedule() {
        open(main, R.id.nav_time, 5);
        assertEquals("Appliance On/Off Schedule", title(main));
        // As on the arm schedule, Set with no day chosen sends nothing.
        click(main, R.id.btnSet15);
        assertNull(sent());
        pick(R.id.numberPicker3, 3);
        pick(R.id.numberPickerOutlet, 4);
        click(main, R.id.dayBtn8);
        click(main, R.id.dayBtn10);
        check(R.id.toggleButton2, true);
        sends(R.id.btnSet15, "1234561503051000031");
        sends(R.id.btnQuery8, "1234561603");
        sends(R.id.btnDelete3, "1234561503");
        // Clear All sends slot "00" after the "15" code.
        sends(R.id.btnClearAll, "1234561500");
    }

    @Test
    public void alarmPhoneNumbers() {
        open(main, R.id.nav_phone, -1);
        pick(R.id.numberPicker1, 3);
        // Set sends nothing while the number field is empty.
        click(main, R.id.btnSet1);
        assertNull(sent());
        type(main, R.id.editTextPhNo1, "5550001111");
        click(main, R.id.chkboxSMS);
        // The slot "03" and the typed number follow "10", and the check box choices come after the
        // comma.
        sends(R.id.btnSet1, "12345610035550001111,12");
        sends(R.id.btnQuery1, "1234561103");
        sends(R.id.btnDelete1, "1234561003");
    }

    @Test
    public void cidClearsTheOtherBoxesAndTheyClearIt() {
        open(main, R.id.nav_phone, -1);
        // Call is checked when the screen opens.
        assertTrue(isChecked(R.id.chkboxCall));
        click(main, R.id.chkboxSMS);
        click(main, R.id.chkboxCID);
        // Checking CID clears both Call and SMS.
        assertFalse(isChecked(R.id.chkboxCall) || isChecked(R.id.chkboxSMS));
        click(main, R.id.chkboxRFID);
        // Checking another box, here RFID, clears CID.
        assertFalse(isChecked(R.id.chkboxCID));
        assertTrue(isChecked(R.id.chkboxRFID));
    }

    @Test
    public void userAndAdminPasswords() {
        open(main, R.id.nav_password, -1);
        type(main, R.id.edittextUserPassword1, "123");
        click(main, R.id.btnSet16);
        // The user password must have exactly four digits.
        assertEquals("Enter 4 digit no!", error(main, R.id.edittextUserPassword1));
        type(main, R.id.edittextUserPassword1, "1234");
        type(main, R.id.edittextUserPassword2, "1235");
        click(main, R.id.btnSet16);
        // Two entries that differ send nothing.
        assertNull(sent());
        type(main, R.id.edittextUserPassword2, "1234");
        sends(R.id.btnSet16, "1234562411234");

        type(main, R.id.edittextAdminPassword1, "654321");
        type(main, R.id.edittextAdminPassword2, "654320");
        click(main, R.id.btnSet11);
        assertNull(sent());
        type(main, R.id.edittextAdminPassword2, "654321");
        click(main, R.id.btnSet11);
        // Matching admin passwords only open a confirmation, so nothing is sent until it is
        // accepted.
        assertNull(sent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Drive.idle();
        // After the confirmation, the command is the "24" code, a "2", and the new admin password.
        assertEquals("123456242654321", sent());
    }

    @Test
    public void soundLevels() {
        open(main, R.id.nav_sound, -1);
        ((SeekBar) main.findViewById(R.id.seekBar1)).setProgress(7);
        ((SeekBar) main.findViewById(R.id.seekBar2)).setProgress(10);
        // The label next to the bar follows the bar's progress.
        assertEquals("7", ((TextView) main.findViewById(R.id.textViewSeekBar1)).getText().toString());
        sends(R.id.btnSet9, "1234562117");
        // Levels are not zero-padded: 10 gives "10" and 7 gives "7".
        sends(R.id.btnSet10, "12345621210");
    }

    @Test
    public void miscSettings() {
        open(main, R.id.nav_misc, -1);
        check(R.id.switchSMSReply, true);
        sends(R.id.btnSMSReply, "123456311");
        // With no notice box changed yet, Set sends "0" after "28".
        sends(R.id.btnSMSNoticeSet, "123456280");
        click(main, R.id.chkboxArm);
        click(main, R.id.chkboxStayArm);
        // Checking Arm or Stay Arm clears None.
        assertFalse(isChecked(R.id.chkboxNone));
        // The chosen boxes send "13" after the "28" code.
        sends(R.id.btnSMSNoticeSet, "1234562813");
        sends(R.id.btnSMSNoticeQuery, "12345628");
        check(R.id.switchSirenOnAlarm, true);
        sends(R.id.btnSirenOnAlarm, "1234563411");
        // The outlet switch was left unchanged and sends "0".
        sends(R.id.btnOutletOnAlarm, "1234563420");
    }

    @Test
    public void noneClearsTheNoticeBoxesAndNoBoxSendsNothing() {
        open(main, R.id.nav_misc, -1);
        click(main, R.id.chkboxDisarm);
        // Checking None clears the other notice boxes.
        click(main, R.id.chkboxNone);
        assertFalse(isChecked(R.id.chkboxDisarm));
        // A second click unchecks None, so no box is checked and Set sends nothing.
        click(main, R.id.chkboxNone);
        click(main, R.id.btnSMSNoticeSet);
        assertNull(sent());
    }

    @Test
    public void rfidNoticeText() {
        open(main, R.id.nav_rfid, 0);
        assertEquals("RFID Notice SMS", title(main));
        pick(R.id.numberPickerRFID1, 7);
        click(main, R.id.btnSet14);
        // Set sends nothing while the notice text is empty.
        assertNull(sent());
        type(main, R.id.EditTextRFIDSignature, "Front");
        // Card 7 becomes "07", and the text follows it.
        sends(R.id.btnSet14, "1234563007Front");
        sends(R.id.btnQuery7, "1234563007");
    }

    @Test
    public void rfidSwipeSettings() {
        open(main, R.id.nav_rfid, 1);
        pick(R.id.numberPickerRFID2, 5);
        check(R.id.switchRFIDNotice, true);
        // Card 5 becomes "05" after the "29" code, and the fields that follow reflect the notice
        // switch being on.
        sends(R.id.btnSet14, "123456290510");
        sends(R.id.btnQuery10, "1234562905");
    }

    // A phone set to Persian formats numbers with its own digits; the panel reads Latin digits
    // only, so each command must come out as it does in English.

    @Test
    @Config(qualifiers = "fa")
    public void zoneAttributesInPersian() {
        // Each of these tests reruns its English version, so every expected text keeps its Latin
        // digits.
        zoneAttributesSetAndQuery();
    }

    @Test
    @Config(qualifiers = "fa")
    public void zoneDescriptionInPersian() {
        zoneDescriptionNeedsText();
    }

    @Test
    @Config(qualifiers = "fa")
    public void dateAndTimeFromThePickerInPersian() {
        open(main, R.id.nav_time, 0);
        type(main, R.id.textInputDate, "05/Mar/2026");
        // Goes through the time picker dialog instead of typing, so the app writes the time text
        // itself under the Persian locale.
        click(main, R.id.textInputTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(14, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Drive.idle();
        // The result must match the English run exactly, which shows the time text is written and
        // read back with Latin digits.
        sends(R.id.btnSet13, "1234562020260305140700");
    }

    @Test
    @Config(qualifiers = "fa")
    public void delaysAndSirenPeriodInPersian() {
        delaysAndSirenPeriodAddThePickedValue();
    }

    @Test
    @Config(qualifiers = "fa")
    public void scheduledArmDisarmInPersian() {
        scheduledArmDisarm();
    }

    @Test
    @Config(qualifiers = "fa")
    public void applianceScheduleInPersian() {
        applianceSchedule();
    }

    @Test
    @Config(qualifiers = "fa")
    public void alarmPhoneNumbersInPersian() {
        alarmPhoneNumbers();
    }

    @Test
    @Config(qualifiers = "fa")
    public void rfidNoticeTextInPersian() {
        rfidNoticeText();
    }

    @Test
    @Config(qualifiers = "fa")
    public void rfidSwipeSettingsInPersian() {
        rfidSwipeSettings();
    }
}
