/*
 * Cancel callback for the KYC image picker started by KycUploadClickListener. Cancelling leaves
 * the image and encoded data already held by KYCUpload as they were.
 */
package com.gallelin;

import com.norvalia.ImagePickerNew.ImagePickerBuilder;

class KycImagePickCancelListener implements ImagePickerBuilder.OnPickCancelListener {
    final KycUploadClickListener kycUploadListener;

    KycImagePickCancelListener(KycUploadClickListener kycUploadListener) {
        this.kycUploadListener = kycUploadListener;
    }

    @Override
    public void onPickCancelled() {
        // Nothing to do when picking is cancelled.
    }
}
