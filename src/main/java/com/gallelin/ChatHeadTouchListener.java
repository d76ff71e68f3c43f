/*
 * Lets the user drag a floating view around the screen by moving its window. On a press it records
 * the window's position and the finger's raw screen position. Each move sets the window to that
 * start plus the finger's offset and hands the updated params to the service's WindowManager.
 */
package com.gallelin;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class ChatHeadTouchListener implements View.OnTouchListener {
    private int initialX;

    private int initialY;

    private float initialTouchX;

    private float initialTouchY;

    final ChatHeadService service;

    final WindowManager.LayoutParams layoutParams;

    ChatHeadTouchListener(ChatHeadService service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return false;
            // Returning true here is what makes the later move events arrive.
            case MotionEvent.ACTION_DOWN:
                this.initialX = this.layoutParams.x;
                this.initialY = this.layoutParams.y;
                this.initialTouchX = event.getRawX();
                this.initialTouchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Raw coordinates are screen-based, so they stay steady while the window moves under the
        // finger. For example, window x=100, press at raw 200 and move to raw 250 gives x=150.
        this.layoutParams.x = this.initialX + (int)(event.getRawX() - this.initialTouchX);
        this.layoutParams.y = this.initialY + (int)(event.getRawY() - this.initialTouchY);
        this.service.windowManager.updateViewLayout(this.service.chatHeadView, this.layoutParams);
        return true;
    }
}
