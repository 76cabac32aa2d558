/** Stand-in for PhotoMovie's SimplePhotoData (yellowcath; not served by any registry): a photo given by its uri or path. */
package com.hw.photomovie.model;

import android.content.Context;

public class SimplePhotoData extends PhotoData {
    public SimplePhotoData(Context context, String uri, int state) {
        super(uri, state);
    }
}
