/*
 * Forwards each click on its view to EditProfile.save.
 */
package com.gallelin;

import android.view.View;

class ProfileSaveClickListener implements View.OnClickListener {
    final EditProfile screen;

    ProfileSaveClickListener(EditProfile screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.save();
    }
}
