/*
 * Records the tapped suggestion on MemberLedger, its id and firm name, and turns on the member
 * filter so later ledger requests can use that member.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.model.MemberSuggestion;

/** The picked member becomes the member ledger's filter. */
class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final MemberLedger ledger;

    MemberItemClickListener(MemberLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MemberSuggestion member = (MemberSuggestion) parent.getItemAtPosition(position);
        ledger.selectedMemberId = member.getMemberId();
        ledger.selectedMemberName = member.getFirmName();
        // The member id doubles as the search filter.
        ledger.searchFilter = member.getMemberId();
        // The flag marks that a member was picked from the list.
        ledger.hasMemberFilter = true;
    }
}
