/*
 * Reuses NameListTask's reply parsing and decides only where the rows go: into the static
 * groupList, which each reply replaces. The id and name keys come from the caller.
 */
package com.norvalia.webservice;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;

import java.util.ArrayList;

/** The member's groups (GetGroupList): GROUPID, GROUPNAME. */
public class GroupListTask extends NameListTask {
    public static ArrayList<String[]> groupList = new ArrayList<>();

    public GroupListTask(Context context, ResultCallback callback, String idKey, String nameKey) {
        super(context, callback, idKey, nameKey);
    }

    public void callWebService(String method) {
        send(method);
    }

    @Override
    void keep(ArrayList<String[]> rows) {
        groupList = rows;
    }
}
