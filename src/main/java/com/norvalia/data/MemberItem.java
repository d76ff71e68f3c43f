package com.norvalia.data;

import com.norvalia.beans.MemberModel;

/** A member of the voucher screens' pickers. */
public class MemberItem extends MemberModel {
}
