/*
 * Handles the text response of a login request sent through Volley. It cancels pending requests
 * tagged "Send_Login", parses the JSON between the first "{" and the last "}", and reads its
 * MRRESP object. The status message and code are always stored. On code "0", the submitted user
 * name and password and many profile, customer-care and setting fields are copied into AppPrefs
 * and SessionFlags. The callback then receives the status code for any code, while parse errors
 * and empty responses instead close the progress dialog and show a generic error through
 * LoginController.context.
 */
package com.norvalia;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the credentials that were submitted, so they are saved only after the server answers with
 * code "0".
 */
class LoginResponseHandler implements com.android.volley.Response.Listener<String> {
    final LoginController owner;
    final String userName;
    final String secret;
    final ResultCallback callback;

    LoginResponseHandler(LoginController loginController, String userName, String password, ResultCallback resultCallback) {
        super();
        this.owner = loginController;
        this.userName = userName;
        this.secret = password;
        this.callback = resultCallback;
    }

    @Override
    public void onResponse(String response) {
        // Cancels every request still queued under the "Send_Login" tag, so no further response
        // from another login request with that tag is delivered.
        AppController.getInstance().getRequestQueue().cancelAll("Send_Login");
        // A null or empty response closes the progress dialog and shows an error, without calling
        // callback.
        if (response != null && !response.isEmpty()) {
            try {
                // Trims text around the JSON: for "xx{"MRRESP":{...}}yy" it parses from the first
                // '{' through the last '}'. With no '{', indexOf returns -1 and substring throws,
                // which lands in the last catch block.
                JSONObject root = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                JSONObject jObj = root.getJSONObject("MRRESP");

                // Stored before the status check, so a rejected login still leaves its message and
                // code in AppPrefs for the callback to read.
                AppPrefs.setStatusMessage(jObj.getString("STMSG"));
                AppPrefs.setStatusCode(jObj.getString("STCODE"));
                // Each getString, getInt or getBoolean below throws JSONException when its key is
                // absent. One missing key therefore stops the copy midway, keeps the fields
                // already saved, and skips the callback.
                if (AppPrefs.getStatusCode().equals("0")) {
                    owner.sessionManage = new SessionManage(LoginController.context);

                    AppPrefs.setUserName(userName);
                    AppPrefs.setPassword(secret);

                    // The rights arrive as one comma-separated string; for example "A,B,C" becomes
                    // three entries, stored later by setRights.
                    String[] rights = jObj.getString("MRIGHTS").split(",");
                    AppPrefs.setBalance(jObj.getString("BAL"));
                    AppPrefs.setMemberCode(jObj.getString("MEMBERCODE"));
                    AppPrefs.setFirstName(jObj.getString("FNAME"));
                    AppPrefs.setLastName(jObj.getString("LNAME"));
                    AppPrefs.setBirthDate(jObj.getString("BDATE"));
                    AppPrefs.setCommission(jObj.getString("COMM"));
                    AppPrefs.setCity(jObj.getString("CITY"));
                    AppPrefs.setEmail(jObj.getString("EMAIL"));
                    AppPrefs.setPattern(jObj.getString("PATTERN"));
                    AppPrefs.setFirmName(jObj.getString("FIRM"));
                    AppPrefs.setAddress(jObj.getString("ADD"));
                    AppPrefs.setMobileNo(jObj.getString("MOBNO"));
                    AppPrefs.setSmsPassword(jObj.getString("SMSPWD"));
                    AppPrefs.setSmsTo(jObj.getString("SMSTO"));
                    AppPrefs.setMemberType(jObj.getString("MEMBERTYPE"));
                    AppPrefs.setMemberId(jObj.getString("MEMBERID"));
                    AppPrefs.setLoginLogId(jObj.getString("LOGINLOGID"));
                    AppPrefs.setSmsPinRequired(jObj.getBoolean("SMSPINREQ"));

                    AppPrefs.setCustomerCareNo(jObj.getString("CUNO"));
                    AppPrefs.setCustomerCareEmail(jObj.getString("CUEMAIL"));
                    AppPrefs.setCustomerCareSite(jObj.getString("CUSITE"));
                    AppPrefs.setCustomerCareAddress1(jObj.getString("CUADD1"));
                    AppPrefs.setCustomerCareAddress2(jObj.getString("CUADD2"));
                    AppPrefs.setCustomerCareAddress3(jObj.getString("CUADD3"));
                    AppPrefs.setCustomerCareCity(jObj.getString("CUCITY"));
                    AppPrefs.setCustomerCareState(jObj.getString("CUSTATE"));

                    AppPrefs.setParentId(jObj.getString("PARENTID"));
                    AppPrefs.setParentFirm(jObj.getString("PARENTFIRM"));
                    AppPrefs.setRtLevel(jObj.getString("RTLEVEL"));
                    AppPrefs.setCwt(jObj.getString("CWT"));
                    // Set to "0" directly rather than read from the response.
                    AppPrefs.setSessionFlag("0");
                    AppPrefs.setCti(jObj.getString("CTI"));
                    AppPrefs.setVersion(jObj.getString("VER"));
                    AppPrefs.setMVersion(jObj.getString("MVER"));
                    AppPrefs.setPath(jObj.getString("PATH"));

                    AppPrefs.setPgs(jObj.getString("PGS"));
                    AppPrefs.setOs(jObj.getString("OS"));
                    AppPrefs.setAn(jObj.getString("AN"));
                    AppPrefs.setPcn(jObj.getString("PCN"));
                    AppPrefs.setStId(jObj.getInt("STID"));
                    AppPrefs.setPc(jObj.getString("PC"));
                    AppPrefs.setWt(jObj.getInt("WT"));
                    AppPrefs.setChn(jObj.getInt("CHN"));

                    // Only CTCS equal to 1 turns click-to-call on; any other integer turns it off.
                    if(jObj.getInt("CTCS")==1)
                        AppPrefs.setClickToCall(true);
                    else
                        AppPrefs.setClickToCall(false);

                    // OTP and DEVID are the only optional keys: a missing OTP stores 0 and a
                    // missing DEVID stores an empty string.
                    if(jObj.has("OTP"))
                        AppPrefs.setOtp(jObj.getInt("OTP"));
                    else
                        AppPrefs.setOtp(0);

                    AppPrefs.setRights(rights);
                    AppPrefs.setDeviceId(jObj.has("DEVID")?jObj.getString("DEVID"):"");

                    // Parsed from stored strings, and a non-numeric value throws
                    // NumberFormatException into the generic catch after all AppPrefs fields have
                    // been saved. The secondary flag is not set from this response, so it comes
                    // from whatever AppPrefs already holds.
                    SessionFlags.pgs = Integer.parseInt(AppPrefs.getPgs());
                    SessionFlags.secondaryFlag = Integer.parseInt(AppPrefs.getSecondaryFlag());


                }
                // Reached for every status code, so the callback must read AppPrefs itself to tell
                // success from failure.
                callback.onResult(AppPrefs.getStatusCode());


            } catch (NullPointerException e) {
                e.printStackTrace();
                CrashReporter.logException(e);

                // All three catch blocks do the same thing: log the exception, close the progress
                // dialog and show the inconvinience message, without calling the callback.
                BasePage.closeProgressDialog();
                BasePage.showMessage(LoginController.context, LoginController.context.getResources().getString(R.string.inconvinience), R.drawable.error);
            } catch (JSONException e2) {
                e2.printStackTrace();
                CrashReporter.logException(e2);
                BasePage.closeProgressDialog();
                BasePage.showMessage(LoginController.context, LoginController.context.getResources().getString(R.string.inconvinience), R.drawable.error);
            } catch (Exception e3) {
                e3.printStackTrace();
                CrashReporter.logException(e3);

                BasePage.closeProgressDialog();
                BasePage.showMessage(LoginController.context, LoginController.context.getResources().getString(R.string.inconvinience), R.drawable.error);
            }


        } else {
            BasePage.closeProgressDialog();
            BasePage.showMessage(LoginController.context, LoginController.context.getResources().getString(R.string.inconvinience), R.drawable.error);
        }
    }
}
