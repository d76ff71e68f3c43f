package com.norvalia;

/** One tile of HomePage's grid: its title, its icon and the screen it opens. */
public class HomeMenuItem {
    public final int title;
    public int icon;
    public final Class<?> target;

    public HomeMenuItem(int title, Class<?> target) {
        this.title = title;
        this.target = target;
    }
}
