/*
 * HashSet of MIME types that its instance initializer fills with GIF alone.
 */
package app.media.codec;

import com.zhihu.matisse.MimeType;

import java.util.HashSet;

public class GifTypeSet extends HashSet<MimeType>{
    {
        add(MimeType.GIF);
    }

    public GifTypeSet(GifSizeChecker sizeChecker){
        super();
    }
}
