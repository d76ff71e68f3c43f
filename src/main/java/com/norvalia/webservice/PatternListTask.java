/*
 * Sends a single TYPE field and stores the parsed id/name rows in patternList, replacing them on
 * each reply.
 */
package com.norvalia.webservice;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;

import java.util.ArrayList;

/** The member's patterns (GetPatternList): PATTERNID, PATTERNNAME. */
public class PatternListTask extends NameListTask {
    public static ArrayList<String[]> patternList = new ArrayList<>();
    /**
     * Set by callWebService just before send, so fields() always sends the latest type; before any
     * call it is 0.
     */
    int type;

    public PatternListTask(Context context, ResultCallback callback, String idKey, String nameKey) {
        super(context, callback, idKey, nameKey);
    }

    public void callWebService(String method, int type) {
        this.type = type;
        send(method);
    }

    @Override
    protected String fields() {
        return tag("TYPE", type);
    }

    @Override
    void keep(ArrayList<String[]> rows) {
        patternList = rows;
    }
}
