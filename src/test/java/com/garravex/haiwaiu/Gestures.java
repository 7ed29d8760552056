package com.garravex.haiwaiu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garravex.haiwaiu.myui.PullToRefreshLayout;

import java.time.Duration;

/** A finger on the screen: drags made of touch events, as a user makes them. */
public final class Gestures {

    private Gestures() {
    }

    /** Drags a finger over view from one point to another in ten steps, then lifts it. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the pulling view's content to its end and pulls it up from there. */
    public static void pullUp(PullToRefreshLayout layout) {
        // a frame passes, so what was added to the content is laid out before it is scrolled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ScrollView content = (ScrollView) layout.getChildAt(0);
        content.scrollTo(0, content.getChildAt(0).getHeight());
        float x = layout.getWidth() / 2f;
        drag(layout, x, layout.getHeight() * 0.8f, x, layout.getHeight() * 0.1f);
    }
}
