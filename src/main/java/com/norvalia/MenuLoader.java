/*
 * Fills AppData.menuItems with HomePage's tiles for the member's level, then gives each tile an
 * icon by its title. prepareMenuList must run before prepareMenuIcons, which reads the stored list
 * and sets icon in place on the same items. The lists of both levels end with the profile and KYC
 * screens.
 */
package com.norvalia;

import java.util.ArrayList;

/**
 * Builds HomePage's grid for the member's level: a retailer (type at or above the retailer type)
 * gets the recharge and payment screens, a distributor the member and voucher screens. To add a
 * screen (an activity, or a DialogFragment shown over HomePage), add one line to its level's list
 * (and an icon line when it has its own icon).
 */
public class MenuLoader {

    public static void prepareMenuList() {
        ArrayList<HomeMenuItem> items = new ArrayList<HomeMenuItem>();
        // Only this comparison picks the level: a userType at or above retailerType gets the ten
        // retailer tiles, and any lower type gets the seven distributor tiles.
        if (AppData.userType >= AppData.retailerType) {
            items.add(new HomeMenuItem(R.string.menu_prepaid, com.gallelin.Prepaid.class));
            items.add(new HomeMenuItem(R.string.menu_postpaid, com.gallelin.Postpaid.class));
            items.add(new HomeMenuItem(R.string.menu_dth, com.gallelin.DTH.class));
            items.add(new HomeMenuItem(R.string.menu_billpay, com.gallelin.OfflineServicesOption.class));
            items.add(new HomeMenuItem(R.string.lbl_dthactivation, com.gallelin.DTHActivation_connection.class));
            items.add(new HomeMenuItem(R.string.txt_reports, com.gallelin.ReportList.class));
            items.add(new HomeMenuItem(R.string.menu_moneytransfer, com.gallelin.MoneyTransferHome.class));
            items.add(new HomeMenuItem(R.string.topuprequest, com.gallelin.TopupRequest.class));
            items.add(new HomeMenuItem(R.string.topuprequestlist, com.gallelin.TopupRequestList.class));
            items.add(new HomeMenuItem(R.string.redeem, com.gallelin.RedeemDialog.class));
        } else {
            items.add(new HomeMenuItem(R.string.txt_Registration, com.gallelin.Registration.class));
            items.add(new HomeMenuItem(R.string.txt_topup, com.gallelin.TopupTransfer.class));
            items.add(new HomeMenuItem(R.string.menu_voucherentry, com.gallelin.VoucherEntry.class));
            items.add(new HomeMenuItem(R.string.menu_voucherreport, com.gallelin.VoucherReportsInput.class));
            items.add(new HomeMenuItem(R.string.txt_reports, com.gallelin.ReportList.class));
            items.add(new HomeMenuItem(R.string.topuprequest, com.gallelin.TopupRequest.class));
            items.add(new HomeMenuItem(R.string.topuprequestlist, com.gallelin.TopupRequestList.class));
        }
        // These two are added after either branch, so every level ends with profile then KYC.
        items.add(new HomeMenuItem(R.string.profile, com.gallelin.MyProfile.class));
        items.add(new HomeMenuItem(R.string.kyc, com.gallelin.KYCUpload.class));
        // Replaces any earlier list; each new tile's icon stays 0, the int default, until
        // prepareMenuIcons runs.
        AppData.menuItems = items;
    }

    /**
     * Matches on the title's string id, so a title used at both levels, such as txt_reports, gets
     * the same icon at each.
     */
    public static void prepareMenuIcons() {
        for (HomeMenuItem item : AppData.menuItems) {
            if (item.title == R.string.menu_moneytransfer) {
                item.icon = R.drawable.send_money;
            } else if (item.title == R.string.menu_billpay) {
                item.icon = R.drawable.electricity;
            } else if (item.title == R.string.menu_voucherreport || item.title == R.string.txt_reports
                    || item.title == R.string.topuprequestlist) {
                item.icon = R.drawable.reports;
            } else if (item.title == R.string.txt_Registration) {
                item.icon = R.drawable.registration;
            } else {
                // Any title not matched above, such as menu_prepaid or profile, falls back to the
                // generic icon.
                item.icon = R.drawable.icon;
            }
        }
    }
}
