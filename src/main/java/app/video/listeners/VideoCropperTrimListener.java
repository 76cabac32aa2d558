/*
 * Turns a time range chosen in the trimmer into an asynchronous mobile-ffmpeg job that writes a
 * new, timestamped file into the cropper's output directory. With selectedCropPosition 0 it only
 * cuts the time span. Otherwise it also applies a crop filter built from the trimmer view's
 * rectangle. The execution id is kept in activity.trimPosition. The completion callback receives
 * the output path, and a progress callback is registered for the run.
 */
package app.video.listeners;

import com.arthenica.mobileffmpeg.FFmpeg;

import app.util.AdUtils;

import android.net.Uri;

import com.arthenica.mobileffmpeg.Config;
import com.evnotec.editor.ui.activity.video.VideoCropperActivity;

import java.io.File;

import app.media.codec.MediaUtils;
import app.video.callbacks.VideoPlayerCallback;

public class VideoCropperTrimListener implements VideoPlayerCallback {
  public final VideoCropperActivity activity;

  public VideoCropperTrimListener(VideoCropperActivity _activity) {
    this.activity = _activity;
  }

  @Override
  public void onRangeSelected(Uri uri, long startMs, long endMs, long range) {
    File outFile = new File(activity.videoPath);
    String filename = outFile.getName();

    int dotIndex = filename.lastIndexOf(".");
    // The extension keeps its dot. A name without a dot gets .mp4 and is used whole as the base.
    String ext = dotIndex < 0 ? ".mp4" : filename.substring(dotIndex);
    StringBuilder outputpath = new StringBuilder().append(MediaUtils.getOutputDirectory(activity, "cropvide"));
    // For clip.mov the result is <dir>/clip_<millis>.mov. The millisecond suffix keeps repeated
    // runs from overwriting each other.
    outputpath.append("/").append(dotIndex < 0 ? filename : filename.substring(0, dotIndex)).append("_").append(System.currentTimeMillis()).append(ext);
    AdUtils.logConcat("opPath:", outputpath.toString(), activity.tag);
    // For example, startMs 2500 and endMs 7500 give -ss 2.5 and a cropRatio of 5000, so -t is 5.0
    // seconds.
    float startMsi = startMs / 1000f;
    activity.cropRatio = endMs - startMs;
    float cropRationSec = activity.cropRatio / 1000f;

    StringBuilder ffmpegCommand;
    String[] ffmpegArgs;
    if (activity.selectedCropPosition == 0) {
      // This quoted string is only logged. ffmpeg runs from the argument array below, where each
      // path is a single element and needs no quotes.
      ffmpegCommand = new StringBuilder()
          .append(" -ss ")
          .append(startMsi)
          .append(" -i '")
          .append(activity.videoPath)
          .append("' -t ")
          .append(cropRationSec)
          .append(" -preset ultrafast '")
          .append(outputpath)
          .append("'");
      ffmpegArgs = new String[] {"-ss", String.valueOf(startMsi), "-i", activity.videoPath, "-t", String.valueOf(cropRationSec), "-preset", "ultrafast", outputpath.toString()};
    } else {
      int[] cropData = activity.trimmerview.getCropRectangle();
      MediaUtils.logDebug(activity.tag, "cropped Data:");
      int srcWidth = cropData[0];
      int srcHeight = cropData[1];
      int destHeight = cropData[3];
      int destWidth = cropData[2];
      // The filter takes the rectangle's elements in the order 0, 1, 3, 2, which ffmpeg's crop
      // filter reads as width, height, x and y.
      String cropCommand = String.format("crop=%d:%d:%d:%d:exact=0", srcWidth, srcHeight, destHeight, destWidth);
      ffmpegCommand = new StringBuilder()
          .append(" -ss ")
          .append(startMsi)
          .append(" -i '")
          .append(activity.videoPath)
          .append("' -t ")
          .append(cropRationSec)
          .append(" -vf ")
          .append(cropCommand)
          .append(" -preset medium '")
          .append(outputpath)
          .append("'");
      ffmpegArgs = new String[] {"-ss", String.valueOf(startMsi), "-i", activity.videoPath, "-t", String.valueOf(cropRationSec), "-vf", cropCommand, "-preset", "medium", outputpath.toString()};
    }
    MediaUtils.logDebug(activity.tag, "ffmpeg command:" + ffmpegCommand);
    // Statistics are reset before the job starts, so progress does not begin from an earlier run's
    // values. The progress callback is attached right after launch.
    Config.resetStatistics();
    activity.trimPosition = FFmpeg.executeAsync(ffmpegArgs, new CropResultCallback(activity, outputpath.toString()));
    Config.enableStatisticsCallback(new CropProgressUpdater(activity));
  }

  @Override
  public void onSizeChanged(int width, int height) {

  }

  @Override
  public void onPlay() {
  }

  @Override
  public void onPause2() {
  }
}
