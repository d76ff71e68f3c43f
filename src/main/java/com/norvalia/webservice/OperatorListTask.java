/*
 * Fixes the item keys to OPERATORID and OPERATORNAME, so callers pass only the context and the
 * callback. The shared parser's rows replace the static operatorList on each reply.
 */
package com.norvalia.webservice;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;

import java.util.ArrayList;

/** The operators (GetOperatorList): OPERATORID, OPERATORNAME. */
public class OperatorListTask extends NameListTask {
    public static ArrayList<String[]> operatorList = new ArrayList<>();

    public OperatorListTask(Context context, ResultCallback callback) {
        super(context, callback, "OPERATORID", "OPERATORNAME");
    }

    public void callWebService(String method) {
        send(method);
    }

    @Override
    void keep(ArrayList<String[]> rows) {
        operatorList = rows;
    }
}
