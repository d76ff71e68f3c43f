/*
 * Holds fixed integer identifiers for four menu resources, so code can refer to them by name.
 */
package com.prinefen;

public final class MenuIds {
    public static final int menu_mt_refund = 2131558402;
    public static final int menu_rt = 2131558403;
    public static final int menu_signout = 2131558404;
    public static final int ucrop_menu_activity = 2131558405;
}
