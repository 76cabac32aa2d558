/*
 * Lists audio files stored under the app's private files directory, and lets the user pick an
 * audio file with the system picker, preview a range of it and trim it to mp3 with FFmpeg.
 * onCreateView scans the music folder, looks each file up in a bundled JSON catalog and hands the
 * tracks to TrimAdapter in a RecyclerView. onActivityResult loads the picked file into a static
 * MediaPlayer, sets up the range seekbar and wires the play, cancel and OK buttons. Those handlers
 * share startMs, endMs and sourcePath. The OK button sets outputPath, which TrimExecuteCallback
 * reads when FFmpeg finishes. onAttach must supply the listener before onCreateView passes it to
 * the adapter.
 */
package app.audio.trim;

import com.google.android.gms.ads.AdRequest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.editor.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.media.codec.MediaUtils;
import com.arthenica.mobileffmpeg.FFmpeg;
import editor.range.RangeListener;
import editor.range.RangeSelectionListener;

public class TrimFragment extends Fragment {
    /**
     * Host activity, set in onAttach and cleared in onDetach; TrimAdapter and TrimExecuteCallback
     * call it.
     */
    public TrimListener listener;
    /**
     * Static, so it is replaced by the adapter of whichever instance ran onCreateView most
     * recently.
     */
    public static TrimAdapter sharedAdapter;
    /**
     * Static preview player for the picked file, shared by all instances; it is released on a new
     * pick, on OK, on cancel and in onDestroy.
     */
    public static MediaPlayer player;

    public CrystalRangeSeekbar trimSeekbar, resultSeekbar;
    public LinearLayout timeOptionLayout, timeOptionResultLayout;
    public ImageView cancelButton, cancelResultButton, playPauseButton, playPauseResultButton;
    public TextView okButton, durationText, titleText;
    public TextView okResultButton, durationResultText, titleResultText;
    /**
     * Created in onCreateView on the calling thread, which drives progressRunnable for the
     * preview.
     */
    public Handler handler;
    public Runnable progressRunnable;
    /**
     * Selected range in milliseconds; a pick resets it to 0 and the file's full duration, and only
     * the seekbar's final-value listener changes it afterwards.
     */
    public int startMs = 0, endMs = 0;
    /**
     * outputPath is the mp3 that FFmpeg writes and that TrimExecuteCallback reports; sourcePath is
     * the filesystem path resolved from the picked Uri, and null blocks the OK button.
     */
    public String outputPath, sourcePath;


    public TrimFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_item_list, container, false);
        // This view is the RecyclerView, which is cast and given an adapter further down.
        View v = view.findViewById(R.id.list);

        timeOptionLayout = view.findViewById(R.id.stickerTimeOption);
        timeOptionResultLayout = view.findViewById(R.id.stickerTimeOption_for_result);

        trimSeekbar = view.findViewById(R.id.rangeSeekBar);
        resultSeekbar = view.findViewById(R.id.rangeSeekBar_for_result);

        okButton = view.findViewById(R.id.stickerOK);
        okResultButton = view.findViewById(R.id.stickerOK_for_result);

        durationText = view.findViewById(R.id.trimmed_audio_dur);
        durationResultText = view.findViewById(R.id.trimmed_audio_dur_for_result);

        titleText = view.findViewById(R.id.music_title);
        titleResultText = view.findViewById(R.id.music_title_for_result);

        cancelButton = view.findViewById(R.id.stickerCancel);
        cancelResultButton = view.findViewById(R.id.stickerCancel_for_result);
        playPauseButton = view.findViewById(R.id.music_trim_play_pause);
        playPauseResultButton = view.findViewById(R.id.music_trim_play_pause_for_result);

        AdView adView = view.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        handler = new Handler();

        // Polls the player every 100 ms while it plays. Once the position reaches endMs, it
        // pauses, rewinds to startMs and shows the play icon, so the preview never plays past the
        // selected end.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    int currentPosition = player.getCurrentPosition();
                    if (currentPosition < endMs) {
                        handler.postDelayed(this, 100);
                    } else {
                        // Also drops any other pending post of this runnable, such as one queued
                        // by the play button.
                        handler.removeCallbacks(progressRunnable);
                        player.pause();
                        player.seekTo(startMs);
                        playPauseResultButton.setImageResource(R.drawable.ic_play_trim_music);
                    }
                }
            }
        };

        MusicLibrary ml = new MusicLibrary();

        Context context = v.getContext();
        ml.tracks.clear();
        JSONArray jsonArray;
        // The folder is expected to exist; if it does not, listFiles returns null and reading
        // files.length throws.
        File[] files = new File(context.getFilesDir().getAbsolutePath() + "/.veResources/music").listFiles();
        for(int i = 0; i < files.length; i++){
            MusicLibrary.Track track = null;
            // The lookup key is the name up to the first dot, so "song.v2.mp3" gives "song", and a
            // name such as ".mp3" gives an empty key.
            String lookup_strVid = files[i].getName().split("\\.")[0];
            try{
                // The raw catalog is reopened and parsed for every file, so the work grows with
                // the number of files times the number of catalog entries.
                InputStream is    = context.getResources().openRawResource(R.raw.audiolib);

                Reader reader = new InputStreamReader(is, Charset.defaultCharset());
                StringBuilder jsonBuilder = new StringBuilder();
                char[] buffer = new char[4096];
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    jsonBuilder.append(buffer, 0, read);
                }
                reader.close();
                String jsonString = jsonBuilder.toString();

                jsonArray = new JSONArray(jsonString);
                // Linear search: the first entry whose "vid" equals the key builds the track, and
                // the loop stops there. A malformed entry resets track to null and the search goes
                // on to the next entry.
                for(int j = 0; j < jsonArray.length(); j++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        String strVid = jsonObject.getString("vid");
                        /** check whether the track is available **/
                        if(lookup_strVid.equals(strVid)){
                            String mstrVid = jsonObject.getString("vid");
                            String mstrTitle = jsonObject.getString("title");
                            String mArtist = jsonObject.getString("artist");
                            track = ml.new Track(mstrVid, mstrTitle, mArtist, "library", null);
                            // The int cast applies to the getDouble result before the division, so
                            // both lines use whole seconds: a len of 185.7 becomes 185, which
                            // gives 3 and 5 and the label "(3:05)".
                            int len_min = (int)jsonObject.getDouble("len")/60;
                            int len_sec = (int)jsonObject.getDouble("len") % 60;
                            track.durationLabel = "(" + len_min + ":" + String.format("%02d", len_sec) + ")";
                            break;
                        }
                        /** end of check whether the track is available **/

                    } catch(JSONException e) {
                        track = null;
                        e.printStackTrace();
                    }
                }

            }
            catch(Exception e){
                // A failure while reading or parsing the catalog is only printed, and the file is
                // still listed below. If no match was made, track is null and the plain-file
                // branch runs.
                e.printStackTrace();
            }
            Uri uri;
            // A catalog match keeps its title, artist and duration label, but its path becomes the
            // real file path and its source changes from "library" to "local".
            if(track != null) {
                track.path = files[i].getAbsolutePath();
                Log.d("TestMusicTest", "" + track.path);
                uri = Uri.fromFile(files[i]);

                track.source = "local";
                ml.tracks.add(track);
                ml.tracksByPath.put(track.path, track);
            }
            else{
                // An unmatched file uses its full name, extension included, as the title, has an
                // empty artist, and keeps an empty duration label.
                String path = files[i].getAbsolutePath();
                String trackTitle = files[i].getName();
                String artist = "";
                String source = "local";
                uri = Uri.fromFile(files[i]);
                MusicLibrary.Track track1 = ml.new Track( path, trackTitle, artist, source, uri );
                ml.tracks.add(track1);
                ml.tracksByPath.put(track1.path, track1);
            }

        }

        Context context1 = v.getContext();
        RecyclerView recyclerView = (RecyclerView) v;
        recyclerView.setBackgroundColor(Color.BLACK);
        recyclerView.setLayoutManager(new LinearLayoutManager(context1, RecyclerView.VERTICAL, false));
        // The adapter gets the track list, the listener taken in onAttach and the first set of
        // trim controls. Of the result controls, only the layout is passed.
        sharedAdapter = new TrimAdapter(ml.tracks, listener, trimSeekbar,
                                                        timeOptionLayout, okButton, cancelButton,
                                                        durationText, playPauseButton, titleText,
                                                        timeOptionResultLayout);
        recyclerView.setAdapter(sharedAdapter);

        // Pauses TrimAdapter's own static player, not this fragment's player, before telling the
        // host to close the list.
        view.findViewById(R.id.music_list_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TrimAdapter.player != null){
                    TrimAdapter.player.pause();
                }
                listener.onCloseMusicList();
            }
        });

        view.findViewById(R.id.sdcardList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TrimAdapter.player != null){
                    TrimAdapter.player.pause();
                }
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction( "android.intent.action.GET_CONTENT" );
                // The request code 114 must match the check in onActivityResult.
                TrimFragment.this.startActivityForResult(
                        intent, 114);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 114 is handled. Anything else only reaches super.onActivityResult.
        if (resultCode == Activity.RESULT_OK && requestCode == 114) {
            // The duration is read again for each seekbar bound below; each read opens a new
            // MediaMetadataRetriever on the same Uri.
            startMs = 0;
            endMs = (int) getDurationMs(getActivity(), data.getData());
            timeOptionResultLayout.setVisibility(View.VISIBLE);
            timeOptionLayout.setVisibility(View.GONE);

            startMs = 0;
            endMs = (int) getDurationMs(getActivity(), data.getData());
            // Every setter is followed by apply(). The range spans 0 to the full duration in
            // milliseconds, and both thumbs start at the ends.
            resultSeekbar.setDataType(2);
            resultSeekbar.apply();

            resultSeekbar.setMinValue(0);
            resultSeekbar.apply();

            resultSeekbar.setMaxValue(getDurationMs(getActivity(), data.getData()));
            resultSeekbar.apply();

            resultSeekbar.setGap(5000);
            resultSeekbar.apply();

            resultSeekbar.setMinStartValue(0);
            resultSeekbar.apply();

            resultSeekbar.setMaxStartValue(getDurationMs(getActivity(), data.getData()));
            resultSeekbar.apply();

            // Frees the player left from an earlier pick before the static field is overwritten.
            if (player != null) {
                player.release();
            }

            try {
                int i = 3;
                player = new MediaPlayer();
                player.setAudioStreamType(i);
                // Preview playback uses the Uri directly, so it can work even when getRealPath
                // yields null. In that case the OK handler refuses to trim.
                sourcePath = getRealPath(getActivity(), data.getData());
                player.setDataSource(getActivity(), data.getData());
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != player) {
                player.pause();
            }


            Uri uri = data.getData();
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(getActivity(), uri);
            titleResultText.setText(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
            MediaUtils.releaseRetriever(mmr);

            // The handlers below are attached again on every successful pick, and each replaces
            // the previous one.
            okResultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sourcePath == null) {
                        Toast.makeText(getActivity(), "please select another file.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Stops the polling, then releases the preview player and clears it, so that
                    // player is not used again after the trim starts.
                    handler.removeCallbacks(progressRunnable);
                    if (null != player) {
                        player.pause();
                        player.release();
                        player = null;
                    }

                    /**
                     * Initialize Directory for processed results
                     */
                    String path2 = getActivity().getFilesDir().getAbsolutePath() + "/veResources/";
                    // The folder is "veResources" without the leading dot, so trimmed files are
                    // written outside the ".veResources/music" folder that onCreateView lists.
                    File m_file = new File(path2);
                    m_file.mkdirs();

                    // The name is the current time in milliseconds, so two trims started in the
                    // same millisecond would write the same path.
                    outputPath = path2+""+System.currentTimeMillis() + ".mp3";

                    // formatHms drops milliseconds, so startMs 65900 becomes "00:01:05". "-c:a
                    // libmp3lame" encodes the audio stream as mp3, whatever the source format.
                    String[] complexCommand = {"-ss", "" + formatHms(startMs),
                                                    "-i",sourcePath, "-t", ""+ formatHms(endMs - startMs),
                                                    "-async", "1",
                                                    "-c:a", "libmp3lame",
                                                    outputPath};
                    // With startMs 65900 and endMs 125400, the command carries -ss 00:01:05 and -t
                    // 00:00:59, because the 59500 ms span is also truncated to whole seconds.
                    timeOptionResultLayout.setVisibility(View.GONE);
                    timeOptionLayout.setVisibility(View.GONE);

                    Log.d("Log_to_TestValues22", ""+ Arrays.asList(complexCommand));

                    // Statistics are reset and the statistics callback is registered before the
                    // run starts. The log callback is registered only after executeAsync has
                    // returned.
                    Config.resetStatistics();
                    Config.enableStatisticsCallback(new FfmpegLogCallbackImpl(TrimFragment.this));

                    // executeAsync returns at once. The result arrives later in
                    // TrimExecuteCallback, which reads the outputPath and listener set on this
                    // fragment.
                    FFmpeg.executeAsync(complexCommand, new TrimExecuteCallback(TrimFragment.this));
                    Config.enableLogCallback(new FfmpegStatisticsCallbackImpl(TrimFragment.this));
                }
            });

            // Toggles playback and the matching icon. Polling starts 100 ms after start and stops
            // on pause, so the endMs check runs only while the preview plays.
            playPauseResultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.pause();
                            playPauseResultButton.setImageResource(R.drawable.ic_play_trim_music);
                            handler.removeCallbacks(progressRunnable);
                        } else {
                            player.start();
                            playPauseResultButton.setImageResource(R.drawable.ic_trim_pause_music);
                            handler.postDelayed(progressRunnable, 100);
                        }
                    }
                }
            });

            // Only the label follows the live thumbs; startMs and endMs stay unchanged until the
            // final-value listener below fires.
            resultSeekbar.setOnRangeSeekbarChangeListener(new RangeListener() {
                @Override
                public void onRangeChanged(Number minValue, Number maxValue) {
                    // Shows the span between the live minValue and maxValue while the thumbs move.
                    durationResultText.setText(formatMs(maxValue.intValue() - minValue.intValue()));
                }
            });

            // Hides both trim panels, stops the polling and releases the preview player without
            // starting a trim.
            cancelResultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeOptionResultLayout.setVisibility(View.GONE);
                    timeOptionLayout.setVisibility(View.GONE);
                    handler.removeCallbacks(progressRunnable);
                    player.pause();
                    player.release();
                    player = null;
                }
            });

            // Commits the range when the thumbs are released. For example, 10000 and 40000 show
            // "00:30", and the player seeks to 10000 so the next play starts there.
            resultSeekbar.setOnRangeSeekbarFinalValueListener(new RangeSelectionListener() {
                @Override
                public void onRangeSelected(Number minValue, Number maxValue) {
                    startMs = minValue.intValue();
                    endMs = maxValue.intValue();
                    durationResultText.setText(formatMs(endMs - startMs));
                    Log.d("Log_to_TestValues", "Start_" + startMs + "__End_" + endMs);
                    if (null != player) {
                        player.seekTo(startMs);
                    }
                }
            });
        }
    }

    /**
     * Maps a picked Uri to a filesystem path, case by case. Each path that does not match returns
     * null.
     */
    public String getRealPath(Context ctx, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(ctx, uri)) {
            // A document id such as "primary:Music/a.mp3" becomes the external storage directory
            // plus "/Music/a.mp3"; ids for other volumes fall through to null.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The downloads document id is parsed as a number and appended to the public
                // downloads Uri, and its _data column is then queried.
                return queryDataColumn(ctx, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri))), selection, selectionArgs);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media id such as "audio:42" selects the audio collection and looks up the row
                // with _id 42.
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                String type = split2[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return queryDataColumn(ctx, contentUri, "_id=?", new String[]{split2[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content Uris are queried for _data directly, and file Uris give their path
            // unchanged.
            return queryDataColumn(ctx, uri, selection, selectionArgs);
        } else {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Returns the _data column of the first matching row, or null if there is no cursor or no row.
     * The cursor is closed in finally on every path.
     */
    public String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            return null;
        } catch (Exception e) {
            // On failure both trim panels are hidden and a toast is shown, so this method touches
            // views and expects onCreateView to have run on this thread.
            timeOptionResultLayout.setVisibility(View.GONE);
            timeOptionLayout.setVisibility(View.GONE);
            Toast.makeText(context, "please select another file.", Toast.LENGTH_SHORT).show();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Hours are not wrapped, and minutes and seconds are the remainders: 3725400 ms gives
     * "01:02:05". Milliseconds are dropped.
     */
    public static String formatHms(long millis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * Minutes are not wrapped into hours, so 3725400 ms gives "62:05".
     */
    public static String formatMs(long millis) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * Reads the duration metadata as a string. If the source has no duration, parseLong receives
     * null and throws.
     */
    public static long getDurationMs(Context context, Uri uri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(context, uri);
        String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        MediaUtils.releaseRetriever(mmr);
        return Long.parseLong(durationStr);
    }
    /**
     * The host activity must implement TrimListener; any other context makes attachment throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TrimListener) {
            listener = (TrimListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("column-count");
        }
    }

    /**
     * Stops the polling and releases the static preview player. The handler check covers a
     * fragment destroyed before onCreateView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Drops the host reference taken in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Callbacks to the host: closing the list, and delivering the trimmed file as a Uri parsed
     * from a plain path with no scheme.
     */
    public interface TrimListener {
        void onCloseMusicList();

        void onAudioPicked(Uri uri);
    }
}
