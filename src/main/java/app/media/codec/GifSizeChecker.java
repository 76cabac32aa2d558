package app.media.codec;

import android.content.Context;
import android.graphics.Point;

import java.util.Iterator;

public class GifSizeChecker extends e.b0.a.f.a{
    @Override
    public e.b0.a.g.a.b_2 a(Context context, e.b0.a.g.a.c_2 info){
        boolean isGif = false;
        Iterator<e.b0.a.b_2> setIterator = new GifTypeSet(this).iterator();
        while(setIterator.hasNext()){
            e.b0.a.b_2 next = setIterator.next();
            if(next.c(context.getContentResolver(), info.f)){
                isGif = true;
                break;
            }
        }
        if(!isGif){
            return null;
        }
        // GIFs must be at least 320x320 and no larger than 5 MB
        Point imageSize = e.b0.a.g.e.a.a(context.getContentResolver(), info.f);
        if(imageSize.x < 320 || imageSize.y < 320 || info.g > 5242880) return new e.b0.a.g.a.b_2(1, "Error");
        return null;
    }

    public GifSizeChecker(int minWidth, int minHeight, int maxSizeInBytes){}
}
