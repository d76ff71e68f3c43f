/*
 * Parses a refund or inquiry reply. It extracts the JSON between the outer braces, stores STCODE
 * and STMSG in TransactionRequester's static fields and in AppPrefs, and passes STCODE to the
 * callback. An empty reply or any exception shows the 361 error and skips the callback.
 */
package com.prinefen.api;

import android.util.Log;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.R;
import com.norvalia.model.AppPrefs;

import org.json.JSONObject;

class TaskResponseListener implements com.android.volley.Response.Listener<String> {
    final TransactionRequester task;

    TaskResponseListener(TransactionRequester task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        Log.d("361", response);
        AppController.getInstance().getRequestQueue().cancelAll("TaskCmn_Req");

        TransactionRequester.taskResponse = response;
        // A null or empty response stores nothing and gets no callback; the 361 error is shown.
        if (TransactionRequester.taskResponse != null && !TransactionRequester.taskResponse.isEmpty()) {
            try {
                String resp = TransactionRequester.taskResponse;
                // A reply with no '{' makes substring(-1, 0) throw, and the catch turns that into
                // the 361 message.
                JSONObject statusJson = new JSONObject(resp.substring(resp.indexOf("{"), resp.lastIndexOf("}") + 1));
                Log.d("jsonObject asynctask2", "" + statusJson);
                JSONObject sbdrObjRoot = statusJson.getJSONObject("MRRESP");
                TransactionRequester.taskStatusCode = sbdrObjRoot.getString("STCODE");
                // Both keys are required. If STMSG is missing, getString throws after
                // taskStatusCode is already set but before AppPrefs is updated.
                TransactionRequester.taskMessage = sbdrObjRoot.getString("STMSG");

                AppPrefs.setStatusMessage( TransactionRequester.taskMessage);
                AppPrefs.setStatusCode(TransactionRequester.taskStatusCode);

                task.callback.onResult(TransactionRequester.taskStatusCode);

            } catch (Exception ex) {
                ex.printStackTrace();
                ex.printStackTrace();
                CrashReporter.logException(ex);
                // No progress dialog is closed on any path of this listener, which matches
                // TransactionRequester.start showing none.
                BasePage.showMessage(task.context, "361  " + task.context.getResources().getString(R.string.error_occured), R.drawable.error);
            }
        } else {
            BasePage.showMessage(task.context, "361  " + task.context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
