/*
 * Gives the pager one page per path, each a full-size centre-fitted ImageView into which Glide
 * loads that path. The view itself serves as the page key: instantiateItem adds and returns it,
 * isViewFromObject compares by identity, and destroyItem removes it. The page count is read from
 * the paths list on each call.
 */
package com.pagerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** One page per image path, each showing that image. */
public class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<String> paths;

    public ImagePagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // Read on each call; after the list changes, the pager only notices through
        // notifyDataSetChanged.
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity test, valid because instantiateItem returns the page view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads asynchronously, so the page can show empty until the image arrives.
        Glide.with(context).load(paths.get(position)).into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
