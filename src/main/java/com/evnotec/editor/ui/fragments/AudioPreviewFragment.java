/*
 * Previews one audio file inside a host screen. onCreateView reads the path and flags from the
 * arguments and, when asked, shows the ringtone panel and a size comparison. onViewCreated opens a
 * MediaPlayer through a content Uri and wires the controls. While playback runs, progressUpdater
 * re-posts itself every 100 ms to move the seek bar and the elapsed label. pausePlayback, called
 * from onPause and elsewhere, stops that loop and the thumbnail animation. onDestroyView releases
 * the player, and onActivityResult finishes setting the default ringtone once write-settings
 * access is granted.
 */
package com.evnotec.editor.ui.fragments;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.fragment.app.Fragment;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;

import app.editor.preview.AudioPreparedListener;
import app.editor.preview.AudioCompletionListener;
import app.editor.preview.AudioPlayPauseListener;
import app.editor.preview.AudioSeekBarListener;
import app.editor.preview.SetAsRingtoneListener;
import app.media.codec.MediaUtils;

import java.io.File;

public class AudioPreviewFragment extends Fragment

{

    public String logTag= AudioPreviewFragment.class.getSimpleName();
    /**
     * Index 0 is tv_original and index 1 is tv_compressed; the two-slot array is replaced at bind
     * time.
     */
    public  @BindViews(value ={
        R.id.tv_original,
        R.id.tv_compressed})
    TextView[]tv_compresseddata=new TextView[2];
    public boolean hasCompressedData=false;
    public boolean creatingRingtone=false;
    public String compressedPath="";
    public String audioPath;
    public Animation rotateAnimation;

    /**
     * creatingRingtone only stops the .m4a rule from showing the ringtone panel; the boolean
     * argument can still show it.
     */
    public AudioPreviewFragment(boolean creatingRingtone){
        this.creatingRingtone=creatingRingtone;
    }

    /**
     * Fragments need a public no-argument constructor to be re-created, and when that happens
     * creatingRingtone is back to false.
     */
    public AudioPreviewFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio_preview, container, false);
        ButterKnife.bind(this, rootView);
        this.audioPath = getArguments().getString(MediaUtils.pathIntentKey);
        this.hasCompressedData=getArguments().getBoolean(MediaUtils.booleanExtraKey,false);
        if(getArguments().getBoolean(MediaUtils.booleanExtra1Key,false))
            ll_createring.setVisibility(View.VISIBLE);
        String fileName=new File(audioPath).getName();
        // The extension keeps the dot: "song.m4a" gives ".m4a", and a name without a dot gives "".
        // The match below is case-sensitive, so ".M4A" does not count.
        String extension=fileName.lastIndexOf(".")<0?"":fileName.substring(fileName.lastIndexOf("."));
        if(extension.equals(".m4a") && !creatingRingtone)
            ll_createring.setVisibility(View.VISIBLE);
        if(hasCompressedData)
        {
            ll_data.setVisibility(View.VISIBLE);
            this.compressedPath=getArguments().getString(MediaUtils.pathIntent2Key);
            // tv_compresseddata[0], the tv_original label, gets the size of compressedPath, and
            // [1] gets the size of audioPath. File.length is 0 for a missing file.
            tv_compresseddata[0].setText(MediaUtils.formatFileSize(new File(compressedPath).length()));
            tv_compresseddata[1].setText(MediaUtils.formatFileSize(new File(audioPath).length()));
        }
        rotateAnimation =  AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        return rootView;
    }


    //region media player
    public MediaPlayer mediaPlayer;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment.
     */
    public Handler progressHandler = new Handler();
    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }
    @Override
    public void onDestroyView() {
        // The player is set to null after release; a later pausePlayback still returns normally
        // because its pause call sits inside a try.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }
    public @BindView(R.id.tv_start)
    TextView tv_start;
    public @BindView(R.id.tv_end)
    TextView tv_end;
    public @BindView(R.id.btn_playpause)
    ImageView btn_playpause;
    public @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    public @BindView(R.id.iv_musicthumb)
    ImageView iv_musicthumb;
    public @BindView(R.id.ll_createring)
    LinearLayout ll_createring;
    public @BindView(R.id.button_make_default)
    Button button_make_default;
    public @BindView(R.id.ll_data)
    LinearLayout ll_data;

    public Uri ringtoneUri;

    /**
     * Works with no player, or with one that was never started, since the pause exception is
     * swallowed. The icon, animation and update loop are reset either way.
     */
    public final void pausePlayback()
    {
        MediaUtils.logDebug(logTag,"is pause player::");
        btn_playpause.setImageResource(R.drawable.ic_play_editor_audio);
        try {
            mediaPlayer.pause();
        } catch (Exception ignored) {
        }
        iv_musicthumb.clearAnimation();
        progressHandler.removeCallbacks(progressUpdater);
    }
    /**
     * Progress and label come from the same current position in ms. The 100 ms re-post gives about
     * ten updates a second until pausePlayback removes the callback.
     */
    public final void updateSeekProgress() {
        sb_progress.setProgress(mediaPlayer.getCurrentPosition());
        tv_start.setText(MediaUtils.formatDuration(mediaPlayer.getCurrentPosition()));
        progressHandler.postDelayed(progressUpdater, 100);
    }
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateSeekProgress();
        }
    };
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        try {
            // The authority is the package name plus ".fileprovider" and must match the app's
            // provider. A path outside it throws, and a null from MediaPlayer.create fails at the
            // next line; both land in the catch that asks the host to drop this preview.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(audioPath));
            mediaPlayer = MediaPlayer.create(getActivity(), uri);
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        } catch (Exception e) {
            // The cast fails when the host is another activity; that failure is printed and the
            // fragment stays.
            try {
                ((AudioPreviewActivity)getActivity()).removePreview(audioPath);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        btn_playpause.setOnClickListener(new AudioPlayPauseListener(this));
        sb_progress.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
        button_make_default.setOnClickListener(new SetAsRingtoneListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2525 is handled. canWrite is checked again because the user may have
        // left the permission off, and ringtoneUri must already hold the file to use.
        if (requestCode == 2525) {
            if (Settings.System.canWrite(getActivity())) {
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE, ringtoneUri);
                    Toast.makeText(getActivity(), "Ringtone set", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Permission denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
