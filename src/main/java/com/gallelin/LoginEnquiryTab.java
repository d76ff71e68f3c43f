package com.gallelin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvalia.LoginController;

/**
 * Launcher: the login tab (user id and password, then the login OTP where the server asks for it,
 * then HomePage) and the SMS mode tab.
 */
public class LoginEnquiryTab extends AppCompatActivity {
    EditText userIdField;
    EditText passwordField;
    LinearLayout loginForm;
    LinearLayout smsModeLayout;
    LoginController loginController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginenquirytab);
        userIdField = (EditText) findViewById(R.id.etUserId);
        passwordField = (EditText) findViewById(R.id.etPassword);
        loginForm = (LinearLayout) findViewById(R.id.loginForm);
        smsModeLayout = (LinearLayout) findViewById(R.id.smsModeLayout);

        TabLayout tabs = (TabLayout) findViewById(R.id.loginTabs);
        tabs.addTab(tabs.newTab().setText(R.string.tab_login));
        tabs.addTab(tabs.newTab().setText(R.string.tab_sms));
        tabs.addOnTabSelectedListener(new LoginTabSelectedListener(this));

        loginController = new LoginController(this);
        ((Button) findViewById(R.id.btnLogin)).setOnClickListener(new LoginClickListener(this));
    }

    /** Back from SMS mode returns to the login tab. */
    @Override
    protected void onResume() {
        super.onResume();
        ((TabLayout) findViewById(R.id.loginTabs)).getTabAt(0).select();
    }

    /** After a successful login (and OTP): HomePage replaces the login screen. */
    static void openHome(Activity activity) {
        activity.startActivity(new Intent(activity, HomePage.class));
        activity.finish();
    }

    /** Tab 0 shows the login form, tab 1 SMS mode. */
    void showTab(int position) {
        if (position == 0) {
            loginForm.setVisibility(LinearLayout.VISIBLE);
            smsModeLayout.setVisibility(LinearLayout.GONE);
        } else {
            loginForm.setVisibility(LinearLayout.GONE);
            smsModeLayout.setVisibility(LinearLayout.VISIBLE);
            startActivity(new Intent(this, SMSActivityList.class));
        }
    }
}
