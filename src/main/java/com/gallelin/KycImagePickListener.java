/*
 * Accepts an election card image picked for KYCUpload, shows it, and stores its type and
 * compressed encoding on the screen.
 */
package com.gallelin;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norvalia.BasePage;
import com.norvalia.ImagePickerNew.ImagePicker;

class KycImagePickListener implements ImagePicker.OnImagePickedListener {
    final ElectionCardPickClickListener clickListener;

    KycImagePickListener(ElectionCardPickClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onImagePicked(Uri uri) {
        // The format test is a substring match on the whole URI text, so a path ending in
        // photo.jpg passes, while a content URI with no extension is rejected with the JPG/PNG
        // message.
        if (!(uri.toString().contains(".jpg")
                || uri.toString().contains(".jpeg")
                || uri.toString().contains(".png"))) {
            BasePage.showMessage(clickListener.kycUpload,"Support Only Image Formats(JPG,PNG)", R.drawable.error);
        }else {
            clickListener.kycUpload.electionCardImage.setImageURI(uri);
            Bitmap  bitmap = BasePage.getBitmap(clickListener.kycUpload,uri);
            // PNG wins: a URI containing both ".png" and ".jpg" is stored as png; every other
            // accepted URI, including ".jpeg", is encoded as JPEG with type "jpg", both at quality
            // setting 40.
            if (uri.toString().contains(".png")) {
                clickListener.kycUpload.electionCardType = "png";
                clickListener.kycUpload.electionCardData = BasePage.encodeImage(bitmap,
                        Bitmap.CompressFormat.PNG, 40);
            } else {
                clickListener.kycUpload.electionCardType = "jpg";
                clickListener.kycUpload.electionCardData = BasePage.encodeImage(bitmap,
                        Bitmap.CompressFormat.JPEG, 40);
            }
        }
    }
}
