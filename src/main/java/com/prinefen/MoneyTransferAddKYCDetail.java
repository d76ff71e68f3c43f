/*
 * Runs the KYC detail form, which has three upload slots: two proofs and a customer photo. Each
 * slot can hold a picked image or a picked PDF, and the content is stored Base64-encoded in
 * AppSession along with its type, "jpeg" or "pdf". The field selected_case tells onActivityResult
 * which slot a pick fills, and onActionCode chooses between the PDF chooser and the image picker.
 * A PDF pick must pass a read-storage permission check; while the prompt is open the pick waits in
 * data1, and onRequestPermissionsResult replays it. The launching "from" extra picks the mode:
 * "MTR" restores the stored proofs and values, and "MTH" prefills the customer mobile. Proof types
 * come from a local table, or from a server request when that table is empty.
 */
package com.prinefen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.GlobalVariables;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.asynctask.ListDataRequest;
import com.norvalia.beans.KycProofType;
import com.norvalia.imagepicker.ImagePicker;
import com.norvalia.interfaces.ActionCodeListener;
import com.prinefen.recipient.SimpleTextAdapter;
import com.prinefen.model.AppSession;
import com.prinefen.model.ServiceConfig;

import java.util.ArrayList;

public class MoneyTransferAddKYCDetail extends MoneyTransferMenu implements ActionCodeListener {

    ImageView imageUploadPh1, imageUploadPh2;
    BasePage basePage;
    /**
     * Both lists are static, so their contents belong to the class rather than to one screen
     * instance. Only a PDF pick clears them.
     */
    static ArrayList<String> selectedPath = new ArrayList<>();
    Intent intent;
    Spinner spinner;
    ImageView imageUploadPh3;
    /**
     * Values 1, 2 and 3 send a pick result to the first proof, the second proof and the customer
     * photo. Any other value makes onActivityResult store nothing.
     */
    int selected_case;
    DatabaseHelper dbHelper;
    ArrayList<KycProofType> kycList;
    EditText etProofValue, etmpin, etmobno, etUCN;
    TextInputLayout inputLayoutBene;
    Button btnSubmit;
    CheckBox chkboxKyc;
    /**
     * The order lines up with onActionCode, where code 0 means PDF and any other code means image.
     */
    CharSequence[] proofTypeNames = {"PDF", "Image"};
    TextView pdftxtview1, pdftxtview2, pdftxtview3;
    SimpleTextAdapter ptypeadapter;
    /**
     * Keeps the last PDF pick result while read permission is requested, so that
     * onRequestPermissionsResult can process it afterwards.
     */
    Intent data1;
    String mobileNumber = "";
    /**
     * Filled from the launching intent's "from" extra. "MTR" and "MTH" are compared
     * case-insensitively in onCreate, resetForm and onBackPressed.
     */
    String fromScreen = "";
    static ArrayList<String> selectedFile = new ArrayList<>();

    /**
     * Builds kycList from the local proof-type table and shows it in the spinner. When there is no
     * cursor or no rows, it starts a server request instead, whose result goes to KycListCallback
     * rather than back here.
     */
    public void loadProof() {
        Cursor cursor = dbHelper.getTableData(DatabaseHelper.TABLE_PROOF_TYPES);
        kycList = new ArrayList<>();
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            String prooftype;

            // The do-while reads a row before its first check. This works because the count check
            // above guarantees a first row. Each row becomes one KycProofType holding its ID and
            // ProofName.
            do {
                prooftype = cursor.getString(cursor.getColumnIndex("ProofName"));
                int id = cursor.getInt(cursor.getColumnIndex("ID"));

                KycProofType proofType = new KycProofType();
                proofType.setId(id);
                proofType.setName(prooftype);
                kycList.add(proofType);

            } while (cursor.moveToNext());

            populateProof(kycList);
        } else {

            try {
                ListDataRequest listRequest = new ListDataRequest(this, new KycListCallback(this), "IDC", "IDN");
                listRequest.start("EKO_GetIDTypeList");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The cursor is closed on both branches, including when the server request was started
        // instead.
        if (cursor != null) cursor.close();
    }


    /**
     * Returns the form to blank: PDF labels hidden, gallery icons on green in all three slots,
     * text fields emptied and the confirm box unticked. Proofs already stored in AppSession are
     * left as they are.
     */
    final void resetForm() {
        pdftxtview1.setVisibility(View.GONE);
        pdftxtview2.setVisibility(View.GONE);
        pdftxtview3.setVisibility(View.GONE);
        // A PDF pick hid the slot's image, which is the slot's only way to be tapped again.
        imageUploadPh1.setVisibility(View.VISIBLE);
        imageUploadPh2.setVisibility(View.VISIBLE);
        imageUploadPh3.setVisibility(View.VISIBLE);
        // The mobile field is cleared only in "MTH" mode. In "MTR" mode onCreate hides it.
        if (fromScreen.equalsIgnoreCase("MTH")) {
            etmobno.setText("");
        }

        // Setting the stored adapter again puts the spinner back on its first entry.
        spinner.setAdapter(ptypeadapter);


        etProofValue.setText("");
        etmpin.setText("");
        etUCN.setText("");

        // The two-argument getDrawable with a theme exists from Lollipop on. Older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageUploadPh1.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
            imageUploadPh2.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
            imageUploadPh3.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
        } else {
            imageUploadPh1.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
            imageUploadPh2.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
            imageUploadPh3.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
        }

        // getColor with a theme argument exists from Marshmallow on, hence the same split as for
        // the icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageUploadPh1.setBackgroundColor(getResources().getColor(R.color.green, null));
            imageUploadPh2.setBackgroundColor(getResources().getColor(R.color.green, null));
            imageUploadPh3.setBackgroundColor(getResources().getColor(R.color.green, null));
        } else {
            imageUploadPh1.setBackgroundColor(getResources().getColor(R.color.green));
            imageUploadPh2.setBackgroundColor(getResources().getColor(R.color.green));
            imageUploadPh3.setBackgroundColor(getResources().getColor(R.color.green));
        }
        chkboxKyc.setChecked(false);
    }

    /**
     * A positive stored proof type position is preselected in the spinner. A position of 0 keeps
     * the default first item.
     */
    public void populateProof(ArrayList<KycProofType> list) {

        // ptypeadapter keeps this adapter so that resetForm can put it back on the spinner later.
        SimpleTextAdapter custome = new SimpleTextAdapter(MoneyTransferAddKYCDetail.this, R.layout.listview_raw, list);
        ptypeadapter = custome;
        spinner.setAdapter(custome);


        if (AppSession.getProofTypePosition() > 0) {
            spinner.setSelection(AppSession.getProofTypePosition());

        }
    }


    @Override
    public void onActionCode(int whichCode) {
        //0 for pdf, anything else for image
        try {
            if (whichCode == 0) {
                // Each PDF pick starts from empty static lists. An image pick leaves them
                // untouched.
                selectedPath.clear();
                selectedFile.clear();
                // The chooser is limited to openable PDF content. Its result comes back to
                // onActivityResult under pdfRequestCode.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, GlobalVariables.pdfRequestCode);

            } else {
                //for image
                ImagePicker.pickImage(this, GlobalVariables.imageRequestCode);
            }
        } catch (Exception e) {
            // A failure to launch either picker is only printed, and the form stays as it was.
            e.printStackTrace();
        }
    }


    /**
     * Routes a pick result to the slot named by selected_case. Images are stored as Base64 JPEG at
     * quality 40. PDFs first need read permission, then are stored Base64-encoded and shown by
     * file name in place of the slot image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == GlobalVariables.imageRequestCode) {
            Bitmap bitmap = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
            // A null bitmap leaves every slot as it was.
            if (bitmap != null) {
                Bitmap b6;
                // These are separate ifs, but selected_case holds one value, so at most one slot
                // changes. Slots 1 and 2 map to Proof1 and Proof2, and slot 3 maps to Photo.
                if (selected_case == 1) {
                    // Hiding the label and showing the image undoes an earlier PDF pick in the
                    // same slot.
                    pdftxtview1.setVisibility(View.GONE);
                    imageUploadPh1.setVisibility(View.VISIBLE);
                    imageUploadPh1.setImageBitmap(bitmap);
                    b6 = bitmap;
                    // The bitmap is compressed as JPEG at quality 40 before encoding. In "MTR"
                    // mode, onCreate decodes any stored type other than "pdf" back into a bitmap.
                    AppSession.setProof1(BasePage.encodeBitmapToBase64(b6, Bitmap.CompressFormat.JPEG, 40));
                    AppSession.setProof1Type("jpeg");
                }

                if (selected_case == 2) {
                    pdftxtview2.setVisibility(View.GONE);
                    imageUploadPh2.setVisibility(View.VISIBLE);
                    imageUploadPh2.setImageBitmap(bitmap);
                    b6 = bitmap;
                    AppSession.setProof2(BasePage.encodeBitmapToBase64(b6, Bitmap.CompressFormat.JPEG, 40));
                    AppSession.setProof2Type("jpeg");
                }

                if (selected_case == 3) {
                    pdftxtview3.setVisibility(View.GONE);
                    imageUploadPh3.setVisibility(View.VISIBLE);
                    imageUploadPh3.setImageBitmap(bitmap);
                    b6 = bitmap;
                    AppSession.setPhoto(BasePage.encodeBitmapToBase64(b6, Bitmap.CompressFormat.JPEG, 40));
                    AppSession.setPhotoType("jpeg");

                }
            }

        } else if (requestCode == GlobalVariables.pdfRequestCode) {
            // Null data, meaning nothing came back from the chooser, is ignored.
            if (data != null) {
                // Saved so the same pick can be processed once permission is granted.
                data1 = data;

                // Check Read External Storage permission
                if (ContextCompat.checkSelfPermission(MoneyTransferAddKYCDetail.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        // Whether or not a rationale is due, the same request is made. The answer
                        // arrives in onRequestPermissionsResult with pdfRequestCode as its request
                        // code.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                GlobalVariables.pdfRequestCode);

                    } else {

                        // No explanation needed, we can request the permission.

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                GlobalVariables.pdfRequestCode);

                    }
                } else {
                    String realPath1 = "";
                    // The picked URI is resolved to a file, and the whole file is Base64-encoded.
                    // A null or empty result stores nothing and changes no slot.
                    realPath1 = basePage.encodeFileToBase64(basePage.resolveFile(data.getData(), MoneyTransferAddKYCDetail.this));
                    String filename = "";
                    // The display name only feeds the slot label here and is not saved to
                    // AppSession. In "MTR" mode, onCreate takes the label text from getProof1Name,
                    // getProof2Name and getPhotoName.
                    filename = basePage.getFileName(data.getData(), MoneyTransferAddKYCDetail.this);
                    if (realPath1 != null) {
                        if (!realPath1.equalsIgnoreCase("")) {
                            if (selected_case == 1) {
                                AppSession.setProof1(realPath1);
                                AppSession.setProof1Type("pdf");
                                // With the image hidden, the label becomes the slot's tap target
                                // through its own click listener.
                                imageUploadPh1.setVisibility(View.GONE);
                                pdftxtview1.setVisibility(View.VISIBLE);
                                pdftxtview1.setText(filename);
                            }

                            if (selected_case == 2) {
                                AppSession.setProof2(realPath1);
                                AppSession.setProof2Type("pdf");
                                imageUploadPh2.setVisibility(View.GONE);
                                pdftxtview2.setVisibility(View.VISIBLE);
                                pdftxtview2.setText(filename);
                            }

                            if (selected_case == 3) {
                                AppSession.setPhoto(realPath1);
                                AppSession.setPhotoType("pdf");
                                imageUploadPh3.setVisibility(View.GONE);
                                pdftxtview3.setVisibility(View.VISIBLE);
                                pdftxtview3.setText(filename);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the stored proof type position back to the default proof index, so the next visit
     * preselects the default proof.
     */
    @Override
    public void onBackPressed() {
        AppSession.setProofTypePosition(GlobalVariables.defaultProofIndex);

        // In "MTH" mode only RESULT_OK is returned. Otherwise the empty intent made in onCreate
        // carries GlobalVariables.kycStatus under "status".
        if (fromScreen.equalsIgnoreCase("MTH")) {
            MoneyTransferAddKYCDetail.this.setResult(RESULT_OK);
        } else {

            intent.putExtra("status", GlobalVariables.kycStatus);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_kyc_detail);

        intent = getIntent();

        // The extra must be read now, because intent is replaced with an empty Intent a few lines
        // below.
        fromScreen = intent.getStringExtra("from");


        kycList = new ArrayList<KycProofType>();
        dbHelper = new DatabaseHelper(this);

        // From here on, intent is the result intent, not the launching one. onBackPressed fills it
        // in and returns it.
        intent = new Intent();
        etProofValue = (EditText) findViewById(R.id.edit_proofvalue);
        etmpin = (EditText) findViewById(R.id.edit_pin_pwd);
        etmobno = (EditText) findViewById(R.id.edit_mobno);
        etUCN = (EditText) findViewById(R.id.edit_ucn);
        inputLayoutBene = (TextInputLayout) findViewById(R.id.intMob);

        btnSubmit = (Button) findViewById(R.id.btn_Submit);
        chkboxKyc = (CheckBox) findViewById(R.id.mtransferConfirm);
        spinner = (Spinner) findViewById(R.id.spinner_proof);
        pdftxtview1 = (TextView) findViewById(R.id.txt_proof1);
        pdftxtview2 = (TextView) findViewById(R.id.txt_proof2);
        pdftxtview3 = (TextView) findViewById(R.id.txt_proof3);
        imageUploadPh1 = (ImageView) findViewById(R.id.proof_1);
        imageUploadPh2 = (ImageView) findViewById(R.id.proof_2);
        imageUploadPh3 = (ImageView) findViewById(R.id.cust_photo);

        // All PDF labels start hidden. The "MTR" restore below may show them again.
        pdftxtview1.setVisibility(View.GONE);
        pdftxtview2.setVisibility(View.GONE);
        pdftxtview3.setVisibility(View.GONE);

        basePage = new BasePage();
        ImagePicker.setImageSize(100, 100);


        // Restores what AppSession holds: the proof number, PIN and UCN when each is non-empty,
        // and each stored slot. The mobile field and its layout are hidden.
        if (fromScreen.equalsIgnoreCase("MTR")) {
            etmobno.setVisibility(View.GONE);
            inputLayoutBene.setVisibility(View.GONE);
            if (AppSession.getProofNo() != null && !AppSession.getProofNo().isEmpty()) {
                etProofValue.setText(AppSession.getProofNo());

            }
            if (AppSession.getPinPassword() != null && !AppSession.getPinPassword().isEmpty()) {
                etmpin.setText(AppSession.getPinPassword());
            }
            if (AppSession.getUcn() != null && !AppSession.getUcn().isEmpty()) {
                etUCN.setText(AppSession.getUcn());
            }

            if (AppSession.getUcn() != null && !AppSession.getUcn().isEmpty()) {
                etUCN.setText(AppSession.getUcn());
            }

            // A stored proof of type "pdf" shows its saved name in the label. Any other type is
            // decoded from Base64, and one that fails to decode leaves the gallery icon in place.
            if (AppSession.getProof1() != null && !AppSession.getProof1().isEmpty()) {
                if (AppSession.getProof1Type().equalsIgnoreCase("pdf")) {
                    imageUploadPh1.setVisibility(View.GONE);
                    pdftxtview1.setVisibility(View.VISIBLE);
                    pdftxtview1.setText(AppSession.getProof1Name());


                } else {
                    Bitmap bitmap;
                    bitmap = basePage.decodeBase64ToBitmap(AppSession.getProof1());
                    if (bitmap != null) {
                        imageUploadPh1.setImageBitmap(bitmap);
                    }
                }
            }

            if (AppSession.getProof2() != null && !AppSession.getProof2().isEmpty()) {
                if ((AppSession.getProof2Type()).equalsIgnoreCase("pdf")) {
                    imageUploadPh2.setVisibility(View.GONE);
                    pdftxtview2.setVisibility(View.VISIBLE);
                    pdftxtview2.setText(AppSession.getProof2Name());
                } else {
                    Bitmap bitmap;
                    bitmap = basePage.decodeBase64ToBitmap(AppSession.getProof2());
                    if (bitmap != null) {
                        imageUploadPh2.setImageBitmap(bitmap);
                    }
                }
            }

            if (AppSession.getPhoto() != null && !AppSession.getPhoto().isEmpty()) {
                if (AppSession.getPhotoType().equalsIgnoreCase("pdf")) {
                    imageUploadPh3.setVisibility(View.GONE);
                    pdftxtview3.setVisibility(View.VISIBLE);
                    pdftxtview3.setText(AppSession.getPhotoName());
                } else {
                    Bitmap bitmap;
                    bitmap = basePage.decodeBase64ToBitmap(AppSession.getPhoto());
                    if (bitmap != null) {
                        imageUploadPh3.setImageBitmap(bitmap);
                    }
                }

                // The confirm box is ticked only when a customer photo is stored. Stored proofs
                // alone leave it unticked.
                chkboxKyc.setChecked(true);

            }
        } else if (fromScreen.equalsIgnoreCase("MTH")) {
            // Prefills the mobile number only when a non-empty customer mobile is stored.
            if (!(ServiceConfig.getCustomerMobile() == null) && !ServiceConfig.getCustomerMobile().equalsIgnoreCase("")) {
                etmobno.setText(ServiceConfig.getCustomerMobile());
            }
        }


        // The image and the PDF label of each slot get their own listeners, so the slot stays
        // tappable whichever of the two is visible.
        imageUploadPh1.setOnClickListener(new ProofImage1ClickListener(this));


        imageUploadPh2.setOnClickListener(new ProofImage2ClickListener(this));


        imageUploadPh3.setOnClickListener(new CustomerPhotoClickListener(this));

        pdftxtview1.setOnClickListener(new KycDetailClickListener(this));
        pdftxtview2.setOnClickListener(new ProofPdf2ClickListener(this));
        pdftxtview3.setOnClickListener(new CustomerPhotoPdfClickListener(this));

        // Called after the views are bound, because populateProof writes to the spinner.
        loadProof();

        btnSubmit.setOnClickListener(new KycSubmitClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.menu_rt, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sign-out is sent as a local "drawer_menu" broadcast, with the logout label under
        // "menu_name". Whatever receives that broadcast acts on it.
        if (id == R.id.action_signout) {

            Intent in = new Intent("drawer_menu");
            in.putExtra("menu_name", getResources().getString(StringResIds.btn_logout));

            LocalBroadcastManager.getInstance(this).sendBroadcast(in);
        } else if (id == R.id.action_recharge_status) {
            new BasePage().showRechargeStatus(this);
        }
        // true is returned for every item, whether or not it was handled here.
        return true;
    }

    /**
     * Only request code 6 is acted on. When permission is granted, the saved PDF pick is replayed
     * through onActivityResult; an empty or denied result shows an error.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        switch (requestCode) {
            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // resume the pending PDF selection
                    try {
                        // data1 is the intent kept when permission was asked for, so the file is
                        // processed now as if it had just been picked.
                        onActivityResult(GlobalVariables.pdfRequestCode, Activity.RESULT_OK, data1);
                    } catch (Exception e) {
                        BasePage.showMessage(MoneyTransferAddKYCDetail.this, getResources().getString(StringResIds.error_occured), R.drawable.error);
                        e.printStackTrace();
                    }
                } else {
                    BasePage.showMessage(this, "Permission Compulsary", R.drawable.error);
                }

                return;
        }
    }

}
