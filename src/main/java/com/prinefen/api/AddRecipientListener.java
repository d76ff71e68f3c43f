/*
 * Parses the server reply to a recipient add or delete request and hands the recipient list to the
 * caller. It cuts out the embedded JSON and stores MRRESP STCODE in AppPrefs. On code "0" it
 * branches on the static RecipientManager.action: a delete builds either a one-entry placeholder
 * or a reparsed list, while an add always reparses through parseRecipients. It also sets the
 * TransferReport page count and a fixed status message for the caller to read after the callback.
 * Every path closes the progress dialog, and parse failures show an alert instead of calling back.
 */
package com.prinefen.api;

import android.util.Log;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.android.volley.Response;
import com.prinefen.R;
import com.prinefen.StringResIds;
import com.prinefen.model.TransferReport;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class AddRecipientListener implements Response.Listener<String> {

    final RecipientManager owner;

    AddRecipientListener(RecipientManager manager) {
        this.owner = manager;
    }

    @Override
    public void onResponse(String response) {
        Log.d("801", response);
        // Cancels any still-queued requests carrying the AddRec_Req tag, so another request
        // started under the same tag cannot deliver a second result.
        AppController.getInstance().getRequestQueue().cancelAll("AddRec_Req");
        RecipientManager.responseText = response;
        if (RecipientManager.responseText != null && !RecipientManager.responseText.isEmpty()) {
            try {
                // The JSON payload is embedded in the SOAP response text
                owner.rootJson = new JSONObject(RecipientManager.responseText.substring(RecipientManager.responseText.indexOf("{"), RecipientManager.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + owner.rootJson);
                owner.mrResponse = owner.rootJson.getJSONObject("MRRESP");
                String stCode = owner.mrResponse.getString("STCODE");
                AppPrefs.setStatusCode(stCode);
                if (stCode.equalsIgnoreCase("0")) {
                    if (RecipientManager.action.equalsIgnoreCase("EKO_DeleteRecipient")) {
                        // getInt throws if ISOTP is missing or not numeric, which leads to the
                        // JSONException alert. A value of 1 replaces the list with a single entry
                        // whose status field holds the id being deleted.
                        if (owner.mrResponse.getInt("ISOTP") == 1) {
                            owner.recipients = new ArrayList<>();
                            TransferReport.setPageCount(1);
                            AppPrefs.setStatusMessage("Recipient Delete Successfully");
                            owner.recipient = new TransferReport();
                            owner.recipient.setStatus(RecipientManager.recipientIdToDelete);
                            owner.recipients.add(owner.recipient);
                        } else {
                            TransferReport.setPageCount(0);
                            AppPrefs.setStatusMessage("Recipient Delete Successfully");
                            owner.parseRecipients();
                        }

                    } else if (RecipientManager.action.equalsIgnoreCase("EKO_AddRecipient")) {
                        // mode comes from the add constructor. A value of 1 sets page count 1 and
                        // any other value sets 0; both branches reparse the list from STMSG.
                        if (owner.mode == 1) {
                            TransferReport.setPageCount(1);
                            AppPrefs.setStatusMessage("Recipient Add Successfully");
                            owner.parseRecipients();
                        } else {
                            TransferReport.setPageCount(0);
                            AppPrefs.setStatusMessage("Recipient Add Successfully");
                            owner.parseRecipients();
                        }

                    }

                } else {
                    AppPrefs.setStatusMessage(owner.mrResponse.getString("STMSG"));
                }
                // On a nonzero code, or an action matching neither branch, recipients is left as
                // it was. On a fresh manager that is null, because nothing else assigns it.
                owner.callback.onResult(owner.recipients);
                BasePage.closeProgressDialog();

            } catch (JSONException e) {
                e.printStackTrace();
                CrashReporter.logException(e);

                BasePage.closeProgressDialog();
                BasePage.showAlert(owner.context, "801" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.logException(e);
                BasePage.closeProgressDialog();
                BasePage.showAlert(owner.context, "801" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
            }

        } else {
            BasePage.closeProgressDialog();
            BasePage.showAlert(owner.context, "801" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
