/*
 * An activity base class plus helpers used across the screens. One static ProgressDialog is shared
 * by all screens: showing a new one closes the previous one, and the many close, hide and refresh
 * helpers all lead to closeProgressDialog. Request text is wrapped, escaped, into a SOAP 1.2
 * envelope, and failed requests become a code plus a readable message. Session helpers either sign
 * in again with stored credentials or clear local state, and setupDrawer builds the side menu from
 * string resources and AppPrefs settings. Many methods only forward to one implementation, so
 * changes in behaviour belong in that target method.
 */
package com.norvalia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.interfaces.ActionCodeListener;
import com.norvalia.model.AppPrefs;
import com.norvalia.model.StateItem;
import com.norvalia.webservice.GroupListTask;
import com.norvalia.webservice.IdNameListTask;
import com.norvalia.tasks.MemberListTask;
import com.norvalia.webservice.OperatorListTask;
import com.norvalia.webservice.PatternListTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen base and shared helpers: message dialogs, one progress dialog, network and permission
 * checks, images as Base64, the SOAP envelope, PIN and date checks, and the side drawer.
 * The helpers other classes call on {@code new BasePage()} use only their arguments.
 */
public class BasePage extends AppCompatActivity {

    /**
     * Shown by callers when checkPin fails. validationError and smsPinError hold the same text
     * under other names.
     */
    public static final String invalidPinMessage = "Please enter the correct 4 digit SMS PIN";
    public static final String validationError = invalidPinMessage;
    public static final String smsPinError = invalidPinMessage;
    /**
     * Copied from AppConfig.timeout once, when this class is initialised, so later changes to
     * AppConfig.timeout are not seen here.
     */
    public static int requestTimeout = AppConfig.timeout;

    /** Service or member lists are fetched again on the next home screen (set again at sign-out). */
    public static boolean refreshServices = true;
    public static boolean refreshMembers = true;

    /**
     * Only one progress dialog exists at a time across all screens. It keeps the Context it was
     * built with until closeProgressDialog clears it.
     */
    private static ProgressDialog progressDialog;

    public DrawerLayout drawerLayout;
    public SessionManage sessionManage;
    /**
     * Filled in setupDrawer from the base_click_to_call string, so the drawer's click handling can
     * compare a tapped title against it.
     */
    public String clickToCallLabel;
    public String message;
    public PatternListTask patternTask;
    public GroupListTask groupTask;
    public MemberListTask memberTask;
    public IdNameListTask idNameTask;
    public OperatorListTask operatorTask;

    public BasePage() {
        super();
    }

    // ---- messages ----

    public static void showMessage(Context context, String text, int icon) {
        // Not cancelable, so the dialog closes only through its OK button, whose click goes to
        // DialogDismissListener.
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setIcon(icon)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogDismissListener())
                .show();
    }

    public static void showAlert(Context context, String text, int icon) {
        showMessage(context, text, icon);
    }

    /** The page's {@link #message}, e.g. the balance from the drawer. */
    public static void showMessageDialog(BasePage page) {
        showMessage(page, page.message, R.drawable.success);
    }

    public static void showToast(Context context, String text, int icon) {
        // A LENGTH_LONG toast whose default view is replaced by the base_toast layout, which
        // carries the icon and the text.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        // Inflated without a parent, because a toast view has none.
        View view = LayoutInflater.from(context).inflate(R.layout.base_toast, null);
        ((android.widget.ImageView) view.findViewById(R.id.base_toast_icon)).setImageResource(icon);
        ((android.widget.TextView) view.findViewById(R.id.base_toast_text)).setText(text);
        toast.setView(view);
        toast.show();
    }

    // ---- progress ----

    public static void showProgressDialog(Context context) {
        // Closing first means a dialog still on screen is dismissed instead of being lost when the
        // single static slot is overwritten.
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.base_please_wait));
        // Not cancelable, so it stays until one of the close helpers runs. Every path that shows
        // it, error paths included, must close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void closeProgressDialog() {
        if (progressDialog != null) {
            // dismiss can throw IllegalArgumentException once the window's activity is gone.
            // Catching it makes sure the reference is still cleared below.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the screen that showed it is already gone
                e.printStackTrace();
            }
            // Cleared in every case, so a second close does nothing and the old Context is let go.
            progressDialog = null;
        }
    }

    /**
     * The context is ignored. This method and the helpers below are all the same close call under
     * other names.
     */
    public static void closeProgressDialog(Context context) {
        closeProgressDialog();
    }

    public static void hideProgress() {
        closeProgressDialog();
    }

    public static void dismissProgressDialog() {
        closeProgressDialog();
    }

    /**
     * Nothing is reloaded here; the method only closes the progress dialog.
     */
    public static void refreshPage(Context context) {
        closeProgressDialog();
    }

    public static void refreshAfterSuccess(Context context) {
        closeProgressDialog();
    }

    public static void onTransactionDone(Context context) {
        closeProgressDialog();
    }

    // ---- network, permissions, input ----

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and isConnected further rules
        // out a network that is still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isInternetConnected(Context context) {
        return isInternetAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isInternetAvailable(context);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context, a null array or an empty array all give true. Otherwise the first
        // permission not granted returns false.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null or empty input is rejected before it is matched against Android's EMAIL_ADDRESS
        // pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The SMS PIN: four characters, equal to the one stored at login. */
    public boolean checkPin(Context context, String pin) {
        // The PIN must have exactly four characters and equal the stored one; the context is not
        // used. For example, "01234" fails on length even if its last four digits match.
        return pin != null && pin.length() == 4 && pin.equals(AppPrefs.getSmsPin());
    }

    public boolean isValidPin(Context context, String pin) {
        return checkPin(context, pin);
    }

    public boolean checkSmsPin(Context context, String pin) {
        return checkPin(context, pin);
    }

    // ---- dates (months 1-12) ----

    /** Day first: from d/m/y, to d/m/y. */
    public boolean validateDate(Context context, int fromDay, int fromMonth, int fromYear,
                                int toDay, int toMonth, int toYear, String mode) {
        // Reorders the day-first arguments into year, month, day for checkDates. The mode argument
        // is not used.
        return checkDates(context, fromYear, fromMonth, fromDay, toYear, toMonth, toDay);
    }

    /** Month first: from m/y/d, to m/y/d. */
    public boolean validateDates(Context context, int fromMonth, int fromYear, int fromDay,
                                 int toMonth, int toYear, int toDay, String mode) {
        // The same check with month-first arguments, reordered the same way.
        return checkDates(context, fromYear, fromMonth, fromDay, toYear, toMonth, toDay);
    }

    /** Month first: from m/y/d, to m/y/d. */
    public boolean validateDateRange(Context context, int fromMonth, int fromYear, int fromDay,
                                     int toMonth, int toYear, int toDay, String mode) {
        return checkDates(context, fromYear, fromMonth, fromDay, toYear, toMonth, toDay);
    }

    /** Neither date after today, and the from date not after the to date; else a message. */
    private static boolean checkDates(Context context, int fromYear, int fromMonth, int fromDay,
                                      int toYear, int toMonth, int toDay) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the + 1, so today uses the same 1-12 months that
        // callers pass.
        int today = dateKey(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        int from = dateKey(fromYear, fromMonth, fromDay);
        int to = dateKey(toYear, toMonth, toDay);
        // A future from or to date fails before the order is checked. Either failure shows an
        // error dialog and returns false.
        if (from > today || to > today) {
            showMessage(context, context.getString(R.string.base_future_date), R.drawable.error);
            return false;
        }
        // Equal dates pass, so a range of a single day is allowed.
        if (from > to) {
            showMessage(context, context.getString(R.string.base_date_order), R.drawable.error);
            return false;
        }
        return true;
    }

    private static int dateKey(int year, int month, int day) {
        // Packs a date into one comparable integer: year, then month, then day each compare
        // correctly as long as month is 1-12 and day is 1-31. For example, month 12 day 31 adds
        // 1231, which stays below the next year's 10000 step.
        return year * 10000 + month * 100 + day;
    }

    // ---- images and files ----

    public static String encodeImage(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bitmap.compress uses quality for lossy formats such as JPEG and ignores it for PNG.
        bitmap.compress(format, quality, out);
        // Base64.DEFAULT wraps lines, so the result contains newline characters.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static String encodeBitmapToBase64(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        return encodeImage(bitmap, format, quality);
    }

    public Bitmap decodeBase64ToBitmap(String data) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null for bytes that are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The picked image, scaled down so that its longer side is at most 1024 pixels. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A stream that is not a decodable image gives null, which is passed back as is.
            if (bitmap == null) {
                return null;
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // An image whose longer side is already 1024 pixels or less is returned without
            // scaling.
            if (longer <= 1024) {
                return bitmap;
            }
            // Both sides are scaled by the same factor, which keeps the aspect ratio. A 4000x3000
            // picture gets scale 0.256 and becomes 1024x768.
            float scale = 1024f / longer;
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        } catch (IOException e) {
            // An unreadable uri, including a missing file, gives null instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getBitmap(Context context, Uri uri) {
        return loadBitmap(context, uri);
    }

    /** The picked document as a file: itself for a file uri, else a copy in the cache folder. */
    public File resolveFile(Uri uri, Context context) {
        // A file uri already points at a readable path, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The copy is named by its display name in the cache folder, so a later pick with the same
        // name overwrites the earlier copy.
        File file = new File(context.getCacheDir(), getFileName(uri, context));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and the > 0 test ends the loop there.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | NullPointerException e) {
            // A null stream from openInputStream fails as NullPointerException in the loop and,
            // like an I/O error, gives null.
            e.printStackTrace();
            return null;
        }
    }

    public String encodeFileToBase64(File file) {
        // A null file, such as from a failed resolveFile, becomes an empty string instead of an
        // exception.
        if (file == null) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The file is read fully into memory, then encoded with line-wrapped Base64.DEFAULT.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getFileName(Uri uri, Context context) {
        String name = null;
        // Only content uris are asked for their DISPLAY_NAME column. Other schemes fall back to
        // the last path segment.
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
        }
        // Also used when the query gives no row or a null name. A path ending in /docs/report.pdf
        // gives report.pdf.
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name;
    }

    // ---- choice dialogs (the activity's ActionCodeListener gets the chosen index) ----

    public static void showSelectionDialog(final Activity activity, CharSequence[] items) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the listener runs. which is the position of
                        // the tapped item in items.
                        dialog.dismiss();
                        // An activity that does not implement ActionCodeListener gets no callback,
                        // so the choice is dropped.
                        if (activity instanceof ActionCodeListener) {
                            ((ActionCodeListener) activity).onActionCode(which);
                        }
                    }
                })
                .show();
    }

    public static void showOptionsDialog(Activity activity, CharSequence[] items) {
        showSelectionDialog(activity, items);
    }

    // ---- local broadcasts ----

    /** Registers receiver for action; a receiver registered before is registered only once. */
    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, String action) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        // Unregistering first makes repeated calls leave one registration, and the new filter
        // replaces any old one. LocalBroadcastManager ignores the unregister of a receiver it does
        // not know.
        manager.unregisterReceiver(receiver);
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    public static void unregisterLocalReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /** The home screen shows the balance stored in AppPrefs again. */
    public static void refreshBalance(Context context) {
        // Only receivers in this process registered for home_bal_update receive it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("home_bal_update"));
    }

    // ---- web service ----

    /** The SOAP 1.2 envelope calling web method {@code method} with the MRREQ text as sRequest. */
    public String buildSoapRequest(String xml, String method) {
        // The request text is escaped, so its XML travels as character data inside sRequest rather
        // than as child elements. The method name is inserted unescaped, so it must be a plain
        // element name.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\"><soap12:Body>"
                + "<" + method + " xmlns=\"http://tempuri.org/\"><sRequest>" + escapeXml(xml) + "</sRequest>"
                + "</" + method + "></soap12:Body></soap12:Envelope>";
    }

    public String buildSoapEnvelope(String xml, String method) {
        return buildSoapRequest(xml, method);
    }

    public String getSoapEnvelope(String xml, String method) {
        return buildSoapRequest(xml, method);
    }

    public String getSoapRequest(String xml, String method) {
        return buildSoapRequest(xml, method);
    }

    private static String escapeXml(String text) {
        // A null text throws NullPointerException here.
        StringBuilder sb = new StringBuilder(text.length() + 64);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                // Every character is escaped in a single pass, so entities produced here are never
                // escaped a second time. For example, a<b&c becomes a&lt;b&amp;c.
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Error code and what went wrong, for a failed request. */
    public String getErrorMessage(Context context, String code, VolleyError error) {
        // TimeoutError and NoConnectionError get their own messages, and every other Volley error
        // falls to the generic one. For example, code E12 with a timeout gives "E12 " followed by
        // the base_timeout text.
        if (error instanceof TimeoutError) {
            return code + " " + context.getString(R.string.base_timeout);
        }
        if (error instanceof NoConnectionError) {
            return code + " " + context.getString(R.string.checkinternet);
        }
        return code + " " + context.getString(R.string.error_occured);
    }

    // ---- screens ----

    /** The app's transaction status screen (package name + ".TransactionStatus"). */
    public void showRechargeStatus(Activity activity) {
        // The target class is named by a string, so it must exist under the app's package name, or
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + ".TransactionStatus"));
    }

    public void openRechargeStatus(Activity activity) {
        showRechargeStatus(activity);
    }

    /** States kept in the local table (StateID, StateName). */
    public ArrayList<StateItem> getStateList(Context context, String table) {
        ArrayList<StateItem> states = new ArrayList<>();
        DatabaseHelper helper = new DatabaseHelper(context);
        // Try-with-resources closes the cursor before the finally block closes the helper.
        try (Cursor c = helper.getData(table)) {
            while (c.moveToNext()) {
                StateItem state = new StateItem();
                // A table without StateID or StateName makes getColumnIndex return -1 and the read
                // fail.
                state.setStateId(c.getString(c.getColumnIndex("StateID")));
                state.setStateName(c.getString(c.getColumnIndex("StateName")));
                states.add(state);
            }
        } finally {
            helper.close();
        }
        return states;
    }

    // ---- session ----

    /** Local state of a signed-in member goes; the next home screen loads its lists again. */
    public static void resetSession() {
        // Any progress dialog is closed first. The logged-in flag is then cleared through a
        // SessionManage built on the application context, so this needs no screen.
        closeProgressDialog();
        new SessionManage(AppController.getInstance()).setLoggedIn(false);
        refreshServices = true;
        refreshMembers = true;
        // Clearing the cached menu makes the home grid build it again at the next login.
        AppData.menuItems = null;
    }

    /**
     * Signs in again with the stored user name and password, sending the saved push token;
     * SessionStatusListener stores the outcome and, with successDialog, calls handleSessionResult.
     */
    public void updateSession(BasePage page, SessionManage session, boolean successDialog, boolean progressNeed) {
        if (progressNeed) {
            // Shown on the page's own context. The callback closes it whatever the outcome.
            showProgressDialog(page);
        }
        final SessionStatusListener listener = new SessionStatusListener(page, session, successDialog, page);
        new LoginController(page).login(AppPrefs.getLoginId(), AppPrefs.getPassword(), new ResultCallback() {
            @Override
            public void onResult(String status) {
                // Closed before the listener runs, so any dialog the listener shows is not left
                // behind the progress dialog.
                closeProgressDialog();
                listener.onResult(status);
            }
        });
    }

    /** After a session update: the server's message, and OK goes to the home screen. */
    public void handleSessionResult(Context context) {
        closeProgressDialog();
        // Status code "0" counts as success. Any other code shows the status message as an error
        // and does not navigate.
        if (AppPrefs.getStatusCode().equals("0")) {
            // Not cancelable, so the OK button and its DialogExitListener are the only way out.
            new AlertDialog.Builder(context)
                    .setTitle(R.string.app_name)
                    .setIcon(R.drawable.success)
                    .setMessage(AppPrefs.getStatusMessage())
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogExitListener(this, context))
                    .show();
        } else {
            showMessage(context, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }

    // ---- drawer ----

    /**
     * The drawer of the activity's layout (drawer_layout with the menu list left_drawer): its rows,
     * whose click goes to BasePageItemClickListener, which matches the row's title. A layout
     * without a drawer leaves drawerLayout null.
     */
    public void setupDrawer(Activity activity) {
        drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        ListView menuList = (ListView) activity.findViewById(R.id.left_drawer);
        // If drawer_layout exists but left_drawer does not, drawerLayout stays set while no menu
        // is built.
        if (drawerLayout == null || menuList == null) {
            return;
        }
        // Stored on the page so the click listener can recognise this row by its title.
        clickToCallLabel = activity.getString(R.string.base_click_to_call);
        ArrayList<String> rows = new ArrayList<>();
        rows.add(activity.getString(R.string.balance));
        // The click-to-call row appears only when AppPrefs enables it, which shifts the later row
        // positions. Rows must therefore be matched by title, not by index.
        if (AppPrefs.isClickToCall()) {
            rows.add(clickToCallLabel);
        }
        rows.add(activity.getString(R.string.syncuser));
        rows.add(activity.getString(R.string.home_page));
        rows.add(activity.getString(R.string.trnstatus));
        rows.add(activity.getString(R.string.ministatement));
        rows.add(activity.getString(R.string.contactus));
        // The chat row's title comes from AppPrefs rather than a string resource.
        rows.add(AppPrefs.getChatMenuName());
        rows.add(activity.getString(R.string.notification_txt));
        rows.add(activity.getString(R.string.btn_logout));
        // Each row inflates base_drawer_row and writes its text into that layout's R.id.title
        // view.
        menuList.setAdapter(new ArrayAdapter<>(activity, R.layout.base_drawer_row, R.id.title, rows));
        menuList.setOnItemClickListener(new BasePageItemClickListener(this));
    }
}
