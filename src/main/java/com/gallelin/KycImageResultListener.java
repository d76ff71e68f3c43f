/*
 * Takes the image URI returned by the KYC picker, shows it on KYCUpload and stores an encoded copy
 * at quality 40 with its extension.
 */
package com.gallelin;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norvalia.BasePage;
import com.norvalia.ImagePickerNew.ImagePickerBuilder;

class KycImageResultListener implements ImagePickerBuilder.OnImageReceivedListener {
    final KycUploadClickListener clickListener;

    KycImageResultListener(KycUploadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onImageReceived(Uri uri) {
        // The type test is a case-sensitive substring match on the whole URI string, so a path
        // ending in .PNG is rejected.
        if (uri.toString().contains(".jpg") || uri.toString().contains(".jpeg") || uri.toString().contains(".png")) {

            clickListener.kycUpload.kycImageView.setImageURI(uri);
            Bitmap bm = BasePage.loadBitmap(clickListener.kycUpload, uri);

            // PNG is tested first, so any URI containing .png is encoded as PNG. Both .jpg and
            // .jpeg end up as JPEG with extension jpg.
            if (uri.toString().contains(".png")) {
                clickListener.kycUpload.imageExtension = "png";
                clickListener.kycUpload.encodedImage = BasePage.encodeImage(bm, Bitmap.CompressFormat.PNG, 40);
            } else {
                clickListener.kycUpload.imageExtension = "jpg";
                clickListener.kycUpload.encodedImage = BasePage.encodeImage(bm, Bitmap.CompressFormat.JPEG, 40);
            }

        } else {
            BasePage.showMessage(clickListener.kycUpload, "Support Only Image Formats(JPG,PNG)", R.drawable.error);
        }
    }
}
