/** Stand-in for pushdown-anim-click's PushDownAnimList (thekhaeng; not served by any registry): one PushDownAnim per view, set together. */
package com.thekhaeng.pushdownanim;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PushDownAnimList {
    private final List<PushDownAnim> pushDownList = new ArrayList<>();

    PushDownAnimList(View... views) {
        for (View view : views) {
            pushDownList.add(PushDownAnim.setPushDownAnimTo(view));
        }
    }

    public PushDownAnimList setScale(float scale) {
        for (PushDownAnim anim : pushDownList) {
            anim.setScale(scale);
        }
        return this;
    }

    public PushDownAnimList setDurationPush(long duration) {
        for (PushDownAnim anim : pushDownList) {
            anim.setDurationPush(duration);
        }
        return this;
    }

    public PushDownAnimList setDurationRelease(long duration) {
        for (PushDownAnim anim : pushDownList) {
            anim.setDurationRelease(duration);
        }
        return this;
    }

    public PushDownAnimList setOnClickListener(View.OnClickListener listener) {
        for (PushDownAnim anim : pushDownList) {
            anim.setOnClickListener(listener);
        }
        return this;
    }
}
