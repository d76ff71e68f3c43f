// Stand-in for DxLoadingButton's LoadingButton (com.dx.dxloadingbutton.lib): a plain Button whose
// loading state shows in its text.
package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoadingButton extends Button {
    private CharSequence label;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void show(CharSequence text, boolean enabled) {
        if (label == null) {
            label = getText();
        }
        setText(text);
        setEnabled(enabled);
    }

    /**
     * The library's LoadingButton draws an animated spinner, check mark or cross. This stub
     * instead swaps in the fixed English words "Loading...", "Success" or "Failed".
     */
    public void startLoading() {
        show("Loading...", false);
    }

    public void cancelLoading() {
        reset();
    }

    public void loadingSuccessful() {
        show("Success", false);
    }

    public void loadingFailed() {
        show("Failed", true);
    }

    public void reset() {
        if (label != null) {
            setText(label);
        }
        setEnabled(true);
    }
}
