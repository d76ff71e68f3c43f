// Stand-in for DxLoadingButton's LoadingButton (com.dx.dxloadingbutton.lib): a plain Button whose
// loading state shows in its text. e() startLoading, a() cancelLoading, c() loadingSuccessful,
// b() loadingFailed, d() reset.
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

    /** startLoading */
    public void e() {
        show("Loading...", false);
    }

    /** cancelLoading */
    public void a() {
        d();
    }

    /** loadingSuccessful */
    public void c() {
        show("Success", false);
    }

    /** loadingFailed */
    public void b() {
        show("Failed", true);
    }

    /** reset */
    public void d() {
        if (label != null) {
            setText(label);
        }
        setEnabled(true);
    }
}
