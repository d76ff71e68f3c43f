/*
 * Opens the profile editing screen when the owning profile screen's edit control is clicked,
 * starting EditProfile with an explicit intent.
 */
package com.gallelin;

import android.content.Intent;
import android.view.View;

class ProfileEditClickListener implements View.OnClickListener {
    final MyProfile owner;

    ProfileEditClickListener(MyProfile profile) {
        this.owner = profile;
    }

    @Override
    public void onClick(View v) {
        Intent startIntent = new Intent(owner, EditProfile.class);
        owner.startActivity(startIntent);
    }
}
