package app.effects.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

import editor.glitch.filter.ColorPalette;
import editor.filter.ui.EffectAdapter;

import java.util.Arrays;

/**
 * Builds the horizontal effects list inside the button effect container.
 */
public class EffectsPanel {

    /**
     * Static, so it holds only the list built by the latest call; each call replaces it.
     */
    public static RecyclerView effectList;

    /**
     * Initializes and populates the effects panel inside the button effect container.
     *
     * @param activity        The parent activity.
     * @param effectCallback  Callback passed on to the effects adapter.
     */
    public static void showEffects(Activity activity, EffectCallback effectCallback) {
        // The same array is logged and handed to the adapter, unchanged.
        String[] effects = ColorPalette.effectNames;
        try {
            // Ensure the container is visible and clean
            LinearLayout effectContainer = activity.findViewById(R.id.buttonEffectContainer);
            // Clearing first stops repeated calls from stacking a second list in the container.
            effectContainer.removeAllViews();
            effectContainer.setVisibility(View.VISIBLE);

            // Create a themed RecyclerView for horizontal scrolling
            Context recyclerContext = new ContextThemeWrapper(activity, R.style.ScrollbarRecyclerView_horizontal);
            // The themed context must be given at construction, because the view reads its style
            // attributes then.
            effectList = new RecyclerView(recyclerContext, null);
            // -2 is WRAP_CONTENT for both width and height.
            effectList.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));

            // Set layout manager for horizontal scrolling
            effectList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

            // Debugging effect list contents
            Log.d("CheckForNamesTesting", Arrays.asList(effects).toString());

            // Bind adapter
            EffectAdapter adapter = new EffectAdapter(activity, effects, effectCallback);
            effectList.setAdapter(adapter);
            effectList.setBackgroundColor(Color.parseColor("#12181C"));

            // Scroll listener that does nothing
            effectList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
            });

            // Add effect list to container
            effectContainer.addView(effectList);
        } catch (Exception e) {
            // Any failure, such as a missing container, is only logged and may leave the panel
            // partly built.
            Log.d("ExceptionEffects", String.valueOf(e));
        }
    }
}
