/*
 * Keeps the money-transfer menu's titles and icons as parallel arrays, plus static helpers that
 * other screens call to open each money-transfer activity for a result, each under its own request
 * code. resetSenderFields clears the KYC values kept in AppSession, and getBankList reads the
 * stored bank table into BankInfo objects.
 */
package com.prinefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.norvalia.AppConstants;
import com.norvalia.model.BankInfo;
import com.prinefen.model.AppSession;

import java.util.ArrayList;

public class MoneyTransferMenu extends android.support.v7.app.AppCompatActivity {

    // Menu titles
    public static String[] menuTitles = {"Sender Enroll", "Upload KYC", "Send Money", "Enquiry", "Refund", "Report"};
    /**
     * Parallel to menuTitles: each index pairs a title with its icon, six of each, so both arrays
     * must keep the same length and order.
     */
    public static int[] menuIcons = {R.drawable.registration, R.drawable.upload_kyc, R.drawable.send_money, R.drawable.enquiry, R.drawable.refund, R.drawable.reports};

    /**
     * Created anew on each getBankList call, which is the only place in this class that uses it.
     */
    com.norvalia.HelperLib.DatabaseHelper dbHelper;

    /**
     * Converts density-independent pixels to pixels by the display density; for example, 16 dp at
     * density 2.0 gives 32.0 px.
     */
    public static float dpToPx(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void openRegistration(Activity activity) {
        Intent intent = new Intent(activity, MoneyTransferRegistration.class);
        // Request code 200 lets the caller's onActivityResult tell this result apart from the
        // others opened here: 300 report, 400 send, 500 refund and AppConstants.kycRequestCode.
        activity.startActivityForResult(intent, 200);
    }

    public static void openAddKyc(Activity activity) {
        Intent intent = new Intent(activity, MoneyTransferAddKYCDetail.class);
        // Tells the KYC screen where it was opened from, as the "from" extra.
        intent.putExtra("from", "MTH");
        activity.startActivityForResult(intent, AppConstants.kycRequestCode);
    }

    public static void openReport(Activity activity, String reportName) {
        Intent intent = new Intent(activity, MoneyTransferReport.class);
        // Passes the chosen report name to the report screen as the "tag" extra.
        intent.putExtra("tag", reportName);
        activity.startActivityForResult(intent, 300);
    }

    public static void openRefund(Activity activity) {
        Intent intent = new Intent(activity, MoneyTransferRefund.class);
        activity.startActivityForResult(intent, 500);
    }

    public static void openSend(Activity activity) {
        Intent intent = new Intent(activity, MoneyTransferSend.class);
        activity.startActivityForResult(intent, 400);
    }

    /**
     * Clears the stored KYC details and resets the proof type position to 0.
     */
    public static void resetSenderFields() {
        AppSession.setPhoto(AppConstants.defaultAppKey);
        AppSession.setProof1Type("");
        AppSession.setProof2Type("");
        AppSession.setPhotoType("");
        AppSession.setProof1("");
        AppSession.setProof2("");
        AppSession.setPhoto("");
        AppSession.setProofNo("");
        AppSession.setProofTypeId("");
        AppSession.setProof1Name("");
        AppSession.setProof2Name("");
        AppSession.setPhotoName("");
        AppSession.setPinPassword("");
        AppSession.setUcn("");
        AppSession.setProofTypePosition(0);
    }

    /**
     * Builds a fresh list on each call. A missing cursor or an empty table gives an empty list,
     * never null.
     */
    public ArrayList<BankInfo> getBankList(Context context) {
        dbHelper = new com.norvalia.HelperLib.DatabaseHelper(context);
        ArrayList<BankInfo> arrayList = new ArrayList<>();
        Cursor cursor = dbHelper.getTableData(com.norvalia.HelperLib.DatabaseHelper.bankListTable);
        // moveToFirst must succeed before the do-while reads a row, so an empty cursor skips the
        // loop.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                BankInfo infoBank = new BankInfo();
                infoBank.setBankId(cursor.getString(cursor.getColumnIndex("BankID")));
                infoBank.setBankCode(cursor.getString(cursor.getColumnIndex("BankCode")));
                infoBank.setBankName(cursor.getString(cursor.getColumnIndex("BankName")));
                infoBank.setIfscStatus(cursor.getInt(cursor.getColumnIndex("IFSCStatus")));
                infoBank.setChannels(cursor.getInt(cursor.getColumnIndex("Channels")));
                // The column holds an integer, and only the value 1 counts as verified.
                infoBank.setVerification(cursor.getInt(cursor.getColumnIndex("Verifications")) == 1);
                infoBank.setMasterIfsc(cursor.getString(cursor.getColumnIndex("MasterIFSC")));
                arrayList.add(infoBank);
            } while (cursor.moveToNext());
        }
        // Closes the cursor whether or not it had any rows.
        if (cursor != null) cursor.close();
        return arrayList;
    }
}
