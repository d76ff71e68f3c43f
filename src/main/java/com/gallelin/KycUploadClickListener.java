/*
 * Opens a fresh image picker for the KYC screen on each click, with fixed image and folder names.
 * It wires KycImageResultListener for a received image and KycImagePickCancelListener for a cancel
 * before calling start.
 */
package com.gallelin;

import android.graphics.Color;
import android.view.View;

import com.norvalia.ImagePickerNew.ImagePickerBuilder;

class KycUploadClickListener implements View.OnClickListener {
    final KYCUpload kycUpload;

    KycUploadClickListener(KYCUpload upload) {
        this.kycUpload = upload;
    }

    @Override
    public void onClick(View v) {
        ImagePickerBuilder picker = new ImagePickerBuilder(this.kycUpload, 0);

        picker.setOnImageReceivedListener(new KycImageResultListener(this));
        picker.setImageName("DrivingCard");
        picker.setFolderName("DemoKYCFolder");
        picker.setColor(Color.CYAN);
        picker.setOnPickCancelListener(new KycImagePickCancelListener(this));
        picker.start();

    }
}
