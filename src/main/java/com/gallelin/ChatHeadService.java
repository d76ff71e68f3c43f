/*
 * Puts an ImageView with the app icon in a window over other apps when the service is created and
 * removes it when the service is destroyed; it is only started and stopped, never bound.
 */
package com.gallelin;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/** The chat head: the app icon floating over other apps while a chat is open; it can be dragged. */
public class ChatHeadService extends Service {
    WindowManager windowManager;
    View chatHeadView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        ImageView head = new ImageView(this);
        head.setImageResource(R.drawable.icon);
        chatHeadView = head;
        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older releases use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input with the app below, and the window is only as large
        // as the icon.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With top-start gravity x and y count from the top-left corner, so the head starts at the
        // left edge 100 pixels down; the touch listener drags it by changing these same params.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        params.y = 100;
        chatHeadView.setOnTouchListener(new ChatHeadTouchListener(this, params));
        windowManager.addView(chatHeadView, params);
    }

    @Override
    public void onDestroy() {
        if (chatHeadView != null) {
            windowManager.removeView(chatHeadView);
        }
        super.onDestroy();
    }
}
