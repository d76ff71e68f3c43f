/*
 * Routes a tap on an offline service row to OServicesInput. It reads the row's txtTitle text,
 * matches it against the gas, electricity and internet strings, and puts the matching service id
 * resource into the "ServiceId" extra before finishing this screen.
 */
package com.gallelin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OfflineServiceItemClickListener implements AdapterView.OnItemClickListener {
    final OfflineServicesOption option;

    OfflineServiceItemClickListener(OfflineServicesOption ofs) {
        option = ofs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row's root must be a LinearLayout holding a TextView with id txtTitle; another
        // layout fails the cast, and a missing title view makes the next line throw.
        LinearLayout ll = (LinearLayout) view;
        TextView textView = (TextView) ll.findViewById(R.id.txtTitle);
        String title = textView.getText().toString();
        Intent intent ;
        // Matching uses the visible title, so row titles must equal these resource strings
        // exactly; a row with any other title does nothing.
        if (title.equals(option.getResources().getString(R.string.gas))) {
            intent = new Intent(option, OServicesInput.class);
            intent.putExtra("ServiceId", option.getResources().getString(R.string.gasserviceid));
            option.startActivity(intent);
            option.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            // Finishing here means Back from the input screen does not return to this list; the
            // three branches differ only in the service id they pass.
            option.finish();
        } else if (title.equals(option.getResources().getString(R.string.electricity))) {
            intent = new Intent(option, OServicesInput.class);
            intent.putExtra("ServiceId", option.getResources().getString(R.string.electricityserviceid));
            option.startActivity(intent);
            option.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            option.finish();
        } else if (title.equals(option.getResources().getString(R.string.internet))) {
            intent = new Intent(option, OServicesInput.class);
            intent.putExtra("ServiceId", option.getResources().getString(R.string.internetserviceid));
            option.startActivity(intent);
            option.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            option.finish();
        }

    }


}
