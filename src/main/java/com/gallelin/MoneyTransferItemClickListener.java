/*
 * Opens a money-transfer screen based only on the position tapped in the grid, so the case numbers
 * must follow the grid's entry order. Positions 3 and 5 both open the report screen and differ
 * only in the mode string passed. Any position above 5 does nothing.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

import com.prinefen.MobileNumberDialog;
import com.prinefen.MoneyTransferMenu;

/**
 * Opens the money-transfer screen of the tapped grid entry (in MoneyTransferMenu.menuTitles order).
 */
class MoneyTransferItemClickListener implements AdapterView.OnItemClickListener {
    final MoneyTransferHome home;

    MoneyTransferItemClickListener(MoneyTransferHome home) {
        this.home = home;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                MoneyTransferMenu.openRegistration(home);
                break;
            case 1:
                MoneyTransferMenu.openAddKyc(home);
                break;
            case 2:
                // The mobile-number step is a dialog fragment shown over the home screen; the tag
                // names it in the home screen's fragment manager.
                new MobileNumberDialog().show(home.getFragmentManager(), "dialog");
                break;
            case 3:
                MoneyTransferMenu.openReport(home, "inquiry");
                break;
            case 4:
                MoneyTransferMenu.openRefund(home);
                break;
            case 5:
                MoneyTransferMenu.openReport(home, "report");
                break;
        }
    }
}
