/*
 * KYC form: five document numbers plus two optional images, sent together to the web method
 * UploadKYC by upload(). The pick buttons open image pickers, and the submit button's listener
 * calls upload with the typed numbers. KycUploadResult shows the server's message. The activity's
 * results are forwarded to ImagePickerBuilder so a picker can deliver its image.
 */
package com.gallelin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvalia.ImagePickerNew.ImagePickerBuilder;

/**
 * KYC upload: PAN and at least one of Aadhaar, election card, GST or driving licence number, with
 * two optional document images (Base64), sent as the web method UploadKYC.
 */
public class KYCUpload extends AppCompatActivity {
    EditText panInput;
    EditText aadhaarInput;
    EditText electionCardInput;
    EditText gstInput;
    EditText drivingLicenseInput;
    ImageView kycImageView;
    ImageView electionCardImage;
    /**
     * Image data and types start empty. Until an image is picked, upload sends these fields as
     * empty values.
     */
    String imageExtension = "";
    String encodedImage = "";
    String electionCardType = "";
    String electionCardData = "";

    /**
     * Sends the given numbers together with the current image fields in one request. A null number
     * goes out empty through FormRequest.field.
     */
    void upload(String pan, String aadhaar, String ecard, String gst, String dl) {
        String fields = FormRequest.field("PANNO", pan) + FormRequest.field("AADHAARNO", aadhaar)
                + FormRequest.field("ECARDNO", ecard) + FormRequest.field("GSTNO", gst)
                + FormRequest.field("DLNO", dl)
                + FormRequest.field("IMAGE", encodedImage) + FormRequest.field("IMAGETYPE", imageExtension)
                + FormRequest.field("ECARDIMAGE", electionCardData) + FormRequest.field("ECARDIMAGETYPE", electionCardType);
        // KycUploadResult shows STMSG with a success icon for code "0" and an error icon
        // otherwise.
        new FormRequest(this, fields, new KycUploadResult(this)).call("UploadKYC");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kycupload);
        getSupportActionBar().setTitle(R.string.kyc);
        panInput = (EditText) findViewById(R.id.pan);
        aadhaarInput = (EditText) findViewById(R.id.aadhaar);
        electionCardInput = (EditText) findViewById(R.id.ecard);
        gstInput = (EditText) findViewById(R.id.gst);
        drivingLicenseInput = (EditText) findViewById(R.id.dl);
        kycImageView = (ImageView) findViewById(R.id.kyc_image);
        electionCardImage = (ImageView) findViewById(R.id.ecard_image);
        findViewById(R.id.kyc_pick).setOnClickListener(new KycUploadClickListener(this));
        findViewById(R.id.ecard_pick).setOnClickListener(new ElectionCardPickClickListener(this));
        findViewById(R.id.kyc_submit).setOnClickListener(new KycSubmitClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is handed on so the picker started from this activity can receive
        // the chosen image.
        ImagePickerBuilder.onActivityResult(requestCode, resultCode, data);
    }
}
