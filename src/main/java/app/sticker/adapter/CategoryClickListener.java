/*
 * Responds to a tap on a sticker category thumbnail. It stores the tapped index in the shared
 * static selectedPosition and lists the asset folder "stickers/<category name>". From that listing
 * it builds a new StickerAdapter whose selection callback forwards the chosen path to the
 * activity, and puts that adapter on the category adapter's RecyclerView.
 */
package app.sticker.adapter;

import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

public class CategoryClickListener implements View.OnClickListener
{
    public final StickerCategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(StickerCategoryAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        StickerCategoryAdapter.selectedPosition = position;
        String str = adapter.categoryNames.get(StickerCategoryAdapter.selectedPosition);
        ArrayList<String> stickers = new ArrayList<>();
        try
        {
            String[] files = adapter.activity.getAssets().list("stickers/"+str);
            if(files.length>0)
            {
                for(String file: files)
                {
                    // Only entries whose names contain a dot become stickers; every other name in
                    // the folder is skipped.
                    if(file.indexOf(".")>=0)
                    {
                        stickers.add("stickers/"+str+"/"+file);
                    }
                }
            }

        }
        catch(IOException e)
        {
            // If listing fails, the list stays empty, and an empty StickerAdapter is still
            // installed below.
            e.printStackTrace();
        }
        adapter.stickerAdapter = new StickerAdapter(stickers);
        adapter.stickerAdapter.listener = new StickerAdapter.OnStickerSelectListener() {
            @Override
            public void onSelect(String sticker)
            {
                adapter.activity.addStickerFromAsset(sticker);
            }
        };
        adapter.recyclerView.setAdapter(adapter.stickerAdapter);
        // Rebinds every category row, so the dot background moves to the newly selected index.
        adapter.notifyDataSetChanged();
    }
}
