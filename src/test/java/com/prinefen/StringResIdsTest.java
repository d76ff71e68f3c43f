/*
 * Checks that the numeric resource ids kept in StringResIds and MenuIds resolve under Robolectric.
 * One gives the internet-check string, and the other inflates a menu with two items.
 */
package com.prinefen;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers the code holds for its strings and menus name the resources aapt builds. */
@RunWith(RobolectricTestRunner.class)
public class StringResIdsTest {
    @Test
    public void pinnedIdsResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Please check your internet connection", context.getString(StringResIds.checkinternet));
        Menu menu = new PopupMenu(context, new TextView(context)).getMenu();
        // Inflating into the Menu of a PopupMenu gives a real menu whose items can be counted.
        new android.view.MenuInflater(context).inflate(MenuIds.menu_rt, menu);
        assertEquals(2, menu.size());
    }
}
