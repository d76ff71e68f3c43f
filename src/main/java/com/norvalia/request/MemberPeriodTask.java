package com.norvalia.request;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;

/**
 * Shared request part of the member ledger and the voucher report: a member's rows between two
 * d/M/yyyy dates, one page (FDATE, TDATE, MEMBERID, PAGE). The keys name the fields of each row;
 * the subclass reads the rows and calls back with STCODE.
 */
public abstract class MemberPeriodTask extends SoapTask {
    protected final ResultCallback callback;
    protected final String[] keys;
    final String fromDate, toDate, memberId;
    final int pageNo;

    protected MemberPeriodTask(Context context, String fromDate, String toDate, ResultCallback callback, String memberId,
                               int pageNo, String... keys) {
        super(context);
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.callback = callback;
        this.memberId = memberId;
        this.pageNo = pageNo;
        this.keys = keys;
    }

    @Override
    protected String fields() {
        return tag("FDATE", fromDate) + tag("TDATE", toDate) + tag("MEMBERID", memberId) + tag("PAGE", pageNo);
    }
}
