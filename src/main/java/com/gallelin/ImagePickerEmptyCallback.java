/*
 * No-image callback for the KYC upload picker; it does nothing, so a cancelled pick leaves the
 * screen's current image and data unchanged.
 */
package com.gallelin;

import com.norvalia.ImagePickerNew.ImagePicker;

class ImagePickerEmptyCallback implements ImagePicker.OnNoImageListener {
    final KYCUpload kycScreen;

    ImagePickerEmptyCallback(KYCUpload kcs) {
        kycScreen = kcs;
    }

    @Override
    public void onNoImage() {
        // Intentionally left empty.
    }
}
