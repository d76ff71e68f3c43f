/*
 * On confirming the sign-out dialog, it sets the slide-in-from-left transition and calls signOut
 * on the home page.
 */
package com.gallelin;

import android.content.DialogInterface;

class SignOutClickListener implements DialogInterface.OnClickListener {
    final HomePage homePage;

    SignOutClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {    // perform logout
        this.homePage.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        homePage.signOut(this.homePage);
    }
}
