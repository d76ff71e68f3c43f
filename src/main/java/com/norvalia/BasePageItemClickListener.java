/*
 * Dispatches taps on a drawer list by the text of the tapped row's title. Three labels are handled
 * here: balance, click-to-call and sync-user. Each closes the drawer and starts a web-service task
 * whose result callback is given either the page or this listener. Any other label is rebroadcast
 * in-process as a "drawer_menu" intent carrying the label under "menu_name". Matching uses exact
 * string equality against the page's string resources or its clickToCallLabel field. Exceptions
 * thrown while starting a task are printed and passed to CrashReporter, not rethrown.
 */
package com.norvalia;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.model.AppPrefs;
import com.norvalia.webservice.BalanceTask;
import com.norvalia.webservice.GroupListTask;
import com.norvalia.webservice.IdNameListTask;
import com.norvalia.tasks.MemberListTask;
import com.norvalia.webservice.OperatorListTask;
import com.norvalia.webservice.PatternListTask;
import com.norvalia.webservice.RequestTask;
import com.norvalia.tasks.ServiceListTask;

/**
 * Keeps the BasePage it was built for. The click-to-call and sync callbacks created below are
 * handed this listener, not the page.
 */
class BasePageItemClickListener implements AdapterView.OnItemClickListener {
    final BasePage page;
    BasePageItemClickListener(BasePage page) {
        super();
        this.page = page;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each row view must be a LinearLayout holding a TextView with R.id.title. Any other row
        // throws before the click is handled.
        LinearLayout row = (LinearLayout) view;
        TextView textView = row.findViewById(R.id.title);
        String selectedFromList = textView.getText().toString();

        // Checked first, so a label equal to the balance string never reaches the later branches.
        // With no network this branch does nothing visible, while the other two show the
        // checkinternet message.
        if(selectedFromList.equals(page.getResources().getString(R.string.balance)))
        {
            page.drawerLayout.closeDrawer(GravityCompat.START);
            try {
                if (BasePage.isInternetAvailable(page)) {

                    BalanceTask getBal = new BalanceTask(page, new BalanceResultListener(page), "", 0.0, 0, "", "", "BALANCE", "DISCOUNT", true);
                    getBal.callWebService("GetBalance");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                CrashReporter.logException(ex);
            }
        }
        else if(selectedFromList.equals(page.clickToCallLabel))
        {
            page.drawerLayout.closeDrawer(GravityCompat.START);
            try {
                if (BasePage.isInternetAvailable(page)) {
                    // ClickToCallCounterResultCallback receives this listener rather than the page
                    // itself.
                    RequestTask getCTCcounter = new RequestTask(page, new ClickToCallCounterResultCallback(this), "", "");
                    getCTCcounter.callWebService("GetClickToCallCounter");
                } else {
                    BasePage.showMessage(page, page.getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                CrashReporter.logException(ex);
            }

        }
        else if(selectedFromList.equals(page.getResources().getString(R.string.syncuser)))
        {
            page.drawerLayout.closeDrawer(GravityCompat.START);

            // Opens the progress dialog only while the page is not finishing. The no-network and
            // exception paths below close it again; when a task starts normally, this method
            // leaves it open.
            if(!page.isFinishing())
            { BasePage.showProgressDialog(page); }

            try {
                if (BasePage.isInternetAvailable(page)) {

                    // Replaces the page's session manager before any sync task is created.
                    page.sessionManage = new SessionManage(page);

                    LoginController login = new LoginController(page);
                    // Pattern setting "1" or "2": load patterns, groups and members; otherwise load the service list
                    if(AppPrefs.getPgs().equals("1") || AppPrefs.getPgs().equals("2")){
                        // All five tasks are built and stored in page fields. Only the pattern
                        // list request is sent from here; the group, member, id-name and operator
                        // tasks are just kept on the page.
                        page.patternTask = new PatternListTask(page, new PatternResultCallback(this), "PATTERNID", "PATTERNNAME");
                        page.groupTask = new GroupListTask(page, new GroupResultCallback(this), "GROUPID", "GROUPNAME");
                        page.memberTask = new MemberListTask(page, new MemberResultCallback(this), "FIRMNAME", "MEMBERNAME", "MOBILENO", "COMMISSION", "BALANCE", "MEMBERID", "MEMBERCODE", "DMRBAL");
                        page.idNameTask = new IdNameListTask(page, new RemitterMobileResultCallback(this), "ID", "NAME", false);
                        page.operatorTask = new OperatorListTask(page, new OperatorResultCallback(this));

                        page.patternTask.callWebService("GetPatternList",0);
                    }
                    else
                    {
                        // In this branch the operator task is stored with a different callback,
                        // and only the service list request is sent.
                        page.operatorTask = new OperatorListTask(page, new ServiceOperatorResultCallback(this));
                        ServiceListTask serviceList = new ServiceListTask(page,new ServiceResultCallback(this), "SERVICEID", "SERVICENAME", "SMSCODE", "SERVICETYPE", "SERVICEMODE", "OPERATORID", false);
                        serviceList.callWebService("GetServiceList");
                    }


                } else {
                    BasePage.closeProgressDialog();
                    BasePage.showMessage(page, page.getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                CrashReporter.logException(ex);
                // Closes the dialog opened above, so a failure while starting a task does not
                // leave it on screen.
                BasePage.closeProgressDialog();
            }
        }
        else
        {
            // Fallback for every label not matched above. LocalBroadcastManager delivers this
            // intent only to receivers registered in the same app process.
            Intent intent = new Intent("drawer_menu");
            intent.putExtra("menu_name", selectedFromList);
            LocalBroadcastManager.getInstance(page).sendBroadcast(intent);
        }
    }
}
