/*
 * Holds one crop's outcome in final fields and carries it between screens as a Parcelable. The
 * public constructor stores each argument as given. The Parcel constructor rebuilds the same
 * fields in the exact order writeToParcel emits them, and CREATOR sends unparcelling to it.
 * Success is not stored: it is worked out from whether an error was recorded.
 */
package app.editor.core.views.cropper;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of one crop: the source, the written image (or the error), and where the crop window lay on the
 * image. Handed to the crop-complete listener and returned by the crop screen under "CROP_IMAGE_EXTRA_RESULT".
 */
public class CropResult implements Parcelable {
    private final Uri originalUri;
    private final Uri uri;
    private final Exception error;
    private final float[] cropPoints;
    private final Rect cropRect;
    private final int rotation;
    private final Rect wholeImageRect;
    private final int sampleSize;

    public CropResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect, int rotation,
                      Rect wholeImageRect, int sampleSize) {
        this.originalUri = originalUri;
        this.uri = uri;
        this.error = error;
        this.cropPoints = cropPoints;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.wholeImageRect = wholeImageRect;
        this.sampleSize = sampleSize;
    }

    /**
     * Reads in the same order writeToParcel writes: originalUri, uri, error, cropPoints, cropRect,
     * rotation, wholeImageRect, sampleSize. Adding or reordering a field on only one side shifts
     * every later read onto the wrong value.
     */
    protected CropResult(Parcel in) {
        originalUri = in.readParcelable(Uri.class.getClassLoader());
        uri = in.readParcelable(Uri.class.getClassLoader());
        // The error travels as a Serializable, so a null error comes back null and isSuccessful
        // still returns true after a round trip.
        error = (Exception) in.readSerializable();
        cropPoints = in.createFloatArray();
        cropRect = in.readParcelable(Rect.class.getClassLoader());
        rotation = in.readInt();
        wholeImageRect = in.readParcelable(Rect.class.getClassLoader());
        sampleSize = in.readInt();
    }

    /**
     * Judged only by the error: a result with a null uri and no error still counts as successful.
     */
    public boolean isSuccessful() {
        return error == null;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public Uri getUri() {
        return uri;
    }

    public Exception getError() {
        return error;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this result too.
     */
    public float[] getCropPoints() {
        return cropPoints;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public int getRotation() {
        return rotation;
    }

    public Rect getWholeImageRect() {
        return wholeImageRect;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(originalUri, flags);
        dest.writeParcelable(uri, flags);
        dest.writeSerializable(error);
        dest.writeFloatArray(cropPoints);
        dest.writeParcelable(cropRect, flags);
        dest.writeInt(rotation);
        dest.writeParcelable(wholeImageRect, flags);
        dest.writeInt(sampleSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
        @Override
        public CropResult createFromParcel(Parcel in) {
            return new CropResult(in);
        }

        @Override
        public CropResult[] newArray(int size) {
            return new CropResult[size];
        }
    };
}
