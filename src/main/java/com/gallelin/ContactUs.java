/*
 * Shows the stored customer-care number, e-mail, site and address in one text formatted by
 * contact_details; Back opens HomePage and finishes this screen.
 */
package com.gallelin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.norvalia.model.AppPrefs;

/** The customer-care number, e-mail, site and address that login stored. */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        getSupportActionBar().setTitle(R.string.contactus);
        ((TextView) findViewById(R.id.contact_text)).setText(getString(R.string.contact_details,
                AppPrefs.getCustomerCareNo(), AppPrefs.getCustomerCareEmail(), AppPrefs.getCustomerCareSite(),
                AppPrefs.getCustomerCareAddress()));
    }

    @Override
    public void onBackPressed() {
        // Back always lands on HomePage, not on whatever screen came before.
        startActivity(new Intent(this, HomePage.class));
        finish();
    }
}
