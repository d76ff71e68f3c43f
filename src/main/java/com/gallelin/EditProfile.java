/*
 * Shows the stored first name, last name, e-mail and city in editable fields, and Save sends them
 * to the web method UpdateProfile through FormRequest. ProfileSaveResult receives the result code.
 */
package com.gallelin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.norvalia.model.AppPrefs;

/** Edits name, e-mail and city; Save sends UpdateProfile and keeps the values once it succeeds. */
public class EditProfile extends AppCompatActivity {
    EditText firstNameInput;
    EditText lastNameInput;
    EditText emailInput;
    EditText cityInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editprofile);
        getSupportActionBar().setTitle(R.string.edit_profile);
        firstNameInput = (EditText) findViewById(R.id.fname);
        lastNameInput = (EditText) findViewById(R.id.lname);
        emailInput = (EditText) findViewById(R.id.profile_email);
        cityInput = (EditText) findViewById(R.id.city);
        // The fields start from the values AppPrefs holds.
        firstNameInput.setText(AppPrefs.getFirstName());
        lastNameInput.setText(AppPrefs.getLastName());
        emailInput.setText(AppPrefs.getEmail());
        cityInput.setText(AppPrefs.getCity());
        findViewById(R.id.profile_save).setOnClickListener(new ProfileSaveClickListener(this));
    }

    /**
     * Values go out untrimmed, as typed. FormRequest.field turns a null into an empty value.
     */
    void save() {
        String fields = FormRequest.field("FNAME", firstNameInput.getText().toString())
                + FormRequest.field("LNAME", lastNameInput.getText().toString())
                + FormRequest.field("EMAIL", emailInput.getText().toString())
                + FormRequest.field("CITY", cityInput.getText().toString());
        new FormRequest(this, fields, new ProfileSaveResult(this)).call("UpdateProfile");
    }
}
