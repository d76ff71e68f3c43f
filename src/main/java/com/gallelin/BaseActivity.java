/*
 * Gives the online screens a common base on top of BasePage. onCreate refreshes the shared SMS
 * number and builds the footer from the stored customer-care details. setupDrawer must run for the
 * menu and token receivers to exist, and onDestroy unregisters them only in that case. Both
 * sign-out methods post the same LOGOUT SOAP request. Operator, service and member lists are read
 * from the local database with one small cursor helper each, and a picked contact is reduced to
 * its last ten digits.
 */
package com.gallelin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norvalia.AppConfig;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.SoapPostRequest;
import com.norvalia.beans.MemberModel;
import com.norvalia.data.MemberItem;
import com.norvalia.data.ServiceItem;
import com.norvalia.model.AppPrefs;
import com.norvalia.model.MemberInfo;
import com.norvalia.model.MemberSuggestion;

import java.util.ArrayList;

/**
 * Base of the online screens: the side drawer and its receivers, sign-out, the lists kept in
 * the local database, and the values screens share while the app runs.
 */
public class BaseActivity extends BasePage {

    /** Choice made in the last choice dialog, counted from 1. */
    public static int dialogChoice;
    public static int confirmFlag;
    public static String serviceId = "";
    /** Number the SMS screens send their requests to (login field SMSTO). */
    public static String smsNumber = AppPrefs.getSmsTo();
    public static double topupValue;
    public static int walletType;

    public int currentPage;
    public String footerText = "";
    public boolean rechargeTypeEnabled;

    /**
     * Created together in setupDrawer; both stay null on screens that never set up the drawer.
     */
    private BroadcastReceiver menuReceiver;
    private BroadcastReceiver sessionReceiver;

    public BaseActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManage = new SessionManage(this);
        // The static value is read once when the class loads and again here, so a number stored
        // later reaches every screen created afterwards.
        smsNumber = AppPrefs.getSmsTo();
        // Formats base_footer with the stored customer-care number and e-mail.
        footerText = getString(R.string.base_footer, AppPrefs.getCustomerCareNo(), AppPrefs.getCustomerCareEmail());
    }

    @Override
    protected void onDestroy() {
        // Both receivers are assigned together in setupDrawer, so a non-null menuReceiver means
        // sessionReceiver was registered too, and screens without the drawer skip unregistering
        // entirely.
        if (menuReceiver != null) {
            unregisterLocalReceiver(this, menuReceiver);
            unregisterLocalReceiver(this, sessionReceiver);
        }
        super.onDestroy();
    }

    /** The drawer, and the receivers of its menu broadcasts and of a new push token. */
    @Override
    public void setupDrawer(Activity activity) {
        // The base drawer is built first; the receivers then listen for the local broadcasts
        // drawer_menu and token_send, which onDestroy undoes.
        super.setupDrawer(activity);
        menuReceiver = new BaseActivityMenuReceiver(this);
        sessionReceiver = new BaseActivitySessionReceiver(this);
        registerLocalReceiver(this, menuReceiver, "drawer_menu");
        registerLocalReceiver(this, sessionReceiver, "token_send");
    }

    public void showProgress(Context context) {
        showProgressDialog(context);
    }

    /** The home screen shows the stored balance again. */
    public void loadHomeData(Context context) {
        refreshBalance(context);
    }

    public void refreshData(Context context, int pageMode) {
        loadHomeData(context);
    }

    // ---- sign-out ----

    public void signOut(Activity activity) {
        sendLogout(activity);
    }

    /**
     * Differs from signOut only in the declared parameter type; both end in sendLogout.
     */
    public void logout(BaseActivity activity) {
        sendLogout(activity);
    }

    /** Tells the server; either answer clears the session and opens the login screen. */
    private void sendLogout(Activity activity) {
        // The progress dialog is shown before the request is queued; closing it is left to the
        // listeners, which receive both this page and the calling activity.
        showProgressDialog(activity);
        // Identifies the user by the trimmed stored mobile number and SMS password plus the login
        // id, which is sent untrimmed.
        String xml = "<MRREQ><REQTYPE>LOGOUT</REQTYPE><MOBILENO>" + AppPrefs.getMobileNo().trim() + "</MOBILENO>"
                + "<SMSPWD>" + AppPrefs.getSmsPassword().trim() + "</SMSPWD><LID>" + AppPrefs.getLoginId() + "</LID></MRREQ>";
        // Posted to service.asmx under the configured service URL inside a SOAP envelope for the
        // Logout method; the queue tag is also Logout.
        SoapPostRequest request = new SoapPostRequest(AppConfig.getServiceUrl() + "service.asmx",
                new LogoutSuccessListener(this, activity), new LogoutErrorListener(this, activity),
                buildSoapEnvelope(xml, "Logout"));
        AppController.getInstance().addToRequestQueue(request, "Logout");
    }

    /** Forgets the stored user name and password. */
    public static void clearLoginData(Context context) {
        // Blank strings replace the credentials and the session flag is cleared through a fresh
        // SessionManage, so any Context can call this, not only a BaseActivity.
        AppPrefs.setUserName("");
        AppPrefs.setPassword("");
        new SessionManage(context).setLoggedIn(false);
    }

    // ---- lists from the local database ----

    /** The operators of a service: rows of the service table whose SERVICETYPE is serviceId. */
    public ArrayList<ServiceItem> getOperatorList(Activity activity, String serviceId, String kind, String errorCode) {
        ArrayList<ServiceItem> operators = new ArrayList<>();
        try {
            // A RuntimeException while reading is caught below, so the caller gets whatever rows
            // were added before the failure, possibly none.
            readServices(activity, serviceId, operators);
        } catch (RuntimeException e) {
            e.printStackTrace();
            // The caller's code prefixes the message: DTH passes 655, giving "655 - " followed by
            // the error_occured text.
            showMessage(activity, errorCode + " - " + activity.getString(R.string.error_occured), R.drawable.error);
        }
        return operators;
    }

    /** "Select Service" first (position 0 means none chosen), then the services of that type. */
    public ArrayList<ServiceItem> getServiceList(String serviceId, int mode) {
        ArrayList<ServiceItem> services = new ArrayList<>();
        // The placeholder has an empty id, so two services of the type give a list of three items.
        services.add(new ServiceItem("", getString(R.string.base_select_service), "", serviceId, "", ""));
        // Unlike getOperatorList, a database error here is not caught and reaches the caller.
        readServices(this, serviceId, services);
        return services;
    }

    private static void readServices(Context context, String serviceType, ArrayList<ServiceItem> into) {
        DatabaseHelper helper = new DatabaseHelper(context);
        // Only rows whose SERVICETYPE equals the bound argument are read; try-with-resources
        // closes the cursor before the finally block closes the helper.
        try (Cursor c = helper.getReadableDatabase().query(DatabaseHelper.SERVICE_TABLE, null,
                "SERVICETYPE = ?", new String[]{serviceType}, null, null, null)) {
            while (c.moveToNext()) {
                // Null columns become empty strings through text, so no ServiceItem field is null.
                into.add(new ServiceItem(text(c, "SERVICEID"), text(c, "SERVICENAME"), text(c, "SMSCODE"),
                        text(c, "SERVICETYPE"), text(c, "SERVICEMODE"), text(c, "OPERATORID")));
            }
        } finally {
            helper.close();
        }
    }

    /** All downline members fetched at home (GetMemberList). */
    public ArrayList<MemberInfo> getMemberList() {
        // An empty filter reads the whole member table; only this MemberInfo form also fills the
        // balance.
        return readMembers(this, "", MemberInfo.class);
    }

    public ArrayList<MemberItem> getMemberList(Context context, String filter) {
        return readMembers(context, filter, MemberItem.class);
    }

    public ArrayList<MemberSuggestion> getAutoCompleteMembers(Context context, String filter) {
        return readMembers(context, filter, MemberSuggestion.class);
    }

    /** Members whose firm name, name or mobile contains filter ("" = all); a MemberInfo with its balance. */
    private static <T extends MemberModel> ArrayList<T> readMembers(Context context, String filter, Class<T> type) {
        ArrayList<T> members = new ArrayList<>();
        DatabaseHelper helper = new DatabaseHelper(context);
        // The cursor is closed by try-with-resources before the finally block closes the helper
        // whose database it reads.
        try (Cursor c = queryMembers(helper, filter)) {
            while (c.moveToNext()) {
                // Each model class needs an accessible no-argument constructor; if reflection
                // fails the loop stops and the failure is rethrown as IllegalStateException after
                // the helper is closed.
                T m = type.getDeclaredConstructor().newInstance();
                m.setMemberId(text(c, "MEMBERID"));
                m.setMemberName(text(c, "MEMBERNAME"));
                m.setFirmName(text(c, "FIRMNAME"));
                m.setMobileNo(text(c, "MOBILENO"));
                m.setMemberCode(text(c, "MEMBERCODE"));
                // Only MemberInfo takes BALANCE; other models get just the five shared columns.
                if (m instanceof MemberInfo) {
                    ((MemberInfo) m).setBalance(text(c, "BALANCE"));
                }
                members.add(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            helper.close();
        }
        return members;
    }

    private static Cursor queryMembers(DatabaseHelper helper, String filter) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Null and empty filters both return every row.
        if (filter == null || filter.isEmpty()) {
            return db.query(DatabaseHelper.MEMBER_TABLE, null, null, null, null, null, null);
        }
        // The filter becomes a substring pattern bound three times, so "98" matches a member whose
        // firm name, name or mobile contains 98; a % or _ typed in the filter still acts as a LIKE
        // wildcard.
        String like = "%" + filter + "%";
        return db.query(DatabaseHelper.MEMBER_TABLE, null,
                "FIRMNAME LIKE ? OR MEMBERNAME LIKE ? OR MOBILENO LIKE ?", new String[]{like, like, like},
                null, null, null);
    }

    private static String text(Cursor c, String column) {
        // SQL nulls are turned into empty strings so callers never see null.
        String value = c.getString(c.getColumnIndex(column));
        return value == null ? "" : value;
    }

    // ---- input helpers ----

    /** The 10-digit number of the contact picked from the phone's contacts. */
    public String getContactNumber(Intent data) {
        String number = "";
        // No intent or no data URI leaves the number empty, and the digit trimming below still
        // runs on it.
        Uri uri = data == null ? null : data.getData();
        if (uri != null) {
            try (Cursor c = getContentResolver().query(uri,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                // Only the first row's number is used, and a null value is treated like no row.
                if (c != null && c.moveToFirst() && c.getString(0) != null) {
                    number = c.getString(0);
                }
            }
        }
        // Non-digits are removed first, then only the last ten digits stay: "+1 (555) 010-2345"
        // becomes 15550102345 and then 5550102345; shorter numbers are kept whole.
        number = number.replaceAll("[^0-9]", "");
        if (number.length() > 10) {
            number = number.substring(number.length() - 10);
        }
        return number;
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
