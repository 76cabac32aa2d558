/**
 * Stand-in for SwipeRevealLayout (chthai64; not served by any registry): a row of two children, the second (main)
 * drawn over the first (secondary); dragging the main layer left, or open(), slides it aside to reveal the secondary.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private int state = STATE_CLOSE;
    private boolean lockDrag;
    private DragStateChangeListener dragStateChangeListener;
    private SwipeListener swipeListener;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private final int touchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet only reaches FrameLayout, so the library's XML attributes such as
     * app:dragEdge and app:mode are ignored here. The layout always opens by sliding its main
     * child left by the secondary child's width.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : getChildAt(0);
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private float openOffset() {
        View secondary = secondaryView();
        return secondary == null ? 0 : -secondary.getWidth();
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        dragStateChangeListener = listener;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    public boolean isOpened() {
        return state == STATE_OPEN;
    }

    public boolean isClosed() {
        return state == STATE_CLOSE;
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (dragStateChangeListener != null) {
                dragStateChangeListener.onDragStateChanged(newState);
            }
        }
    }

    public void open(boolean animation) {
        slideTo(openOffset(), animation, STATE_OPENING, STATE_OPEN);
    }

    public void close(boolean animation) {
        slideTo(0, animation, STATE_CLOSING, STATE_CLOSE);
    }

    private void slideTo(float target, boolean animation, int movingState, int endState) {
        View main = mainView();
        if (main == null) {
            setState(endState);
            return;
        }
        main.animate().cancel();
        Runnable end = () -> {
            setState(endState);
            if (swipeListener != null) {
                if (endState == STATE_OPEN) {
                    swipeListener.onOpened(this);
                } else {
                    swipeListener.onClosed(this);
                }
            }
        };
        if (animation && isLaidOut()) {
            setState(movingState);
            // This slide always takes a fixed 200 ms ViewPropertyAnimator run. The library instead
            // settles the view with ViewDragHelper, which also takes fling velocity into account.
            main.animate().translationX(target).setDuration(200).withEndAction(end).start();
        } else {
            main.setTranslationX(target);
            end.run();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View main = mainView();
        if (main != null && state == STATE_OPEN) {
            main.setTranslationX(openOffset());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || secondaryView() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = mainView().getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setState(STATE_DRAGGING);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || secondaryView() == null) {
            return super.onTouchEvent(event);
        }
        View main = mainView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float t = Math.max(openOffset(), Math.min(0, startTranslation + event.getX() - downX));
                main.setTranslationX(t);
                setState(STATE_DRAGGING);
                if (swipeListener != null && openOffset() != 0) {
                    swipeListener.onSlide(this, t / openOffset());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The stub opens or closes on release only by whether the main view has passed
                // half the open offset. Fling speed is not considered.
                if (main.getTranslationX() < openOffset() / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return true;
        }
    }
}
