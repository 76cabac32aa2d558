package app.photo.listeners;

import android.view.View;
import android.widget.Toast;

import app.media.codec.GifSizeChecker;
import app.media.codec.GlideImageLoader;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.photo.PhotoStitchImageCreatorActivity;

public class StitchImageAddClickListener implements View.OnClickListener {
    public final PhotoStitchImageCreatorActivity activity;

    public StitchImageAddClickListener(PhotoStitchImageCreatorActivity photoStichImageCreatorActivity) {
        this.activity = photoStichImageCreatorActivity;
    }

    @Override
    public void onClick(View view) {
        // The picker opens only while fewer than 12 paths are selected; at 12 or more a toast is
        // shown instead.
        if (activity.selectedPaths.size() < 12) {
            e.b0.a.d_2 config = new e.b0.a.a(activity).a(e.b0.a.b_2.e());
            e.b0.a.g.a.d_2 spec = config.b;
            spec.c = true;
            spec.f = true;
            spec.p = activity.selectedUris;
            config.c(12);
            e.b0.a.g.a.d_2 config1 = config.b;
            config1.c = true;
            config1.o = false;
            // The last argument 5242880 equals 5 × 1024 × 1024.
            config.a(new GifSizeChecker(320, 320, 5242880));
            config.b.j = 3;
            int resources = activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
            e.b0.a.g.a.d_2 config3 = config.b;
            config3.j = resources;
            config3.e_4 = -1;
            config.e(0.85f);
            GlideImageLoader imgloader = new GlideImageLoader();
            config.b.l = imgloader;
            config.b(activity.requestPickImages);
        }else {
            Toast.makeText(activity, "You reached at maximum limit!",Toast.LENGTH_SHORT).show();
        }
    }

}
