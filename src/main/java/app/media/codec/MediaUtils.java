/*
 * Static helpers for a media-editing app. They format durations, byte sizes and progress as
 * display text, and convert dp to pixels. They probe media files with MediaMetadataRetriever for
 * duration and track presence, resolve per-feature output folders under the app's external media
 * directory, hand new files to the media scanner, and split a command string into arguments. Each
 * retriever-based probe creates its own retriever, reads one metadata key and frees it through
 * releaseRetriever in a finally block. getOutputDirectory and peekOutputDirectory map a type
 * string to the same folder path; only the first creates it. pathList and logEnabled are mutable
 * static state seen by every caller in the process.
 */
package app.media.codec;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evnotec.editor.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static members and no instance state, so nothing needs to be constructed before use.
 */
public class MediaUtils {

    public final static Uri albumArtUri = Uri
            .parse("content://media/external/audio/albumart");

    /**
     * These key strings are public and not final, so any code can reassign them; a writer and a
     * reader of the same key must both see the same value at run time.
     */
    public static String motionSpeedKey = "MOTIONSPEED";

    /**
     * One list shared by the whole process; no method here adds to it or clears it, so its entries
     * last until a caller removes them.
     */
    public static ArrayList<String> pathList = new ArrayList<>();
    public static String pathIntentKey = "PATHINTENT";
    public static String pathIntent1Key = "PATHINTENT1";

    public static String pathIntent2Key = "PATHINTENT_2";
    public static String isBlankKey = "IS_BLANK";
    public static String booleanExtraKey = "BOOLEANEXTRA";
    public static String booleanExtra1Key = "BOOLEANEXTRA_1";
    public static String trimStartKey = "INTENTTRIMSTART";
    public static String trimEndKey = "INTENTTRIMEND";

    /**
     * Gates logDebug; while true, every logDebug call writes a log line, including the one made on
     * each getProgressPercent call.
     */
    public static boolean logEnabled = true;

    /**
     * Each field is the total in that unit minus what the larger units already account for, e.g.
     * 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 62*60 = 5 seconds, so "01:02:05".
     * Hours are not capped; %02d is only a minimum width, so 100 hours prints as "100:00:00".
     */
    public static String formatDuration(long duration) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration)
                        - TimeUnit.HOURS
                        .toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration)
                        - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(duration)));
    }

    /**
     * Scales dp by the horizontal dpi over DENSITY_DEFAULT (160); xdpi is a float, so the division
     * keeps fractions. For example, xdpi 320 gives a factor of 2.0, so 10 dp rounds to 20 px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math
                .round(context.getResources().getDisplayMetrics().xdpi
                        / DisplayMetrics.DENSITY_DEFAULT * dp);
    }

    /**
     * Returns 100 whenever the duration cannot be read, for example when setDataSource fails or
     * the duration key is absent and parseLong is given null. The long value is narrowed to int,
     * so durations beyond the int range do not come back intact.
     */
    public static int getVideoDurationMs(String videoPath) {
        int duration = 100;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);
            duration = (int) Long
                    .parseLong(mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on success and failure alike; releaseRetriever accepts null for the case where
            // the constructor itself threw.
            releaseRetriever(mediaMetadataRetriever);
        }
        return duration;
    }

    /**
     * Strips the last extension, then keeps only the text before the first '|'. For example,
     * "a|b.mp4" becomes "a|b" and then "a". A name with no dot is kept whole, and a name like
     * ".nomedia" becomes "" because the regex matches the entire name. A missing file, or a null
     * file whose NullPointerException is caught, yields "".
     */
    public static String getFileBaseName(File file) {
        String names = "";
        try {
            if (file.exists())
                names = file.getName().replaceFirst("[.][^.]+$", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // StringTokenizer skips leading delimiters, so "|x" yields "x" and a name made only of '|'
        // yields "".
        StringTokenizer tk = new StringTokenizer(names, "|");
        names = tk.hasMoreTokens() ? tk.nextToken() : "";
        return names;
    }

    /**
     * digitGroups is floor(log base 1024 of size) and picks both the divisor and the unit. For
     * example, 1536 gives 1.06, so the group is 1, 1536 / 1024 = 1.5 and the result is "1.5 KB".
     * 1023 gives group 0, so the result is "1,023 B". The units array ends at TB, so the index
     * stays in range only for sizes below 1024^5 bytes.
     */
    public static String formatFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern prints thousands grouping and at most two decimals, using the default
        // locale's separators.
        return new DecimalFormat("#,##0.##").format(size
                / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    /**
     * Takes the first external media directory whose path contains the fixed prefix, falling back
     * to the fixed path built from the package name. It appends the foldername resource, then a
     * subfolder chosen by type. Matching uses exact, case-sensitive equals on the strings as
     * written, so an unrecognised type returns the base folder and a null type throws.
     */
    public static String getOutputDirectory(Context context, String type) {
        File[] mediaDirs = context.getExternalMediaDirs();
        File folder = new File("/storage/emulated/0/Android/media/" + context.getPackageName() + "/");
        for (File file : mediaDirs) {
            if (file.getAbsolutePath().contains("/storage/emulated/0/Android/media/")) {
                folder = file;
                break;
            }
        }

        File resultFile = new File(folder.getAbsolutePath() + "/"
                + context.getResources().getString(R.string.foldername));

        // Each branch appends exactly one string resource, except BLANKAUDIO, which nests the
        // foldername resource a second time before the blankaudio one.
        if (type.equals("COMPRESSION"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.compression_folder));
        else if (type.equals("BLANKAUDIO"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.foldername) +"/" + context.getResources().getString(R.string.blankaudio));

        else if (type.equals("RINGTONE"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.ringtones));

        else if (type.equals("SPEED"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.speed));

        else if (type.equals("MIX"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.mix));

        else if (type.equals("splitaudio"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.splitaudio));

        else if (type.equals("joinaudio"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.joinaudio));

        else if (type.equals("trimaudio"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.trimaudio));

        else if (type.equals("audioconverter"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.audioconvert));

        else if (type.equals("REVERSE"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.reverse));

        else if (type.equals("FASTMOTION"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.fastmotion));
        else if (type.equals("SLOWMOTION"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.slowmotion));
        else if (type.equals("SPLITVIDOE"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.splitvideo));
        else if (type.equals("FRAMEEXTRACT"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.frameextract));
        else if (type.equals("RESIZEVIDEO"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.resizevideo));
        else if (type.equals("VIDEOAUDIOMIXER"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videoaudiomixer));
        else if (type.equals("VIDEOAUDIOJOINER"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videojoiner));
        else if (type.equals("SLIDESHOW"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.slideshow));
        else if (type.equals("videotomp3"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videotomp3));
        else if (type.equals("videoconvetter"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videoconverter));
        else if (type.equals("videocompress"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videocompress));
        else if (type.equals("cropvide"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.cropvideo));
        else if (type.equals("videocutter"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videocutter));
        else if (type.equals("rotatevideo"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.rotatevideo));
        else if (type.equals("mutevideo"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.mutevideo));

        else if (type.equals("addwatermark"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.addwatermark));
        else if (type.equals("removewatermark"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.removewatermark));
        else if (type.equals("tempfile"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.temp));
        else if (type.equals("PANORAMA"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.panorama));
        else if (type.equals("stitchimage"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.imagecombiner));
        else if (type.equals("insertaudio"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.insertaudio));

        // mkdirs also creates missing parents; its boolean result is not checked, so the path is
        // returned whether or not creation succeeded.
        if (!resultFile.exists()) {
            resultFile.mkdirs();
        }
        return resultFile.getAbsolutePath();
    }

    // Same as getOutputDirectory, but does not create the directory
    public static String peekOutputDirectory(Context context, String type) {
        // Base-folder selection repeats getOutputDirectory step for step, so both methods start
        // from the same root.
        File[] mediaDirs = context.getExternalMediaDirs();
        File folder = new File("/storage/emulated/0/Android/media/" + context.getPackageName() + "/");
        for (File file : mediaDirs) {
            if (file.getAbsolutePath().contains("/storage/emulated/0/Android/media/")) {
                folder = file;
                break;
            }
        }

        File resultFile = new File(folder.getAbsolutePath() + "/"
                + context.getResources().getString(R.string.foldername));

        // This chain must stay in step with getOutputDirectory, or the two methods return
        // different paths for the same type.
        if (type.equals("COMPRESSION"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.compression_folder));
        else if (type.equals("BLANKAUDIO"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.foldername) +"/" + context.getResources().getString(R.string.blankaudio));

        else if (type.equals("RINGTONE"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.ringtones));

        else if (type.equals("SPEED"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.speed));

        else if (type.equals("MIX"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.mix));

        else if (type.equals("splitaudio"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.splitaudio));

        else if (type.equals("joinaudio"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.joinaudio));

        else if (type.equals("trimaudio"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.trimaudio));

        else if (type.equals("audioconverter"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.audioconvert));

        else if (type.equals("REVERSE"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.reverse));

        else if (type.equals("FASTMOTION"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.fastmotion));
        else if (type.equals("SLOWMOTION"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.slowmotion));
        else if (type.equals("SPLITVIDOE"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.splitvideo));
        else if (type.equals("FRAMEEXTRACT"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.frameextract));
        else if (type.equals("RESIZEVIDEO"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.resizevideo));
        else if (type.equals("VIDEOAUDIOMIXER"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videoaudiomixer));
        else if (type.equals("VIDEOAUDIOJOINER"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videojoiner));
        else if (type.equals("SLIDESHOW"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.slideshow));
        else if (type.equals("videotomp3"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videotomp3));
        else if (type.equals("videoconvetter"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videoconverter));
        else if (type.equals("videocompress"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videocompress));
        else if (type.equals("cropvide"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.cropvideo));
        else if (type.equals("videocutter"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.videocutter));
        else if (type.equals("rotatevideo"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.rotatevideo));
        else if (type.equals("mutevideo"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.mutevideo));

        else if (type.equals("addwatermark"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.addwatermark));
        else if (type.equals("removewatermark"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.removewatermark));
        else if (type.equals("tempfile"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.temp));
        else if (type.equals("PANORAMA"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.panorama));
        else if (type.equals("stitchimage"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.imagecombiner));
        else if (type.equals("insertaudio"))
            resultFile = new File(resultFile.getAbsolutePath() + "/"
                    + context.getResources().getString(R.string.insertaudio));

        // Without mkdirs, the returned directory may not exist yet, which lets a caller compute or
        // test the path with no side effect on storage.
        return resultFile.getAbsolutePath();
    }


    /**
     * Converts progress into a whole-number percentage of duration, capped at "100". For example,
     * 450 of 1800 gives 25.0, so "25". compProgress * 100 is int arithmetic before the float
     * division, so it overflows for progress above about 21 million. A zero duration gives
     * Infinity and so "100", or NaN, which casts to 0, when progress is also 0.
     */
    public static String getProgressPercent(int compProgress, float duration) {
        float dur = (compProgress * 100) / duration;
        logDebug("TAG", "dur" + dur);

        if (dur >= 100) {
            return "100";
        } else
            return "" + (int) dur;
    }


    /**
     * Same group-of-1024 scaling as formatFileSize, but with at most one decimal and lower-case
     * unit suffixes. The grouping interval is the 19 digits between the comma and the decimal
     * point, so sizes print with no thousands separator: 1023 gives "1023 B" where formatFileSize
     * gives "1,023 B".
     */
    public static String formatFileSizeCompact(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "Kb", "Mb", "Gb", "Tb"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##################0.#")
                .format(size / Math.pow(1024, digitGroups)) + " "
                + units[digitGroups];
    }

    /**
     * The input string is parsed as a Uri and read through the Context overload of setDataSource,
     * unlike hasAudioTrack, which takes a plain path. Any failure, or a missing key, leaves the
     * result false.
     */
    public static boolean hasVideoTrack(Context context, String inputFile) {
        boolean result = false;

        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, Uri.parse(inputFile));
            String hasV = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);

            // Constant-first equals makes a null metadata value compare as false rather than
            // throwing.
            result = "yes".equals(hasV);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            releaseRetriever(retriever);
        }
        return result;
    }


    /**
     * Reads the has-audio key from a file path. Every exception is swallowed silently, with no
     * stack trace, so an unreadable file reports false just like a file with no audio track.
     */
    public static boolean hasAudioTrack(String videoFilePath) {
        boolean result = false;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFilePath);
            String hasA = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            // The null check comes before equals because extractMetadata can return null when the
            // key is absent.
            result = hasA != null && hasA.equals("yes") ? true : false;
        } catch (Exception e) {
        } finally {
            releaseRetriever(retriever);
        }
        return result;

    }

    /**
     * Exceptions from release are discarded. An exception thrown from a finally block would
     * replace the caller's pending return value, so the probes above still return their result.
     */
    public static void releaseRetriever(MediaMetadataRetriever retriever) {
        if (retriever == null)
            return;
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes at error level, not debug level, whenever logEnabled is true; TAG is passed through
     * as given.
     */
    public static void logDebug(String TAG, String msg) {

        if (logEnabled) {
            Log.e(TAG, msg);
        }

    }

    /**
     * Passing null MIME types lets the scanner infer the type, and passing a null callback means
     * the caller gets no notice when the asynchronous scan finishes.
     */
    public static void scanMediaFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                null);
    }

    // Splits a command line on spaces, keeping text inside single or double quotes together
    public static String[] splitArguments(String string) {
        final List<String> result = new ArrayList<>();
        final StringBuilder current = new StringBuilder();
        // Holds the previous raw character, whatever it was; a quote right after a backslash is
        // treated as an ordinary character, and the backslash itself stays in the token.
        Character lastControlCharacter = null;
        boolean insideSingleQuotes = false;
        boolean insideDoubleQuotes = false;
        // A null string throws here; an empty string returns an empty array.
        for (int index = 0; index < string.length(); ++index) {
            if (index > 0) {
                lastControlCharacter = string.charAt(index - 1);
            }
            char currentChar = string.charAt(index);
            // Only the space character separates tokens, so tabs and newlines stay inside them; a
            // run of spaces yields no empty tokens because a token is added only when it is
            // non-empty.
            if (currentChar == ' ') {
                if (!insideSingleQuotes && !insideDoubleQuotes) {
                    if (current.length() > 0) {
                        result.add(current.toString());
                        current.setLength(0);
                    }
                    continue;
                }
            } else if (currentChar == '\''
                    && (lastControlCharacter == null || lastControlCharacter.charValue() != '\\')) {
                // Quotes are dropped rather than copied, and quoted text joins whatever touches
                // it, so -i 'my file'.mp4 yields "-i" and "my file.mp4". An empty pair such as ''
                // adds nothing on its own.
                if (insideSingleQuotes) {
                    insideSingleQuotes = false;
                    continue;
                }
                if (!insideDoubleQuotes) {
                    insideSingleQuotes = true;
                    continue;
                }
            } else if (currentChar == '"'
                    && (lastControlCharacter == null || lastControlCharacter.charValue() != '\\')) {
                if (insideDoubleQuotes) {
                    insideDoubleQuotes = false;
                    continue;
                }
                if (!insideSingleQuotes) {
                    insideDoubleQuotes = true;
                    continue;
                }
            }
            current.append(currentChar);
        }
        // Flushes the final token. An unclosed quote simply keeps everything after it, spaces
        // included, in this last token.
        if (current.length() > 0) {
            result.add(current.toString());
        }
        return result.toArray(new String[result.size()]);
    }
}
