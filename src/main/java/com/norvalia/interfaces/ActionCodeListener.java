package com.norvalia.interfaces;

/** Told which entry of an options dialog was picked. */
public interface ActionCodeListener {
    void onActionCode(int code);
}
