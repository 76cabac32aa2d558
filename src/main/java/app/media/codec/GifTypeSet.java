package app.media.codec;

import java.util.HashSet;

public class GifTypeSet extends HashSet<e.b0.a.b_2>{
    {
        add(e.b0.a.b_2.GIF);
    }

    public GifTypeSet(GifSizeChecker sizeChecker){
        super();
    }
}
