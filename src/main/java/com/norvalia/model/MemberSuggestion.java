package com.norvalia.model;

import com.norvalia.beans.MemberModel;

/** A member of the member-ledger picker. */
public class MemberSuggestion extends MemberModel {
}
