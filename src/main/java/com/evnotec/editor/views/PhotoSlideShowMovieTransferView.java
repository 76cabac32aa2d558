/*
 * Shows a horizontal strip of FilterEntry choices, each card showing the entry's image resource
 * and title, and turns a tap into a rebuilt preview movie. setItemList copies entries into
 * itemList, which the anonymous adapter created in onFinishInflate reads for binding and counting.
 * selectedIndex is shared by binding and the click handler: binding colours the selected card
 * differently, and the click handler updates the index and then redraws every card. When a
 * TransferCallback is set, a tap also regenerates the MovieTypeCallback's movie with the tapped
 * entry's movie type and prepares its player again.
 */
package com.evnotec.editor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.photo.PhotoSlideShowCreatorActivity;

import app.export.ui.MovieTypeCallback;
import app.export.ui.SlideShowStartListener;
import app.export.ui.SpacingItemDecoration;
import app.model.FilterEntry;
import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMoviePlayer;

import java.util.ArrayList;
import java.util.List;

public class PhotoSlideShowMovieTransferView extends FrameLayout {

    /**
     * Looked up in onFinishInflate, so it is null until the layout has been inflated.
     */
    public RecyclerView recyclerView;

    /**
     * Must be a MovieTypeCallback at run time, because the click handler casts it to that type
     * before rebuilding the movie. When it is null, taps still change the selection but no movie
     * is rebuilt.
     */
    public TransferCallback transferCallback;

    public List<FilterEntry> itemList = new ArrayList<>();

    /**
     * Starting at 0 means the first entry is highlighted before any tap. setItemList does not
     * reset it, so after a shorter list is set it can point past the end.
     */
    public int selectedIndex =0;

    public RecyclerView.Adapter adapter;


    /**
     * A null list is ignored and the current entries stay. Otherwise the contents are copied into
     * itemList, so later changes to the caller's list are not seen. Before onFinishInflate the
     * adapter is null and the entries are only stored; the adapter shows them once it is created.
     */
    public void setItemList(List<FilterEntry> list) {
        if(list == null){
            return;
        }
        this.itemList.clear();
        this.itemList.addAll(list);
        if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }



    public PhotoSlideShowMovieTransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter and layout manager are built here and not in the constructor, because the
     * RecyclerView child exists only once inflation has finished.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        recyclerView  = (RecyclerView) findViewById(R.id.recyclerview);

        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_photo_slideshow_movie_transfer,viewGroup,false);
                return new RecyclerView.ViewHolder(root) {

                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                AppCompatImageView imageView =(AppCompatImageView) holder.itemView.findViewById(R.id.transfer_img) ;
                TextView textView =(TextView) holder.itemView.findViewById(R.id.transfer_txt) ;
                FilterEntry item = itemList.get(position);

                CardView card = (CardView) holder.itemView.findViewById(R.id.mainimagecard);
                // The card at selectedIndex gets the button colour and every other card gets the
                // background colour. This is why a tap redraws all items, so the previously
                // selected card loses its highlight.
                int backgroundColor = selectedIndex == position ? getResources().getColor(R.color.ucrop_btn) : getResources().getColor(R.color.ucrop_videobackground);
                card.setCardBackgroundColor(backgroundColor);

                imageView.setImageResource(item.id);
                textView.setText(item.title);

                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index bound when this listener was attached, and it
                        // becomes the new highlighted index.
                        selectedIndex = position;
                        if(transferCallback != null) {
                            // Rebuild the preview movie with the chosen movie type and restart the player
                            MovieTypeCallback callback = (MovieTypeCallback) transferCallback;
                            callback.movieType = item.movieType;
                            Log.e("movietype", "::" + callback.movieType);
                            // The player is stopped before its data source is swapped. The new
                            // movie reuses the old movie's photo source, so callback.movie must
                            // already exist, and it takes its timings from the activity's static
                            // durations.
                            callback.moviePlayer.stop();
                            PhotoMovie movie = callback.movie = PhotoMovieFactory.generatePhotoMovie(callback.movie.getPhotoSource(), callback.movieType, PhotoSlideShowCreatorActivity.photoDuration, PhotoSlideShowCreatorActivity.transitionDuration);
                            callback.moviePlayer.setDataSource(movie);
                            PhotoMoviePlayer player = callback.moviePlayer;
                            // The prepared listener is registered before prepare() so that it is
                            // in place when preparation completes.
                            player.setOnPreparedListener(new SlideShowStartListener(callback));
                            player.prepare();
                        }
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
        // Lays cards out left to right, with spacing between items taken from a dimension
        // resource.
        recyclerView.setLayoutManager( new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.demo_menu_item_space)));
    }


    public void setTransferCallback(TransferCallback transferCallback) {
        this.transferCallback = transferCallback;
    }


    public interface TransferCallback {

    }

}
