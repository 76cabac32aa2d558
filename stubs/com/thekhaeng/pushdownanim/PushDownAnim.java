/**
 * Stand-in for pushdown-anim-click's PushDownAnim (thekhaeng; not served by any registry): shrinks a view to the set
 * scale while it is pressed, grows it back on release, and passes clicks to the listener it is given.
 */
package com.thekhaeng.pushdownanim;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

public class PushDownAnim {
    public static final float DEFAULT_PUSH_SCALE = 0.97f;
    public static final long DEFAULT_PUSH_DURATION = 50;
    public static final long DEFAULT_RELEASE_DURATION = 125;
    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private final WeakReference<View> weakView;
    private float pushScale = DEFAULT_PUSH_SCALE;
    private long durationPush = DEFAULT_PUSH_DURATION;
    private long durationRelease = DEFAULT_RELEASE_DURATION;
    private Interpolator interpolatorPush = DEFAULT_INTERPOLATOR;
    private Interpolator interpolatorRelease = DEFAULT_INTERPOLATOR;
    private View.OnTouchListener extraTouchListener;

    private PushDownAnim(View view) {
        weakView = new WeakReference<>(view);
        view.setClickable(true);
        setOnTouchEvent(null);
    }

    public static PushDownAnim setPushDownAnimTo(View view) {
        return new PushDownAnim(view);
    }

    public static PushDownAnimList setPushDownAnimTo(View... views) {
        return new PushDownAnimList(views);
    }

    public PushDownAnim setScale(float scale) {
        pushScale = scale;
        return this;
    }

    public PushDownAnim setDurationPush(long duration) {
        durationPush = duration;
        return this;
    }

    public PushDownAnim setDurationRelease(long duration) {
        durationRelease = duration;
        return this;
    }

    public PushDownAnim setInterpolatorPush(Interpolator interpolator) {
        interpolatorPush = interpolator;
        return this;
    }

    public PushDownAnim setInterpolatorRelease(Interpolator interpolator) {
        interpolatorRelease = interpolator;
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        View view = weakView.get();
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public PushDownAnim setOnLongClickListener(View.OnLongClickListener listener) {
        View view = weakView.get();
        if (view != null) {
            view.setOnLongClickListener(listener);
        }
        return this;
    }

    /** Installs the press animation, also passing each touch to listener (when not null). */
    public PushDownAnim setOnTouchEvent(View.OnTouchListener listener) {
        extraTouchListener = listener;
        View view = weakView.get();
        if (view != null) {
            view.setOnTouchListener((v, event) -> {
                if (!v.isEnabled()) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(pushScale).scaleY(pushScale).setDuration(durationPush)
                                .setInterpolator(interpolatorPush).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(durationRelease)
                                .setInterpolator(interpolatorRelease).start();
                        break;
                    // Moves fall through here, so in this stub a finger that slides off the
                    // pressed view leaves it shrunk until the up or cancel event. The library
                    // instead grows the view back as soon as the touch leaves the view's bounds.
                    default:
                        break;
                }
                return extraTouchListener != null && extraTouchListener.onTouch(v, event);
            });
        }
        return this;
    }
}
