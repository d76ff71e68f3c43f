package com.gallelin;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norvalia.BasePage;
import com.norvalia.ImagePickerNew.ImagePicker;

class KycImagePickListener implements ImagePicker.OnImagePickedListener {
    final ElectionCardPickClickListener kycUpload;

    KycImagePickListener(ElectionCardPickClickListener klc) {
        kycUpload = klc;
    }

    @Override
    public void onImagePicked(Uri uri) {
        // The format test is a case-sensitive substring match on the whole URI. ".JPG", or a
        // content URI with no extension, is rejected.
        if (!(uri.toString().contains(".jpg")
                || uri.toString().contains(".jpeg")
                || uri.toString().contains(".png"))) {
            BasePage.showMessage(kycUpload.kycUpload,"Support Only Image Formats(JPG,PNG)", R.drawable.error);
        }else {
            kycUpload.kycUpload.electionCardImage.setImageURI(uri);
            Bitmap  bitmap = BasePage.getBitmap(kycUpload.kycUpload,uri);
            // Only ".png" gets PNG. Both ".jpg" and ".jpeg" are stored with type "jpg".
            if (uri.toString().contains(".png")) {
                kycUpload.kycUpload.electionCardType = "png";
                // Quality 40 affects only JPEG. Bitmap.compress ignores quality for lossless PNG.
                kycUpload.kycUpload.electionCardData = BasePage.encodeImage(bitmap,
                        Bitmap.CompressFormat.PNG, 40);
            } else {
                kycUpload.kycUpload.electionCardType = "jpg";
                kycUpload.kycUpload.electionCardData = BasePage.encodeImage(bitmap,
                        Bitmap.CompressFormat.JPEG, 40);
            }
        }
    }
}
