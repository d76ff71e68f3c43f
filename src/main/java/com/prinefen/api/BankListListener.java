/*
 * Parses the bank list reply, replaces the local bank table with it and gives the caller the
 * stored status code. It cuts the embedded JSON out of the SOAP text and stores MRRESP STCODE in
 * AppPrefs. On code "0", STMSG (an array or a single object) becomes BankInfo entries in
 * owner.banks, which BankListManager.start must have created. Any other code stores STMSG as the
 * status message instead. Parsing or database exceptions are logged and shown as an alert, and the
 * callback is skipped.
 */
package com.prinefen.api;

import android.util.Log;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.AppPrefs;
import com.norvalia.model.BankInfo;
import com.android.volley.Response;
import com.prinefen.R;
import com.prinefen.StringResIds;

import org.json.JSONArray;
import org.json.JSONObject;

class BankListListener implements Response.Listener<String> {

    final BankListManager owner;

    BankListListener(BankListManager manager) {
        this.owner = manager;
    }

    @Override
    public void onResponse(String response) {
        Log.d("901", response);
        // Cancels any still-queued requests tagged BankList_Req, so a duplicate cannot deliver a
        // second result.
        AppController.getInstance().getRequestQueue().cancelAll("BankList_Req");
        owner.responseText = response;
        if (owner.responseText != null && !owner.responseText.isEmpty()) {
            try {
                // The JSON payload is embedded in the SOAP response text
                owner.mrJson = new JSONObject(owner.responseText.substring(owner.responseText.indexOf("{"), owner.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + owner.mrJson);
                owner.responseRoot = owner.mrJson.getJSONObject("MRRESP");
                String stCode = owner.responseRoot.getString("STCODE");
                AppPrefs.setStatusCode(stCode);
                // Kept as an untyped value so the instanceof checks can tell an array of banks
                // from a single bank object.
                owner.bankListPayload = owner.responseRoot.get("STMSG");
                if (stCode.equals("0")) {
                    // The table is cleared before parsing. An exception part way through therefore
                    // leaves it empty. A STMSG that is neither array nor object also leaves it
                    // empty, since an empty list is then inserted.
                    owner.helper.clearTable(DatabaseHelper.bankTable);
                    if (owner.bankListPayload instanceof JSONArray) {
                        final JSONArray bankArray = owner.responseRoot.getJSONArray("STMSG");
                        for (int j = 0; j < bankArray.length(); j++) {
                            final JSONObject bankJson = bankArray.getJSONObject(j);
                            owner.bank = new BankInfo();
                            owner.bank.setBankId(bankJson.getString("BKID"));
                            owner.bank.setBankCode(bankJson.getString("BKCODE"));
                            owner.bank.setBankName(bankJson.getString("BKNM"));
                            // Both numeric fields arrive as strings: for example, "2" becomes 2. A
                            // non-numeric value throws NumberFormatException, caught below.
                            // VERIFICATION becomes true only when it equals 1.
                            owner.bank.setIfscStatus(Integer.parseInt(bankJson.getString("IFSCSTATUS")));
                            owner.bank.setChannels(Integer.parseInt(bankJson.getString("CHANNELS")));
                            owner.bank.setVerification(bankJson.getInt("VERIFICATION") == 1);
                            owner.bank.setMasterIfsc(bankJson.getString("MIFSC"));
                            owner.banks.add(owner.bank);
                        }
                    } else if (owner.bankListPayload instanceof JSONObject) {
                        final JSONObject bankJson = owner.responseRoot.getJSONObject("STMSG");
                        owner.bank = new BankInfo();
                        owner.bank.setBankId(bankJson.getString("BKID"));
                        owner.bank.setBankCode(bankJson.getString("BKCODE"));
                        owner.bank.setBankName(bankJson.getString("BKNM"));
                        owner.bank.setIfscStatus(Integer.parseInt(bankJson.getString("IFSCSTATUS")));
                        owner.bank.setChannels(Integer.parseInt(bankJson.getString("CHANNELS")));
                        owner.bank.setVerification(bankJson.getInt("VERIFICATION") == 1);
                        owner.bank.setMasterIfsc(bankJson.getString("MIFSC"));
                        owner.banks.add(owner.bank);
                    }
                    owner.helper.insertBankList(DatabaseHelper.bankTable, owner.banks);
                } else {
                    AppPrefs.setStatusMessage(owner.responseRoot.getString("STMSG"));
                }
                // On success only the code is refreshed, so AppPrefs.getStatusMessage still
                // returns whatever an earlier call left there.
                owner.callback.onResult(AppPrefs.getStatusCode());
                BasePage.closeProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.logException(e);
                BasePage.closeProgressDialog();
                BasePage.showAlert(owner.context, "901" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
            }

        } else {
            BasePage.closeProgressDialog();
            BasePage.showAlert(owner.context, "901" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
