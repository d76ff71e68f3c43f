/*
 * Adds two things to the shared id/name parsing. It sets the caller's choice on the inherited
 * showProgress after the super call. Each reply's parsed rows replace the static idNameList.
 */
package com.norvalia.webservice;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;

import java.util.ArrayList;

/** The remitter mobiles as id and name (GetIdNameList): ID, NAME. */
public class IdNameListTask extends NameListTask {
    public static ArrayList<String[]> idNameList = new ArrayList<>();

    public IdNameListTask(Context context, ResultCallback callback, String idKey, String nameKey, boolean showProgress) {
        super(context, callback, idKey, nameKey);
        this.showProgress = showProgress;
    }

    public void callWebService(String method) {
        send(method);
    }

    @Override
    void keep(ArrayList<String[]> rows) {
        idNameList = rows;
    }
}
