/** Stand-in for PhotoMovie's PhotoSource (yellowcath; not served by any registry): the photos of a movie, in order. */
package com.hw.photomovie.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoSource {
    private final List<PhotoData> mPhotoDataList;

    public PhotoSource(List<PhotoData> photoDataList) {
        mPhotoDataList = new ArrayList<>(photoDataList);
    }

    public int size() {
        return mPhotoDataList.size();
    }

    public PhotoData get(int index) {
        return mPhotoDataList.get(index);
    }

    public List<PhotoData> getSourceData() {
        return mPhotoDataList;
    }
}
