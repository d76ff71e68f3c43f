/*
 * Volley success handler for the top-up bank list. It cuts the JSON object out of the raw response
 * and stores MRRESP.STCODE in AppPrefs. On code "0" it rebuilds the request's bankList from STMSG
 * and binds it through a new static adapter; any other code stores STMSG and shows it as an error.
 * Progress is hidden on every path, and failures show a generic apology and go to CrashReporter.
 */
package com.gallelin;

import android.util.Log;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.data.BankItem;
import com.gallelin.adapter.TopupRequestAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TopupResponseListener implements com.android.volley.Response.Listener<String> {

    final TopupRequest request;

    TopupResponseListener(TopupRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        Log.d("TopupRequest", response);
        // Cancels every request still queued under the "BankList_Req" tag as soon as this response
        // arrives.
        AppController.getInstance().getRequestQueue().cancelAll("BankList_Req");
        try {
            // Keeps the text from the first "{" to the last "}", so "<x>{"MRRESP":{...}}</x>"
            // yields "{"MRRESP":{...}}". With no "{", indexOf gives -1 and substring throws, which
            // ends in the generic catch.
            JSONObject jsonObj = new JSONObject(
                    response.substring(response.indexOf("{"),
                            response.lastIndexOf("}") + 1));
            Log.d("jsonObject", "" + jsonObj);
            JSONObject jsonObject = jsonObj.getJSONObject("MRRESP");
            // Stored before it is tested, so other code reading AppPrefs sees this response's
            // status code.
            AppPrefs.setStatusCode(jsonObject.getString("STCODE"));

            if (AppPrefs.getStatusCode().equals("0")) {
                // Clearing first also empties the list the previous adapter still holds; the new
                // list means the adapter built below contains only this response's banks.
                request.bankList.clear();
                request.bankList = new ArrayList<>();

                // STMSG holds an array for several banks, an object for one bank, or plain text otherwise
                Object checkStatus = jsonObject.get("STMSG");
                if (checkStatus instanceof JSONArray) {
                    JSONArray arr1 = jsonObject.getJSONArray("STMSG");
                    // Each entry needs BANKID, BANKNAME and ACNO. A missing key throws
                    // JSONException, which shows the apology and never binds the list.
                    for (int i = 0; i < arr1.length(); i++) {
                        JSONObject explrObject = arr1.getJSONObject(i);
                        BankItem bankItem = new BankItem();
                        bankItem.setBankId(explrObject.getString("BANKID"));
                        bankItem.setBankName(explrObject.getString("BANKNAME"));
                        bankItem.setAccountNo(explrObject.getString("ACNO"));
                        request.bankList.add(bankItem);
                    }

                } else if (checkStatus instanceof JSONObject) {
                    JSONObject explrObject = jsonObject.getJSONObject("STMSG");
                    BankItem bankItem = new BankItem();
                    bankItem.setBankId(explrObject.getString("BANKID"));
                    bankItem.setBankName(explrObject.getString("BANKNAME"));
                    bankItem.setAccountNo(explrObject.getString("ACNO"));

                    request.bankList.add(bankItem);
                } else {
                    // With code "0", a plain-text STMSG is stored but not shown; the empty list is
                    // still bound below.
                    AppPrefs.setStatusMessage(jsonObject.getString("STMSG"));

                }
                // bankList was just assigned a new list, so the adapter is rebuilt here even when
                // the list is empty.
                if (request.bankList != null) {
                    TopupRequest.bankAdapter = new TopupRequestAdapter(request
                            , R.layout.listview_raw, request.bankList);
                    request.bankListView.setAdapter(TopupRequest.bankAdapter);
                }
                BasePage.hideProgress();
            } else {
                // Non-zero status: STMSG is read as text and shown with the error icon.
                AppPrefs.setStatusMessage(jsonObject.getString("STMSG"));
                BasePage.hideProgress();
                BasePage.showMessage(request, AppPrefs.getStatusMessage(), R.drawable.error);
            }
        } catch (JSONException e) {
            // JSON errors and all other exceptions get the same message, with progress hidden
            // first.
            BasePage.hideProgress();
            e.printStackTrace();
            BasePage.showMessage(request, "TopupRequest  Sorry for the inconvenience. \n Please Try Later"
                    , R.drawable.error);
            CrashReporter.logException(e);
        } catch (Exception e) {
            BasePage.hideProgress();
            e.printStackTrace();
            CrashReporter.logException(e);
            BasePage.showMessage(request, "TopupRequest  Sorry for the inconvenience. \n Please Try Later"
                    , R.drawable.error);
        }
    }
}
