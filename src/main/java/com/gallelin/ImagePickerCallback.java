/*
 * Image picker callback tied to a KYC upload screen; its completion handler does nothing.
 */
package com.gallelin;

import com.norvalia.ImagePickerNew.ImagePicker;

class ImagePickerCallback implements ImagePicker.Callback {
    final KYCUpload owner;

    ImagePickerCallback(KYCUpload host) {
        this.owner = host;

    }

    @Override
    public void onComplete() {

    }

}
