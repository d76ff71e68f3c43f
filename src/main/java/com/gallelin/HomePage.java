/*
 * Home screen activity. onCreate styles the action bar with the display name and balance and picks
 * the permission list. It then loads either the service list (user type at or above retailer type)
 * or the member list, and fills a grid with the menu items. Once every permission is held,
 * requestPermissions reads the device id, asks for one location fix and posts a runnable 6 seconds
 * later. sendLocationUpdate wraps an UL request as SOAP and posts it to OtherService.asmx. A local
 * receiver for "home_bal_update" is registered in onCreate and onResume and unregistered in
 * onPause.
 */
package com.gallelin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.e.a.a.LocationHelper;
import b.h.a.a.PermissionGroup;
import b.h.a.b.PermissionManager;
import b.h.a.c.PermissionCallback;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.balsikandar.crashreporter.CrashReporter;
import com.google.android.gms.location.LocationRequest;
import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.MenuLoader;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.callbacks.StatusListener;
import com.norvalia.AppConfig;
import com.norvalia.model.AppPrefs;
import com.norvalia.tasks.MemberListTask;
import com.norvalia.tasks.ServiceListTask;
import com.gallelin.adapter.HomeGridAdapter;
import com.gallelin.crash.UncaughtExceptionHandler;

import java.util.ArrayList;

public class HomePage extends BaseActivity implements StatusListener, PermissionCallback {

    static TextView footerView;
    static String balance;
    /**
     * Set to 1 in onCreate and passed to refreshData after a service or member list load.
     */
    static int pageMode;
    /**
     * Static, so showBalance can update the subtitle from any instance; it is assigned in
     * onCreate, and showBalance does nothing while it is null.
     */
    static ActionBar actionBar;
    GridView gridView;
    HomeGridAdapter adapter;
    RelativeLayout rootLayout;
    LocationHelper locationHelper;
    DatabaseHelper helper;
    /**
     * Both start empty; with location required, sendLocationUpdate treats an empty value as no
     * location, and otherwise it sends the empty strings as they are.
     */
    String longitude = "", latitude = "";
    /**
     * Request code given to the permission manager in both branches of requestPermissions.
     */
    private int permissionRequestCode = 5000;
    /**
     * Filled by loadDeviceId only once all permissions are held; sent in the IMEI element of the
     * update request.
     */
    private String imei = "";
    /**
     * Created only in requestPermissions when a permission is missing; onRequestPermissionsResult
     * forwards system results to it.
     */
    private PermissionManager permissionHelper;
    /**
     * Handles the local "home_bal_update" broadcast; it is registered in onCreate and onResume and
     * unregistered in onPause.
     */
    private BroadcastReceiver balanceReceiver = new BalanceUpdateReceiver(this);
    /**
     * Chosen in onCreate: four permissions including fine location when location is required,
     * otherwise the three without it.
     */
    String[] permissions;

    /**
     * Sends the login, coordinates and device id to the server's UpdateLog operation. The XML is
     * built from stored credentials, wrapped by getSoapRequest and posted asynchronously; the
     * answer goes to UpdateLogResponseListener. Any exception is printed and swallowed.
     */
    final void sendLocationUpdate() {
        try {
            // A location flag of 1 with either coordinate still empty shows an alert, hides
            // progress and returns without sending anything.
            if (AppPrefs.getLocationRequired() == 1) {
                if (latitude.isEmpty() || longitude.isEmpty()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomePage.this);
                    alertDialog.setTitle(R.string.app_name);
                    alertDialog.setMessage("Location Detail Not Found");
                    alertDialog.setPositiveButton("OK", new HomePageDialogClickListener(this));
                    BasePage.hideProgress();
                    alertDialog.show();
                    return;
                }
            }

            // Mobile number and SMS password are trimmed; the login id, coordinates and IMEI are
            // inserted as stored.
            String strURL = "<MRREQ><REQTYPE>UL</REQTYPE><MOBILENO>" + AppPrefs.getMobileNo().trim() + "</MOBILENO>" +
                    "<SMSPWD>" + AppPrefs.getSmsPassword().trim() + "</SMSPWD><LID>" + AppPrefs.getLoginId() + "</LID>" +
                    "<LAT>" + latitude + "</LAT><LONG>" + longitude + "</LONG><IMEI>" + imei + "</IMEI></MRREQ>";

            String MRReq = getSoapRequest(strURL, "UpdateLog");

            ANRequest.PostRequestBuilder updateLogRequest = AndroidNetworking.post(AppConfig.getServiceUrl() + "OtherService.asmx");
            updateLogRequest.setContentType("application/soap+xml");
            // String.getBytes uses the platform default charset, which is UTF-8 on Android.
            updateLogRequest.addByteBody(MRReq.getBytes());
            // The tag lets the networking library cancel this request by name.
            updateLogRequest.setTag("UpdateLog");
            updateLogRequest.setPriority(Priority.HIGH);

            updateLogRequest.build().getAsString(new UpdateLogResponseListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown whenever the permission manager reports a denial; it cannot be cancelled, so the user
     * leaves it only through the button that SettingsPermissionClickListener handles.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomePage.this);
        alertDialog.setMessage("All Permissions are required for app to work " +
                "properly. Please permit the permission through Settings screen.\n\n" +
                "Select Permissions -> Enable permission");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Permit Manually", new SettingsPermissionClickListener(this));
        alertDialog.show();
    }

    /**
     * Works in two phases. While any permission is missing, it builds and starts a permission
     * request whose groups mirror the list chosen in onCreate. Once every permission is held, it
     * loads the device id, starts a single high-accuracy location update when location can be
     * read, and schedules HomePageRunnable. It is called again from onResume and
     * onPermissionsGranted, so the second phase can run more than once.
     */
    void requestPermissions(String[] permissions) {
        if (!BasePage.hasPermissions(this, permissions)) {
            final PermissionManager.Builder permissionHelperBuilder;
            // The groups must match the permissions array, because onPermissionsGranted compares
            // their counts.
            if (AppPrefs.getLocationRequired() == 1) {
                permissionHelperBuilder = PermissionManager.builder()
                        .with(this)
                        .requestCode(permissionRequestCode)
                        .callback(this)
                        .groups(PermissionGroup.LOCATION, PermissionGroup.PHONE, PermissionGroup.STORAGE);
            } else {
                permissionHelperBuilder = PermissionManager.builder()
                        .with(this)
                        .requestCode(permissionRequestCode)
                        .callback(this)
                        .groups(PermissionGroup.PHONE, PermissionGroup.STORAGE);
            }
            permissionHelperBuilder.rationale("Permissions are required for app to work properly");
            permissionHelper = permissionHelperBuilder.build();
            permissionHelper.request();
        } else {
            loadDeviceId(HomePage.this);

            if (locationHelper.canGetLocation()) {
                // Interval 10000 ms, fastest interval 5000 ms; setNumUpdates(1) stops the updates
                // after the first fix.
                locationHelper.setInterval(10000L, 5000L, LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationHelper.setNumUpdates(1);
                locationHelper.startLocationUpdates(new LocationUpdateListener(this));
            }

            // The Handler binds to this thread's looper; the runnable is posted after 6000 ms
            // whether or not a location fix has arrived.
            new Handler().postDelayed(new HomePageRunnable(this), 6000);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, ArrayList<String> resultedPermissions) {
        // Goes on only when every requested permission was granted. For example, 4 of 4 with
        // location required re-enters requestPermissions, while a partial grant such as 3 of 4
        // does nothing here.
        if (permissions.length == resultedPermissions.size()) {
            requestPermissions(permissions);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, ArrayList<String> notAcceptedPermissions) {
        showPermissionDialog();
    }

    /**
     * Stores the device id in imei. From API 23 (M), a phone with more than one slot yields the
     * ids of slots 0 and 1 joined by a comma, as "id0,id1"; otherwise the single id is used. The
     * lint checks are suppressed, so callers must already hold READ_PHONE_STATE, which
     * requestPermissions checks first.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public void loadDeviceId(Activity activity) {
        TelephonyManager telephonyManager =
                (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (telephonyManager.getPhoneCount() > 1) {
                imei = telephonyManager.getDeviceId(0) + "," + telephonyManager.getDeviceId(1);
            } else {
                imei = telephonyManager.getDeviceId();
            }
        } else {
            imei = telephonyManager.getDeviceId();
        }
    }

    @Override
    public void onStatusReceived() {
        // Status code "0" means success: refreshAfterSuccess runs before the OK dialog shows the
        // message. Any other code shows the message with the error icon.
        if (AppPrefs.getStatusCode().equals("0")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomePage.this);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(AppPrefs.getStatusMessage());
            alertDialog.setPositiveButton("OK", new HomeDialogDismissListener(this));
            BasePage.refreshAfterSuccess(HomePage.this);
            alertDialog.show();
        } else {
            BasePage.showMessage(HomePage.this, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }

    /**
     * Copies the stored balance into the static field and renders "<bal label>: <balance>" in
     * white as the subtitle; the label comes from the given context's resources.
     */
    public void showBalance(Context activity) {
        try {
            if (actionBar != null) {
                balance = AppPrefs.getBalance();
                actionBar
                        .setSubtitle(Html.fromHtml("<font color='#FFFFFF'>"
                                + activity.getResources().getString(R.string.bal)
                                + ": "
                                + balance + "</font>"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with no drawer open does it ask to exit. Yes goes
        // to SignOutClickListener, and No, having a null listener, just closes the dialog.
        if ((drawerLayout != null) && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomePage.this);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage("Do you want to exit?");
            alertDialog.setNegativeButton(android.R.string.no, null);
            alertDialog.setPositiveButton(android.R.string.yes, new SignOutClickListener(this));
            alertDialog.create().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage);

        // The instanceof check keeps a later onCreate from replacing a crash handler of this type
        // that is already installed.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
        }

        // Assigned before showBalance is called below, because showBalance skips its work while
        // actionBar is null.
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.statusBarColor)));
        String title = AppPrefs.getDisplayName();
        balance = AppPrefs.getBalance();
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>"
                + title
                + "</font>"));

        showBalance(this);
        setupDrawer(HomePage.this);

        helper = new DatabaseHelper(this);
        registerLocalReceiver(this, balanceReceiver, "home_bal_update");
        pageMode = 1;
        gridView = (GridView) findViewById(R.id.gridView1);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);

        footerView = (TextView) findViewById(R.id.home_foter);
        // setSelected(true) lets a marquee-ellipsized single-line TextView scroll its text.
        footerView.setSelected(true);
        footerView.setSingleLine(true);
        footerView.setText(footerText);

        locationHelper = new LocationHelper(HomePage.this);

        if (AppPrefs.getLocationRequired() == 1) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        // Starts the permission flow here only when something is missing. When all are already
        // held, the requestPermissions call in onResume does the device id and location work.
        if (!hasPermissions(this, permissions)) {
            requestPermissions(permissions);
        }

        try {
            // Both stored types must be non-empty before parsing. A non-numeric value is caught,
            // logged and reported in a toast, and any type not yet parsed keeps its previous
            // AppData value.
            if (!AppPrefs.getUserType().equalsIgnoreCase("") &&
                    !AppPrefs.getRetailerType().equalsIgnoreCase("")) {
                AppData.userType = Integer.parseInt(AppPrefs.getUserType());
                AppData.retailerType = Integer.parseInt(AppPrefs.getRetailerType());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReporter.logException(e);
            Toast.makeText(HomePage.this,
                    getResources().getString(R.string.numberformaterror), Toast.LENGTH_LONG)
                    .show();
        }

        try {
            // Types at or above the retailer type take the service branch; lower types take the
            // member-list branch. onCreateOptionsMenu makes the same test.
            if (AppData.userType >= AppData.retailerType) {
                if (refreshServices) {
                    showProgress(this);
                    // The service table is prepared and read. The web service is called only when
                    // the cursor is null or has no rows; otherwise the existing rows are kept.
                    helper.prepareTable(DatabaseHelper.SERVICE_TABLE);
                    Cursor c = helper.getData(DatabaseHelper.SERVICE_TABLE);
                    if ((c == null) || (c.getCount() <= 0)) {
                        (new ServiceListTask(HomePage.this,
                                new HomeServiceListListener(this),
                                "SERVICEID", "SERVICENAME", "SMSCODE", "SERVICETYPE",
                                "SERVICEMODE", "OPERATORID", true)).callWebService("GetServiceList");
                    }
                    if (c != null) c.close();
                    refreshData(this, pageMode);
                    // Clearing refreshServices makes later onCreate calls skip this reload until
                    // the flag is set again.
                    refreshServices = false;
                }
                // The menu is built only while AppData.menuItems is null; the grid adapter below
                // reads that list.
                if (AppData.menuItems == null) {
                    MenuLoader.prepareMenuList();
                    MenuLoader.prepareMenuIcons();
                }
            } else {
                if (refreshMembers) {
                    showProgress(this);
                    // fetchList has its own try block, so a failure there still lets refreshData
                    // run and clears refreshMembers.
                    try {
                        (new MemberListTask(HomePage.this, new HomeMemberListListener(this), "FIRMNAME",
                                "MEMBERNAME", "MOBILENO", "COMMISSION", "BALANCE",
                                "MEMBERID", "MEMBERCODE", "DMRBAL")).fetchList("GetMemberList");
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.logException(e);
                    }
                    refreshData(this, pageMode);
                    refreshMembers = false;
                }
                if (AppData.menuItems == null) {
                    MenuLoader.prepareMenuList();
                    MenuLoader.prepareMenuIcons();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }

        // Built after the branches above, so AppData.menuItems has been prepared if it was null.
        adapter = new HomeGridAdapter(HomePage.this, R.layout.gridview_row, AppData.menuItems, rootLayout);
        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);

        try {
            // A failure while loading home data is only printed, so the screen is still shown.
            loadHomeData(HomePage.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        footerView.setOnClickListener(new HomeFooterClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuID;

        // Retailer-level types get menu_rt and others get menu_signout; onOptionsItemSelected
        // handles sign out and recharge status from either menu.
        if (AppData.userType >= AppData.retailerType) {
            menuID = R.menu.menu_rt;
        } else {
            menuID = R.menu.menu_signout;
        }

        getMenuInflater().inflate(menuID, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_signout:
                signOut(this);
                break;
            case R.id.action_recharge_status:
                openRechargeStatus(this);
                break;
        }
        // Returns true for every item, so unmatched items count as handled too.
        return true;
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so balance broadcasts are only received while
        // the screen is in the foreground.
        unregisterLocalReceiver(this, balanceReceiver);
        BasePage.hideProgress();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Hands the system result to the permission manager, which reports back through the
        // callback set in requestPermissions.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        registerLocalReceiver(this, balanceReceiver, "home_bal_update");

        // Each resume records permission status "1" or "0" in the session. When every permission
        // is held, requestPermissions runs again, for example after the user returns from the
        // settings screen, and loads the device id and location.
        if (permissions != null) {
            if (hasPermissions(this, permissions)) {
                new SessionManage(this).saveValue(SessionManage.PERMISSION_STATUS, "1");
                requestPermissions(permissions);
            } else {
                new SessionManage(this).saveValue(SessionManage.PERMISSION_STATUS, "0");
            }
        }
        super.onResume();
    }
}
