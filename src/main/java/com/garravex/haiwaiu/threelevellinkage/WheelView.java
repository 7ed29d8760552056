/*
 * Draws a column of adapter items with the current one in the middle band, and turns touch drags
 * and flings into changes of that current item. Finger moves and animation frames both end in
 * doScroll, which adds pixels to scrollOffset, moves currentItem by whole item heights and leaves
 * the remainder for onDraw to shift every row by. Flings and the snapping settle run on a Scroller
 * that a runnable polls through the main-thread handler. A finished fling hands over to settle,
 * and settle ends in finishScrolling, which clears the flags and the offset. The public setters
 * stop any motion first, and every change of currentItem reaches the listeners through changeItem.
 */
package com.garravex.haiwaiu.threelevellinkage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel that shows the items of a {@link WheelAdapter}: the current item sits in the
 * middle between two lines, drawn darker and followed by the label, with the neighbouring items
 * fading above and below. It is dragged and flung vertically and then settles on the item nearest
 * the middle. Change listeners hear every change of the current item.
 */
public class WheelView extends View {

    /**
     * Used only in onMeasure, where the wanted height is five item heights.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_TEXT_SIZE_SP = 18;
    /**
     * Delay between the animation frames of a fling or settle.
     */
    private static final int FRAME_MS = 16;
    private static final int SETTLE_MS = 200;
    private static final int CENTER_COLOR = 0xFF212121;
    private static final int ITEM_COLOR = 0xFF808080;
    private static final int LINE_COLOR = 0xFFCCCCCC;

    private WheelAdapter adapter;
    /**
     * Index of the item drawn in the middle; changed through changeItem so that listeners hear of
     * it.
     */
    private int currentItem;
    private boolean cyclic;
    private String label;

    /**
     * Paints the neighbouring rows; onDraw rewrites its alpha for each row, so between draws it
     * keeps the last row's fade.
     */
    private final TextPaint itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    /** Pixels the items are moved down from their rest position, always within one item height. */
    private int scrollOffset;
    /**
     * Set from the first drag movement or fling until finishScrolling; on release settle runs only
     * when it is set, so a tap without movement changes nothing.
     */
    private boolean scrolling;
    /**
     * Marks the running Scroller animation as the settle rather than a fling, so animationStep
     * ends it with finishScrolling instead of starting another settle.
     */
    private boolean settling;
    /**
     * Finger position already turned into scrolling; dragTo advances it by whole pixels only.
     */
    private float lastTouchY;
    /**
     * Scroller position at the previous frame; reset to 0 before each fling or settle because both
     * start the scroller at 0.
     */
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted to the handler once per frame; removing it from the handler is how flings and settles
     * are stopped.
     */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            animationStep();
        }
    };

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        itemPaint.setColor(ITEM_COLOR);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(CENTER_COLOR);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setFakeBoldText(true);
        labelPaint.setColor(CENTER_COLOR);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setColor(LINE_COLOR);
        // The lines are one pixel per density unit, and never thinner than one pixel.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        // The text size also fixes the item height: at a scale of 2, 18sp gives 36 px text and 72
        // px items.
        setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Sets the items; the current item is kept, moved into the new range if needed. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Drops any offset or animation left over from the old items.
        stopScrolling();
        int count = itemsCount();
        // Example: currentItem 7 with a new count of 5 becomes 4; with no items currentItem is
        // left as it was.
        if (count > 0 && (currentItem < 0 || currentItem >= count)) {
            changeItem(Math.max(0, Math.min(currentItem, count - 1)));
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the item at index current, without animation. Out of range it is wrapped on a cyclic
     * wheel and moved to the nearest end otherwise.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Example with 12 items: index -1 becomes 11 on a cyclic wheel and 0 otherwise; index 15
        // becomes 3 or 11.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        stopScrolling();
        changeItem(index);
        invalidate();
    }

    /** A cyclic wheel goes round from its last item to its first and back. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text drawn after the current item, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    /** Text size of the items in pixels; the item height follows it. */
    public void setTextSize(int pixels) {
        itemPaint.setTextSize(pixels);
        centerPaint.setTextSize(pixels);
        labelPaint.setTextSize(pixels * 0.8f);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // At least 1, so the divisions by item height in doScroll and onDraw never divide by zero.
        return Math.max(1, (int) (itemPaint.getTextSize() * 2));
    }

    private void changeItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Loops over a copy, so a listener that adds listeners while it is called does not disturb
        // the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /** Width of the widest item, from the adapter's maximum length. */
    private float maxItemWidth() {
        int length = adapter == null ? -1 : adapter.getMaximumLength();
        StringBuilder sample = new StringBuilder();
        // A run of '0' as long as the adapter's maximum length, or four when there is no adapter
        // or the length is not positive; measured with the bold centre paint.
        for (int i = 0; i < (length > 0 ? length : 4); i++) {
            sample.append('0');
        }
        return centerPaint.measureText(sample.toString());
    }

    private float labelWidth() {
        return label == null || label.isEmpty() ? 0 : labelPaint.measureText(label) + labelGap();
    }

    private float labelGap() {
        return itemPaint.getTextSize() / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The widest item, the label with its gap, one text size of spare room and the padding.
        int width = (int) Math.ceil(maxItemWidth() + labelWidth() + itemPaint.getTextSize())
                + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * DEFAULT_VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent win over these wanted sizes.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int itemHeight = itemHeight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float half = itemHeight / 2f;
        // The two lines bound the middle band, one item high, and are drawn even when there are no
        // items.
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, linePaint);
        if (count == 0) {
            return;
        }
        float itemWidth = maxItemWidth();
        // Centres the item column and the label together in the padded width; textX is the
        // column's middle because the item paints align to centre.
        float left = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - itemWidth - labelWidth()) / 2;
        float textX = left + itemWidth / 2;
        Paint.FontMetrics metrics = itemPaint.getFontMetrics();
        // Ascent is negative, so this shift puts the middle of the glyphs on y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        canvas.save();
        // Keeps rows pushed out by the offset from drawing into the padding.
        canvas.clipRect(0, top, getWidth(), bottom);
        // Rows drawn on each side: half the rows that fit, plus two for partly shown rows and the
        // offset. Example: 180 px high with 36 px items gives 180 / 36 / 2 + 2 = 4, rows -4 to 4.
        int rows = (bottom - top) / itemHeight / 2 + 2;
        for (int row = -rows; row <= rows; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Row 0 is the current item; scrollOffset moves every row together, so mid-scroll a
            // neighbour can be the row inside the middle band and be drawn bold.
            float y = centerY + row * itemHeight + scrollOffset;
            float distance = Math.abs(y - centerY);
            if (distance < half) {
                canvas.drawText(text, textX, y + baselineShift, centerPaint);
            } else {
                // Fades from 1 in the middle to 0 at the edge, kept within 0.2 to 1. Example: half
                // height 90 and distance 45 give 0.5, alpha 127.
                float fade = 1 - distance / Math.max(1f, (bottom - top) / 2f);
                itemPaint.setAlpha((int) (255 * Math.max(0.2f, Math.min(1f, fade))));
                canvas.drawText(text, textX, y + baselineShift, itemPaint);
            }
        }
        canvas.restore();
        if (labelWidth() > 0) {
            // Drawn after the clip is restored, beside the middle band.
            canvas.drawText(label, left + itemWidth + labelGap(), centerY + baselineShift, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared on each down, so the velocity measures this gesture only.
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(animation);
                // A touch stops a fling or settle where it is; scrolling stays set, so letting go
                // without a fling still settles the item.
                scroller.forceFinished(true);
                settling = false;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag over.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragTo(event.getY());
                ViewConfiguration config = ViewConfiguration.get(getContext());
                // Pixels per second, capped at the platform's largest fling speed.
                velocityTracker.computeCurrentVelocity(1000, config.getScaledMaximumFlingVelocity());
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Only a real lift of the finger flings; a cancelled gesture only settles.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(velocity) > config.getScaledMinimumFlingVelocity()) {
                    scrolling = true;
                    lastScrollerY = 0;
                    // Starts at 0 with practically no bounds; with both bounds within half the int
                    // range, y - lastScrollerY in animationStep cannot overflow.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    handler.post(animation);
                } else if (scrolling) {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void dragTo(float y) {
        int delta = (int) (y - lastTouchY);
        if (delta != 0) {
            scrolling = true;
            // Moves by the whole-pixel delta rather than setting y, so fractions of a pixel carry
            // into the next move instead of being lost.
            lastTouchY += delta;
            doScroll(delta);
        }
    }

    /**
     * Moves the items down by delta pixels, changing the current item for each item height
     * passed. Returns false when a non-cyclic wheel hit its first or last item.
     */
    private boolean doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return false;
        }
        int itemHeight = itemHeight();
        scrollOffset += delta;
        // Integer division truncates toward zero, so the remainder keeps its sign. Example: item
        // height 36, offset 20, delta 30 gives 50: passed 1, the previous item becomes current,
        // offset 14. With -50: passed -1, the next item, offset -14.
        int passed = scrollOffset / itemHeight;
        int index = currentItem - passed;
        boolean free = true;
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        scrollOffset -= passed * itemHeight;
        // At either end of a non-cyclic wheel, or when clamping changed the index, the offset is
        // dropped and false is returned, which makes animationStep stop a fling there.
        if (!cyclic && (index == 0 && scrollOffset > 0 || index == count - 1 && scrollOffset < 0
                || index != currentItem - passed)) {
            scrollOffset = 0;
            free = false;
        }
        changeItem(index);
        invalidate();
        return free;
    }

    /** One frame of a fling or of settling. */
    private void animationStep() {
        // Returns false once the animation is done, but getCurrY then holds the end position, so
        // the last step is still scrolled.
        boolean more = scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        int delta = y - lastScrollerY;
        lastScrollerY = y;
        if (delta != 0 && !doScroll(delta)) {
            scroller.forceFinished(true);
            more = false;
        }
        if (more) {
            handler.postDelayed(animation, FRAME_MS);
        } else if (settling) {
            finishScrolling();
        } else {
            settle();
        }
    }

    /** Animates the nearest item into the middle, then ends the scrolling. */
    private void settle() {
        int itemHeight = itemHeight();
        int distance;
        // Snaps to the nearest row. Example: item height 36, offset 20 is over 18, so distance is
        // 16; the offset reaches 36 and doScroll moves to the previous item with offset 0. Offset
        // -10 gives distance 10, back to the current item.
        if (scrollOffset > itemHeight / 2) {
            distance = itemHeight - scrollOffset;
        } else if (scrollOffset < -itemHeight / 2) {
            distance = -itemHeight - scrollOffset;
        } else {
            distance = -scrollOffset;
        }
        if (distance == 0) {
            finishScrolling();
            return;
        }
        settling = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, SETTLE_MS);
        handler.post(animation);
    }

    private void finishScrolling() {
        settling = false;
        scrolling = false;
        // Drops any pixels that rounding left over.
        scrollOffset = 0;
        invalidate();
    }

    /** Ends any drag, fling or settling at once, with the current item in the middle. */
    private void stopScrolling() {
        // Removes the pending frame first, so no frame runs after the stop.
        handler.removeCallbacks(animation);
        scroller.forceFinished(true);
        finishScrolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the posted frames would keep running on the main looper after the view has
        // left the window.
        stopScrolling();
        super.onDetachedFromWindow();
    }
}
