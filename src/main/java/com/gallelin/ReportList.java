/*
 * Builds the reports menu as two parallel lists, one of titles and one of target screens, filled
 * in onCreate according to AppData.userType, and shows the titles in a ListView. A tap opens the
 * screen at the same position. The member-outstanding row first starts MemberOutstandingTask with
 * this activity as its callback, and onResult opens that report only when the stored status code
 * is "0". Back closes an open drawer, or else returns to HomePage.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.beans.BalanceModel;
import com.norvalia.callback.BalanceCallback;
import com.norvalia.model.AppPrefs;
import com.norvalia.tasks.MemberOutstandingTask;

import java.util.ArrayList;

/**
 * The reports menu: my ledger for everyone, then the member reports for a distributor or the
 * transaction, offline and complaint reports for a retailer. Member outstanding is fetched before
 * its screen opens.
 */
public class ReportList extends BaseActivity implements AdapterView.OnItemClickListener, BalanceCallback {
    /**
     * add keeps this list index for index with screens, so a clicked position picks both its title
     * and its screen.
     */
    final ArrayList<String> titles = new ArrayList<>();
    final ArrayList<Class<?>> screens = new ArrayList<>();

    void add(int title, Class<?> screen) {
        titles.add(getResources().getString(title));
        screens.add(screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_reports) + "</font>"));

        add(R.string.lbl_myledger, MyLedger.class);
        // A userType below retailerType gets the member reports; retailerType or above gets the
        // transaction, offline and complaint reports, so the menu always has four rows.
        if (AppData.userType < AppData.retailerType) {
            add(R.string.lbl_memberledger, MemberLedger.class);
            add(R.string.lbl_memberlst, MemberList.class);
            add(R.string.moutstanding, MemberOutstanding.class);
        } else {
            add(R.string.lbl_trnreport, TransactionReportInput.class);
            add(R.string.lbl_offlinereport, OSerRptInput.class);
            add(R.string.lbl_complaintstatus, ComplaintStatus.class);
        }
        ListView list = (ListView) findViewById(R.id.list_report);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_raw, titles));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Compared by class identity: only the outstanding report needs data loaded first, and
        // every other row opens its screen directly.
        if (screens.get(position) == MemberOutstanding.class) {
            if (BasePage.isInternetAvailable(this)) {
                // This activity is passed twice, as the context and as the BalanceCallback whose
                // onResult receives the fetched rows.
                new MemberOutstandingTask(this, this, "", 1, "MEMBERID", "MEMBERCODE", "FIRMNAME", "REFILL", "RECEIVED",
                        "DEBIT", "OUTSTANDING").requestOutstanding("GetMemberOutstanding");
            } else {
                BasePage.showMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } else {
            startActivity(new Intent(this, screens.get(position)));
        }
    }

    /** The outstanding rows arrived: open their report, or show the server's message. */
    @Override
    public void onResult(ArrayList<BalanceModel> rows) {
        // The rows are not handed to the next screen; the status code left in AppPrefs alone
        // decides whether MemberOutstanding opens.
        if (AppPrefs.getStatusCode().equals("0")) {
            startActivity(new Intent(this, MemberOutstanding.class));
        } else {
            BasePage.showMessage(this, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            Intent i = new Intent(this, HomePage.class);
            // With CLEAR_TOP, a HomePage already in the task is brought back and the activities
            // above it are cleared, and finish drops this menu too.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }
}
