/*
 * Compares the typed PIN with the one stored under "appPIN". It opens the profile list only on a
 * match and otherwise shows an error on the field.
 */
package com.fenrira.waltechg_101.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.fenrira.waltechg_101.R;

/**
 * Asks for the stored app PIN before the profile list opens.
 */
public class EnterPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);

        setTitle("Enter App PIN");
    }

    public void onClickEnter(View view) {

        final EditText pin = (EditText) findViewById(R.id.editTextAppPIN);
        final String string_pin = pin.getText().toString();
        final String appPIN = getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE)
                .getString("appPIN", "");

        // Blank input is rejected before the comparison, so an empty entry never matches, even
        // when no PIN is stored and the lookup returns its empty default.
        if (string_pin.isEmpty()) {
            pin.setError(getResources().getString(R.string.blank_field_error));
        } else if (!string_pin.equals(appPIN)) {
            pin.setError("Wrong PIN!");
        } else {
            startActivity(new Intent(getApplicationContext(), ProfilesActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            // Finishing keeps this screen out of the back stack, so Back from the profile list
            // does not ask for the PIN again.
            finish();
        }
    }
}
