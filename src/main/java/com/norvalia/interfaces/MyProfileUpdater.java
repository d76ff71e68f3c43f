/*
 * Single-method callback that passes an integer code to its implementer.
 */
package com.norvalia.interfaces;

public interface MyProfileUpdater {
    void onUpdate(int code);
}
