package app.media.codec;

import android.content.Context;
import android.graphics.Point;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Iterator;

public class GifSizeChecker extends Filter{
    @Override
    public IncapableCause filter(Context context, Item info){
        boolean isGif = false;
        Iterator<MimeType> setIterator = new GifTypeSet(this).iterator();
        while(setIterator.hasNext()){
            MimeType next = setIterator.next();
            if(next.checkType(context.getContentResolver(), info.uri)){
                isGif = true;
                break;
            }
        }
        if(!isGif){
            return null;
        }
        // GIFs must be at least 320x320 and no larger than 5 MB
        Point imageSize = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), info.uri);
        if(imageSize.x < 320 || imageSize.y < 320 || info.size > 5242880) return new IncapableCause(1, "Error");
        return null;
    }

    public GifSizeChecker(int minWidth, int minHeight, int maxSizeInBytes){}
}
