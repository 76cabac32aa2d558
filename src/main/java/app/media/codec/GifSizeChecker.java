/*
 * Matisse selection filter that rejects GIFs narrower or shorter than a minimum or larger than a
 * byte limit, and accepts every non-GIF item. It first checks the item's MIME type against a
 * GifTypeSet through the content resolver. Only for GIFs does it read the bitmap bounds.
 */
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
        // The set holds only MimeType.GIF, so the loop performs a single type check.
        Iterator<MimeType> setIterator = new GifTypeSet(this).iterator();
        while(setIterator.hasNext()){
            MimeType next = setIterator.next();
            if(next.checkType(context.getContentResolver(), info.uri)){
                isGif = true;
                break;
            }
        }
        if(!isGif){
            // A null result tells Matisse the item is selectable.
            return null;
        }
        // GIFs must meet the configured minimum dimensions and maximum size
        Point imageSize = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), info.uri);
        // Example: with minWidth 100, an 80×200 GIF is rejected even if small in bytes; info.size
        // is compared in bytes.
        if(imageSize.x < minWidth || imageSize.y < minHeight || info.size > maxSizeInBytes) return new IncapableCause(1, "Error");
        return null;
    }

    private final int minWidth;
    private final int minHeight;
    private final int maxSizeInBytes;

    public GifSizeChecker(int minWidth, int minHeight, int maxSizeInBytes){
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSizeInBytes = maxSizeInBytes;
    }
}
