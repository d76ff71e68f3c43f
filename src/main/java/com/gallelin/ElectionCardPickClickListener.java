/*
 * Opens an image picker for the election card on the KYC upload screen, naming the image
 * "ElectionCard" in "DemoKYCFolder". A picked image goes to KycImagePickListener and a cancelled
 * pick to ImagePickCancelListener; both receive this listener so they can reach kycUpload.
 */
package com.gallelin;

import android.graphics.Color;
import android.view.View;

import com.norvalia.ImagePickerNew.ImagePicker;

class ElectionCardPickClickListener implements View.OnClickListener {
    final KYCUpload kycUpload;

    ElectionCardPickClickListener(KYCUpload ku) {
        kycUpload = ku;
    }

    @Override
    public void onClick(View view) {
        ImagePicker imagePicker = new ImagePicker(kycUpload,0);
        imagePicker.setOnImagePickedListener(new KycImagePickListener(ElectionCardPickClickListener.this));
        imagePicker.setImageName("ElectionCard");
        imagePicker.setFolderName("DemoKYCFolder");
        imagePicker.setColor(Color.CYAN);
        imagePicker.setOnNoImageListener(new ImagePickCancelListener(ElectionCardPickClickListener.this));
        imagePicker.show();
    }
}
