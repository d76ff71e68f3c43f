package com.gallelin;

import com.norvalia.ImagePickerNew.ImagePicker;

/**
 * Does nothing when no image is picked, so any earlier selection is kept.
 */
class ImagePickerEmptyCallback implements ImagePicker.OnNoImageListener {
    final KycUploadScreen kycScreen;

    ImagePickerEmptyCallback(KycUploadScreen kcs) {
        kycScreen = kcs;
    }

    @Override
    public void onNoImage() {
        // Intentionally left empty.
    }
}
