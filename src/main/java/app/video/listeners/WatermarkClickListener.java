package app.video.listeners;

import android.net.Uri;
import android.view.View;

import app.media.codec.GifSizeChecker;
import app.media.codec.GlideImageLoader;
import com.evnotec.editor.ui.activity.video.VideoAddWatermarkActivity;

import java.util.ArrayList;

public class WatermarkClickListener implements View.OnClickListener {
    public final VideoAddWatermarkActivity watermarkActivity;

    public WatermarkClickListener(VideoAddWatermarkActivity mainActivity) {
        watermarkActivity = mainActivity;
    }

    @Override
    public void onClick(View viewAddImage) {
        // Opens the media picker for a single watermark image
        e.b0.a.d_2 selection = new e.b0.a.a(watermarkActivity).a(e.b0.a.b_2.e());
        selection.b.f = false;
        ArrayList<Uri> selectedUris = new ArrayList<>();
        selection.b.p = selectedUris;
        selection.c(1);
        e.b0.a.g.a.d_2 spec = selection.b;
        spec.c = true;
        spec.o = false;
        selection.a(new GifSizeChecker(320, 320, 5242880));
        selection.d(3);
        selection.b.e_4 = -1;
        selection.e(0.85F);
        GlideImageLoader imageLoader = new GlideImageLoader();
        selection.b.l = imageLoader;
        selection.b(2525);
    }
}
