/*
 * Shows the logged-in member's stored profile as one formatted text, with an Edit button.
 */
package com.gallelin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.norvalia.model.AppPrefs;

/** The profile login stored; Edit opens EditProfile, and coming back shows the saved values. */
public class MyProfile extends AppCompatActivity {
    TextView profileText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile);
        getSupportActionBar().setTitle(R.string.profile);
        profileText = (TextView) findViewById(R.id.profile_text);
        findViewById(R.id.profile_edit).setOnClickListener(new ProfileEditClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built in onResume rather than onCreate, so the text is read again from AppPrefs every
        // time the screen comes back, including after an edit. The seven values fill
        // profile_details in this order.
        profileText.setText(getString(R.string.profile_details, AppPrefs.getDisplayName(), AppPrefs.getFirmName(),
                AppPrefs.getMemberCode(), AppPrefs.getMobileNo(), AppPrefs.getEmail(), AppPrefs.getCity(),
                AppPrefs.getAddress()));
    }
}
