package app.editor.core.views.cropper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evnotec.editor.views.mycropper.MyCropImageView;

/**
 * Options of the crop screen (PhotoCropImageActivity): how the crop window looks, and how and where the cropped image
 * is written. Travels to the screen inside the launch bundle.
 */
public class CropOptions implements Parcelable {
    public MyCropImageView.Guidelines guidelines = MyCropImageView.Guidelines.ON_TOUCH;
    public CharSequence title = "";
    /** Where the crop is written; null or empty for a temp file in the cache. */
    public Uri outputUri = Uri.EMPTY;
    public Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
    public int outputQuality = 90;
    /** 0 for the crop's own size. */
    public int outputWidth;
    public int outputHeight;
    public MyCropImageView.RequestSizeOptions resultType = MyCropImageView.RequestSizeOptions.NONE;
    /** Return at once without cropping. */
    public boolean skipCrop;
    /** Degrees of one rotate step. */
    public int rotationDegrees = 90;

    public CropOptions() {
    }

    protected CropOptions(Parcel in) {
        guidelines = MyCropImageView.Guidelines.values()[in.readInt()];
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        outputFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputQuality = in.readInt();
        outputWidth = in.readInt();
        outputHeight = in.readInt();
        resultType = MyCropImageView.RequestSizeOptions.values()[in.readInt()];
        skipCrop = in.readByte() != 0;
        rotationDegrees = in.readInt();
    }

    /** Checks the options; throws IllegalArgumentException for a value the crop cannot use. */
    public void normalize() {
        if (outputQuality < 0 || outputQuality > 100) {
            throw new IllegalArgumentException("Cannot set quality outside of 0-100");
        }
        if (outputWidth < 0 || outputHeight < 0) {
            throw new IllegalArgumentException("Cannot set request width/height value less than 0");
        }
        if (rotationDegrees < 0 || rotationDegrees > 360) {
            throw new IllegalArgumentException("Cannot set rotation degrees value outside of 0-360");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        TextUtils.writeToParcel(title, dest, flags);
        dest.writeParcelable(outputUri, flags);
        dest.writeString(outputFormat.name());
        dest.writeInt(outputQuality);
        dest.writeInt(outputWidth);
        dest.writeInt(outputHeight);
        dest.writeInt(resultType.ordinal());
        dest.writeByte((byte) (skipCrop ? 1 : 0));
        dest.writeInt(rotationDegrees);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
