/*
 * Processes the login reply. It cuts the JSON out of the SOAP response and stores STCODE in
 * AppPrefs. On code "0" it copies the customer fields from STMSG into the static ServiceConfig
 * setters and appends the RECP recipients to owner.recipients; other codes only store STMSG as the
 * status message. It then calls back with the list, which is empty unless recipients were found,
 * and closes the progress dialog. Parse failures close the dialog and show an alert with the 211
 * prefix without calling back.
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
import com.prinefen.model.ServiceConfig;
import com.prinefen.model.TransferReport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginListener implements Response.Listener<String> {

    final LoginManager owner;

    LoginListener(LoginManager manager) {
        this.owner = manager;
    }

    @Override
    public void onResponse(String response) {
        Log.d("211", response);
        // Cancels any still-queued requests tagged EKOLogin_Req, so a duplicate cannot deliver a
        // second result.
        AppController.getInstance().getRequestQueue().cancelAll("EKOLogin_Req");
        LoginManager.responseText = response;
        if (LoginManager.responseText != null && !LoginManager.responseText.isEmpty()) {
            try {
                // The JSON payload is embedded in the SOAP response text
                owner.rootJson = new JSONObject(LoginManager.responseText.substring(LoginManager.responseText.indexOf("{"), LoginManager.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + owner.rootJson);
                owner.mrResponse = owner.rootJson.getJSONObject("MRRESP");
                String stCode = owner.mrResponse.getString("STCODE");
                AppPrefs.setStatusCode(stCode);
                if (stCode.equalsIgnoreCase("0")) {
                    // getJSONObject throws if STMSG is not an object, so a success reply must
                    // carry an object here.
                    final JSONObject stJson = owner.mrResponse.getJSONObject("STMSG");
                    // ServiceConfig is written field by field before RECP is read. A failure on a
                    // later key leaves the earlier values updated, and the callback never runs.
                    ServiceConfig.setLogId(stJson.getString("LOGID"));
                    ServiceConfig.setCustomerNo(stJson.getString("CNO"));
                    ServiceConfig.setCustomerMobile(stJson.getString("CMNO"));
                    ServiceConfig.setCustomerName(stJson.getString("CNM"));
                    ServiceConfig.setCustomerStatus(stJson.getString("CST"));
                    ServiceConfig.setCustomerStatusText(stJson.getString("CSTD"));
                    ServiceConfig.setRemainingLimit(stJson.getString("REMAINING"));
                    ServiceConfig.setCurrency(stJson.getString("CURR"));
                    ServiceConfig.setVerifyCharge(stJson.getString("RVC"));
                    ServiceConfig.setUsedLimit(stJson.getString("USED"));

                    // RECP holds either a list of recipients or a single recipient
                    owner.payload = stJson.get("RECP");
                    if (owner.payload instanceof JSONArray) {
                        JSONArray recpArray = stJson.getJSONArray("RECP");
                        for (int j = 0; j < recpArray.length(); j++) {
                            final JSONObject recipientJson = recpArray.getJSONObject(j);
                            // Recipient keys go into TransferReport fields with unrelated names:
                            // RNO in title, RID in message, RNM in code, RMNO in status, RBID in
                            // transactionId, RBNM in amount, RIFSC in remark, RACNO in
                            // customerName, OVS in currentPage and IIS in totalPages. Readers must
                            // use the same mapping.
                            owner.recipient = new TransferReport();
                            owner.recipient.setTitle(recipientJson.getString("RNO"));
                            owner.recipient.setMessage(recipientJson.getString("RID"));
                            owner.recipient.setCode(recipientJson.getString("RNM"));
                            owner.recipient.setStatus(recipientJson.getString("RMNO"));
                            owner.recipient.setTransactionId(recipientJson.getString("RBID"));
                            owner.recipient.setAmount(recipientJson.getString("RBNM"));
                            owner.recipient.setRemark(recipientJson.getString("RIFSC"));
                            owner.recipient.setCustomerName(recipientJson.getString("RACNO"));
                            // getInt accepts a number or a numeric string and throws otherwise,
                            // which sends the whole reply to the alert path.
                            owner.recipient.setCurrentPage(recipientJson.getInt("OVS"));
                            owner.recipient.setTotalPages(recipientJson.getInt("IIS"));
                            owner.recipients.add(owner.recipient);

                        }
                    } else if (owner.payload instanceof JSONObject) {
                        if (stCode.equals("0")) {
                            // Uses the same key mapping as the array branch and yields a
                            // one-element list.
                            final JSONObject recipientJson = stJson.getJSONObject("RECP");
                            owner.recipient = new TransferReport();
                            owner.recipient.setTitle(recipientJson.getString("RNO"));
                            owner.recipient.setMessage(recipientJson.getString("RID"));
                            owner.recipient.setCode(recipientJson.getString("RNM"));
                            owner.recipient.setStatus(recipientJson.getString("RMNO"));
                            owner.recipient.setTransactionId(recipientJson.getString("RBID"));
                            owner.recipient.setAmount(recipientJson.getString("RBNM"));
                            owner.recipient.setRemark(recipientJson.getString("RIFSC"));
                            owner.recipient.setCustomerName(recipientJson.getString("RACNO"));
                            owner.recipient.setCurrentPage(recipientJson.getInt("OVS"));
                            owner.recipient.setTotalPages(recipientJson.getInt("IIS"));
                            owner.recipients.add(owner.recipient);

                        }
                    }
                } else {
                    AppPrefs.setStatusMessage(owner.mrResponse.getString("STMSG"));
                }
                // Unlike RecipientManager.parseRecipients, this path does not publish the list
                // through TransferReport.setTransferList. The caller gets it only through this
                // callback.
                owner.callback.onResult(owner.recipients);
                BasePage.closeProgressDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                CrashReporter.logException(e);
                BasePage.closeProgressDialog();
                BasePage.showAlert(owner.context, "211" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.logException(e);
                BasePage.closeProgressDialog();
                BasePage.showAlert(owner.context, "211" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
            }

        } else {
            BasePage.closeProgressDialog();
            BasePage.showAlert(owner.context, "211" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
