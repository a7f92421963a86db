/*
 * Collects a new app PIN in two fields and checks that both are filled and equal. It then saves
 * the PIN in the app's private preferences and moves on to the profile list.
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
 * Shown while no app PIN is stored. The new PIN is entered twice and stored as "appPIN".
 */
public class CreatePasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);

        setTitle("Create App PIN");
    }

    /**
     * The checks run in order and stop at the first failure, so only one field shows an error at a
     * time. For example, if both fields are empty, only the first field gets the blank error.
     */
    public void onClickCreate(View view) {

        final EditText newPIN = (EditText) findViewById(R.id.editTextNewPIN);
        final EditText confirmPIN = (EditText) findViewById(R.id.editTextConfirmPIN);
        final String string_new = newPIN.getText().toString();
        final String string_confirm = confirmPIN.getText().toString();

        if (string_new.isEmpty()) {
            newPIN.setError(getResources().getString(R.string.blank_field_error));
        } else if (string_confirm.isEmpty()) {
            confirmPIN.setError(getResources().getString(R.string.blank_field_error));
        } else if (!string_new.equals(string_confirm)) {
            confirmPIN.setError("PINs don't match!");
        } else {
            // apply() writes in the background. EnterPasswordActivity later reads this same file
            // and "appPIN" key.
            getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE)
                    .edit().putString("appPIN", string_new).apply();

            startActivity(new Intent(getApplicationContext(), ProfilesActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            // Finishing removes this screen, so Back from the profile list cannot return to PIN
            // creation.
            finish();
        }
    }
}
