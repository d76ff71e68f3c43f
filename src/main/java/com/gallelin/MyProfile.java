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
        setContentView(R.layout.g3_myprofile);
        getSupportActionBar().setTitle(R.string.g3_profile);
        profileText = (TextView) findViewById(R.id.g3_profile_text);
        findViewById(R.id.g3_profile_edit).setOnClickListener(new ProfileEditClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        profileText.setText(getString(R.string.g3_profile_details, AppPrefs.getDisplayName(), AppPrefs.getFirmName(),
                AppPrefs.getMemberCode(), AppPrefs.getMobileNo(), AppPrefs.getEmail(), AppPrefs.getCity(),
                AppPrefs.getAddress()));
    }
}
