package com.norvalia.callbacks;

import com.norvalia.model.MemberInfo;

import java.util.ArrayList;

/** Receives the downline that MemberListTask loaded (empty when the server had none). */
public interface MemberListCallback {
    void onMemberListLoaded(ArrayList<MemberInfo> members);
}
