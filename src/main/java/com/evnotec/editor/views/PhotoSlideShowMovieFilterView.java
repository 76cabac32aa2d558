/*
 * Shows a horizontal list of filter options, each a rounded thumbnail with a title, and applies
 * the tapped option's filter to a movie renderer. The list and its adapter are built in
 * onFinishInflate, so the inflated children must include R.id.recyclerview1; setItemList may run
 * before or after that. selectedIndex is the only selection state: binding reads it to highlight a
 * row, and a click writes it, swaps the renderer's filter through the registered callback and
 * rebinds every row.
 */
package com.evnotec.editor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evnotec.editor.R;

import com.hw.photomovie.moviefilter.CameoMovieFilter;
import com.hw.photomovie.moviefilter.GrayMovieFilter;
import com.hw.photomovie.moviefilter.IMovieFilter;
import com.hw.photomovie.moviefilter.KuwaharaMovieFilter;
import com.hw.photomovie.moviefilter.LutMovieFilter;
import com.hw.photomovie.moviefilter.SnowMovieFilter;
import com.hw.photomovie.render.GLMovieRenderer;
import app.model.FilterOption;
import app.music.core.widgets.MovieFilterCallback;
import app.export.ui.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoSlideShowMovieFilterView extends FrameLayout {

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    /**
     * setItemList copies entries into this list rather than keeping the caller's list.
     */
    public List<FilterOption> itemList = new ArrayList<>();

    public void setItemList(List<FilterOption> itemList){
        // A null list is ignored and keeps the current items; an empty list clears them.
        if (itemList==null){
            return;
        }
        this.itemList.clear();
        this.itemList.addAll(itemList);
        // Before onFinishInflate the adapter is null; the items are still stored here and are
        // shown once the adapter exists.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Position of the highlighted option; it starts at 0, so the first row is highlighted before
     * any tap.
     */
    public int selectedIndex = 0;

    /**
     * Optional: without it, a tap still moves the highlight but changes no filter. When set, it
     * must be a MovieFilterCallback, because the click handler casts to that type.
     */
    public FilterCallback filterCallback;

    public void setFilterCallback(FilterCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    public PhotoSlideShowMovieFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview1);
        adapter = new  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // Each row's layout must contain R.id.filter_txt and R.id.rv.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_photo_slideshow_movie_filter_view, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView textView = (TextView)holder.itemView.findViewById(R.id.filter_txt);
                FilterOption item = itemList.get(position);
                textView.setText(item.title);
                RoundedImageView rv = (RoundedImageView)holder.itemView.findViewById(R.id.rv);
                // item.id is used as the drawable resource id of the thumbnail.
                rv.setImageResource(item.id);
                // Both branches set the border and text colour, so a recycled row never keeps an
                // old highlight.
                if (selectedIndex == position){
                    rv.setBorderColor(getResources().getColor(R.color.ucrop_btn));
                    textView.setTextColor(getResources().getColor(R.color.white));
                }else {
                    rv.setBorderColor(getResources().getColor(R.color.trans));
                    textView.setTextColor(getResources().getColor(R.color.ucrop_lightgray1));
                }
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection changes even when no callback is set.
                        selectedIndex = position;
                        if (filterCallback!=null){
                            GLMovieRenderer filterHolder = ((MovieFilterCallback) filterCallback).filterHolder;
                            // Map the selected option to its filter instance
                            IMovieFilter filter;
                            // The filter is chosen by the enum ordinal, so reordering filterType's
                            // constants changes which filter each option applies. Ordinal 0 and
                            // any ordinal above 9 pass null to setMovieFilter; ordinals 5 to 9
                            // select LUT types A to E.
                            switch (item.filterType.ordinal()) {
                                case 1:
                                    filter = new CameoMovieFilter();
                                    break;
                                case 2:
                                    filter = new GrayMovieFilter();
                                    break;
                                case 3:
                                    filter = new KuwaharaMovieFilter();
                                    break;
                                case 4:
                                    filter = new SnowMovieFilter();
                                    break;
                                case 5:
                                    filter = new LutMovieFilter(LutMovieFilter.LutType.A);
                                    break;
                                case 6:
                                    filter = new LutMovieFilter(LutMovieFilter.LutType.B);
                                    break;
                                case 7:
                                    filter = new LutMovieFilter(LutMovieFilter.LutType.C);
                                    break;
                                case 8:
                                    filter = new LutMovieFilter(LutMovieFilter.LutType.D);
                                    break;
                                case 9:
                                    filter = new LutMovieFilter(LutMovieFilter.LutType.E);
                                    break;
                                default:
                                    filter = null;
                                    break;
                            }
                            filterHolder.setMovieFilter(filter);
                        }

                        // Rebinds every row so the old highlight is cleared and the new one is
                        // drawn.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return itemList.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // 0 is horizontal orientation, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.demo_menu_item_space)));
    }

    /**
     * Declares no methods; the click handler casts implementations to MovieFilterCallback to reach
     * the renderer.
     */
    public interface FilterCallback{
    }


}
