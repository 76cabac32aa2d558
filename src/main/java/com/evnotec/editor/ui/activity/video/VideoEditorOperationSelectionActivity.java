/*
 * Shows the video tools as a two-column grid and turns each picked video into the launch of the
 * matching editor screen. onCreate binds the views, fills operations with seventeen labelled icons
 * for MainOperationAdapter, and gives the adapter a PermissionRequestCallback. A separate image
 * button asks for storage permission and then opens the picker under request code 1002.
 * launchMediaPicker opens the same Matisse picker with a caller-chosen request code and selection
 * count. onActivityResult reads the chosen paths from the "extra_result_selection_path" extra,
 * checks them, and starts one activity per request code, passing the paths under MediaUtils keys.
 */
package com.evnotec.editor.ui.activity.video;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.evnotec.editor.R;
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.model.FilterItem;
import app.video.listeners.BannerLoadTask;
import app.video.listeners.PermissionRequestCallback;
import app.media.codec.GifSizeChecker;
import app.media.codec.GlideImageLoader;
import app.media.codec.MediaUtils;
import app.mycreation.list.MainOperationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoEditorOperationSelectionActivity extends AppCompatActivity {

    /**
     * Holds the runtime class's simple name; it is passed to MediaUtils.logDebug as the tag here
     * and in launchMediaPicker.
     */
    public String logTag=this.getClass().getSimpleName();

    /**
     * Null until ButterKnife.bind in onCreate fills it, and so is toolbar; both must be bound
     * before the adapter or action bar setup touches them.
     */
    @BindView(R.id.rv_videooperation)
    public RecyclerView rv_videooperations;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Looked up with findViewById rather than ButterKnife, so it is usable straight after
     * setContentView, before the bind call.
     */
    public ImageView allOperationsButton;

    public FrameLayout adContainer;
    public AdView adView;

    /**
     * Built in onCreate and handed to MainOperationAdapter; its order decides what each grid cell
     * shows.
     */
    public ArrayList<FilterItem> operations=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor_operation_selections);
        allOperationsButton=(ImageView) findViewById(R.id.videoEditorAll);
        allOperationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> permissions;
                // Android 9 (API 28) and newer request read access only, while older versions also
                // request write access; for example, API 27 asks for both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    permissions = Arrays.asList(
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                else
                {
                    permissions = Arrays.asList(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // PermissionX shows the system prompts for the chosen list and reports through
                // onResult once the request completes.
                PermissionX.init(VideoEditorOperationSelectionActivity.this).permissions(permissions).request(new RequestCallback() {
                    // The result comes back to onActivityResult as request 1002 with at most one
                    // path, since maxSelectable is 1. The value 1002 lies outside the 0 to 16
                    // codes the other branches use.
                    @Override
                    public void onResult(boolean isGranted, List<String> permissions, List<String> customPermissions) {
                        // The picker opens whether or not the permissions were granted
                        Matisse.from(VideoEditorOperationSelectionActivity.this)
                                .choose(MimeType.ofVideo())
                                .showSingleMediaType(false)
                                .selectedUris(new ArrayList<Uri>())
                                .maxSelectable(1)
                                .countable(true)
                                .capture(false)
                                .addFilter(new GifSizeChecker(320, 320, 5*1024*1024))
                                .spanCount(3)
                                .restrictOrientation(-1)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideImageLoader())
                                .forResult(1002);

                    }
                });
                }


        });



        // Banner loading is deferred with post, so BannerLoadTask runs on the UI thread after
        // onCreate returns and once the container is attached.
        adContainer = (FrameLayout)findViewById(R.id.ad_view_container);
        adContainer.post(new BannerLoadTask(this));


        // toolbar and rv_videooperations stay null until this bind, so it must come before
        // setSupportActionBar(toolbar) and the adapter setup.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The arrow calls onBackPressed, which this class does not override, so it takes the
        // activity's default back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Clearing first means the grid holds exactly the items added below.
        operations.clear();

        // Order matters: indices 0 to 16 line up with request codes 0 to 16 in onActivityResult.
        // For example, index 3 is the cutter and code 3 opens VideoCutterActivity, and index 12 is
        // the joiner and code 12 opens VideoJoinerActivity. Keep the two in step when reordering.
        operations.add(new FilterItem(getResources().getString(R.string.video_videotomp3),R.drawable.ic_video_to_mp3));
        operations.add(new FilterItem(getResources().getString(R.string.video_videoconverter),R.drawable.ic_video_converter));
        operations.add(new FilterItem(getResources().getString(R.string.video_videocompressor),R.drawable.ic_video_compressor));
        operations.add(new FilterItem(getResources().getString(R.string.video_videocutter),R.drawable.ic_video_cutter));
        operations.add(new FilterItem(getResources().getString(R.string.video_reversevide),R.drawable.ic_reversevideo));
        operations.add(new FilterItem(getResources().getString(R.string.video_rotatevideo),R.drawable.ic_rotatevideo));
        operations.add(new FilterItem(getResources().getString(R.string.video_cropvideo),R.drawable.ic_crop_video));
        operations.add(new FilterItem(getResources().getString(R.string.video_fastmotion),R.drawable.ic_fastspeed));
        operations.add(new FilterItem(getResources().getString(R.string.video_slowmotion),R.drawable.ic_slowspeed));
        operations.add(new FilterItem(getResources().getString(R.string.video_splitvideo),R.drawable.ic_spiltvideo));
        operations.add(new FilterItem(getResources().getString(R.string.video_audiovideomixer),R.drawable.ic_audiovideomixer));

        operations.add(new FilterItem(getResources().getString(R.string.video_mutevideo),R.drawable.ic_mute_video));
        operations.add(new FilterItem(getResources().getString(R.string.video_videojoiner),R.drawable.ic_videojoiner));
        operations.add(new FilterItem(getResources().getString(R.string.video_resizevideo),R.drawable.ic_resizevideo));

        operations.add(new FilterItem(getResources().getString(R.string.video_videotophoto),R.drawable.ic_video_to_photos));
        operations.add(new FilterItem(getResources().getString(R.string.video_addwatermark),R.drawable.ic_add_watermark));
        operations.add(new FilterItem(getResources().getString(R.string.video_removewatermark),R.drawable.ic_remove_watermark));


        MainOperationAdapter adapter=new MainOperationAdapter(operations);
        rv_videooperations.setAdapter(adapter);
        // With two columns, seventeen items fill nine rows, and the last row holds a single cell.
        rv_videooperations.setLayoutManager(new GridLayoutManager(this,2));
        // Runs the RecyclerView's layout animation on its next layout pass.
        rv_videooperations.scheduleLayoutAnimation();

        // Set after setAdapter but still inside onCreate, so it is in place before any tap can
        // reach the adapter.
        adapter.listener=new PermissionRequestCallback(VideoEditorOperationSelectionActivity.this);


    }

    /**
     * Routes picker results by request code. Any code without a branch, and any result other than
     * RESULT_OK, ends silently in the final else. A branch whose video fails isPlayableVideo drops
     * out of the chain to the corrupted-video toast at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logged for every result, including cancelled ones.
        MediaUtils.logDebug(logTag,"opr number:req:"+requestCode);
        // Code 1002 comes from the all-operations button. The editor receives the path under the
        // plain "uri" extra rather than MediaUtils.pathIntentKey.
        if(requestCode==1002 && resultCode == RESULT_OK)
        { String res=data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if(isPlayableVideo(res)){

                Intent openEditorIntent= new Intent(this, GlitchArtVideoPhoto_MainActivity.class);
                openEditorIntent.putExtra("uri",res);
                startActivity(openEditorIntent);
                return;

            }

        }
        else if(requestCode==0&&resultCode==RESULT_OK){
            // Code 0 keeps only paths that exist and have both an audio and a video track. If
            // three are picked and one has no audio, two go on and the shorter toast shows; if
            // none pass, the longer toast shows and nothing opens. This branch always returns, so
            // it never reaches the final toast.
            ArrayList<String> reslist=new ArrayList<>();

            List<String> list=data.getStringArrayListExtra("extra_result_selection_path");
            MediaUtils.logDebug(logTag,"list size:"+list.size());
            for(String vp:list){
                if(fileExists(vp)&& MediaUtils.hasAudioTrack(vp)&&MediaUtils.hasVideoTrack(this,vp))
                    reslist.add(vp);
            }
            // These two logs describe only the first returned path, whatever the filter decided
            // for it.
            MediaUtils.logDebug(logTag,"File exisats:isf:"+new File(data.getStringArrayListExtra("extra_result_selection_path").get(0)).isFile());

            MediaUtils.logDebug(logTag,"File exisats:exs:"+new File(data.getStringArrayListExtra("extra_result_selection_path").get(0)).exists());

            if(reslist.size()!=list.size()) {
                Toast t;
                if (reslist.isEmpty()) t=Toast.makeText(this, "Some videos are removed by reasons of unavailability of audio, Please try again!", Toast.LENGTH_SHORT);
                else t=Toast.makeText(this, "Some videos are removed by reasons of unavailability of audio!", Toast.LENGTH_SHORT);
                t.show();
            }

            ArrayList<String> audiovideopathlist=reslist;
            if(audiovideopathlist.isEmpty()) return;
            Intent vidToMp3Intent=new Intent(this,VideoToMp3Activity.class);
            // The whole filtered list travels as a string ArrayList extra under
            // MediaUtils.pathIntentKey.
            vidToMp3Intent.putStringArrayListExtra(MediaUtils.pathIntentKey,audiovideopathlist);

            startActivity(vidToMp3Intent);
            return;




        }

        else if(requestCode==1&&resultCode==RESULT_OK){
            // Code 1 sends the path alone to VideoTrimmerActivity; codes 7 and 8 reach the same
            // activity and differ only by their extras.
            String res=data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if(isPlayableVideo(res)){
                Intent trimmerIntent=new Intent(this,VideoTrimmerActivity.class);
                trimmerIntent.putExtra(MediaUtils.pathIntentKey,res);
                startActivity(trimmerIntent);
                return;
            }

        }

        else if(requestCode==2&&resultCode==RESULT_OK){
            // Code 2 filters like code 0 but skips the audio check, so a video without an audio
            // track still goes on to VideoCompreessActivity. Like code 0, it always returns.
            ArrayList<String> reslist=new ArrayList<>();

            List<String> list=data.getStringArrayListExtra("extra_result_selection_path");
            MediaUtils.logDebug(logTag,"list size:"+list.size());
            for(String vp:list){
                if(fileExists(vp)&&MediaUtils.hasVideoTrack(this,vp))
                    reslist.add(vp);
            }
            if(reslist.size()!=list.size()) {
                Toast t;
                if (reslist.isEmpty()) t=Toast.makeText(this, "Some videos are removed by reasons of unavailability of audio, Please try again!", Toast.LENGTH_SHORT);
                else t=Toast.makeText(this, "Some videos are removed by reasons of unavailability of audio!", Toast.LENGTH_SHORT);
                t.show();
            }

            ArrayList<String> audiovideopathlist=reslist;
            if(audiovideopathlist.isEmpty()) return;
            Intent vidToMp3Intent=new Intent(this,VideoCompreessActivity.class);
            vidToMp3Intent.putStringArrayListExtra(MediaUtils.pathIntentKey,audiovideopathlist);
            startActivity(vidToMp3Intent);
            return;




        }
        else if(requestCode==3&&resultCode==RESULT_OK){
            // Code 3 opens VideoCutterActivity, whose onCreate reads the path back with the same
            // MediaUtils.pathIntentKey.
            String res=data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if(isPlayableVideo(res)){

                Intent videocutterIntent=new Intent(this,VideoCutterActivity.class);
                videocutterIntent.putExtra(MediaUtils.pathIntentKey,res);
                startActivity(videocutterIntent);
                return;

            }

        }
        else if(requestCode==4&&resultCode==RESULT_OK){
            // This and the other single-video branches read only index 0 of the returned list.
            String res=data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if(isPlayableVideo(res)){
                Intent videoRevIntent=new Intent(this,VideoReverseVideoActivity.class);
                videoRevIntent.putExtra(MediaUtils.pathIntentKey,res);
                startActivity(videoRevIntent);
                return;
            }

        }

        else if(requestCode==5&&resultCode==RESULT_OK){
            String res=data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if(isPlayableVideo(res)){
                Intent videoRotateIntent=new Intent(this,VideoRotateActivity.class);
                videoRotateIntent.putExtra(MediaUtils.pathIntentKey,res);
                startActivity(videoRotateIntent);
                return;
            }

        }

        else if(requestCode==6&&resultCode==RESULT_OK){
            String res=data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if(isPlayableVideo(res)){
                Intent videoCropIntent=new Intent(this,VideoCropperActivity.class);
                videoCropIntent.putExtra(MediaUtils.pathIntentKey,res);
                startActivity(videoCropIntent);
                return;
            }

        }
        else if(requestCode==7&&resultCode==RESULT_OK){
            String res=data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if(isPlayableVideo(res)){
                Intent trimmerIntent=new Intent(this,VideoTrimmerActivity.class);
                trimmerIntent.putExtra(MediaUtils.pathIntentKey,res);
                // Code 7 puts 1 under pathIntent1Key and true under motionSpeedKey, while code 8
                // below puts 2 and false.
                trimmerIntent.putExtra(MediaUtils.pathIntent1Key,1);
                trimmerIntent.putExtra(MediaUtils.motionSpeedKey,true);
                startActivity(trimmerIntent);
                return;
            }

        }

        else if(requestCode==8&&resultCode==RESULT_OK){
            String res=data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if(isPlayableVideo(res)){
                Intent trimmerIntent=new Intent(this,VideoTrimmerActivity.class);
                trimmerIntent.putExtra(MediaUtils.pathIntentKey,res);
                trimmerIntent.putExtra(MediaUtils.pathIntent1Key,2);
                trimmerIntent.putExtra(MediaUtils.motionSpeedKey,false);
                startActivity(trimmerIntent);
                return;
            }

        }

        else if(requestCode==9&&resultCode==RESULT_OK){
            String res=data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if(isPlayableVideo(res)){
                Intent splitIntent=new Intent(this,VideoSplitActivity.class);
                splitIntent.putExtra(MediaUtils.pathIntentKey,res);
                startActivity(splitIntent);
                return;
            }

        }


        else if(requestCode==10&&resultCode==RESULT_OK) {
            String res = data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if (isPlayableVideo(res)) {
                Intent audiovideointent=new Intent(this,VideoAudioMixerActivity.class);
                audiovideointent.putExtra(MediaUtils.pathIntentKey,res);
                startActivity(audiovideointent);
                return;
            }
        }


        else if(requestCode==12&&resultCode==RESULT_OK) {

            // The joiner needs exactly two paths: a count of one or three gets this toast and
            // returns early, so a count problem never reaches the final toast.
            if (data.getStringArrayListExtra("extra_result_selection_path").size() != 2) {
                Toast t = Toast.makeText(this, "Choose at least 2 videos!", Toast.LENGTH_SHORT);
                t.show();
                return;
            }
            String res1 = data.getStringArrayListExtra("extra_result_selection_path").get(0);
            String res2 = data.getStringArrayListExtra("extra_result_selection_path").get(1);
            // If either path fails isPlayableVideo, the chain falls through to the corrupted-video
            // toast.
            if (isPlayableVideo(res1) && isPlayableVideo(res2)) {
                Intent audiovideoIntent = new Intent(this, VideoJoinerActivity.class);
                audiovideoIntent.putExtra(MediaUtils.pathIntentKey,res1);
                // The second path goes under pathIntent1Key, the same key codes 7 and 8 fill with
                // an int.
                audiovideoIntent.putExtra(MediaUtils.pathIntent1Key,res2);
                startActivity(audiovideoIntent);
                return;
            }
        }


        else if(requestCode==11&&resultCode==RESULT_OK) {
            String res1 = data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if (isPlayableVideo(res1)) {
                Intent muteIntent = new Intent(this, VideoMuteVideoActivity.class);
                muteIntent.putExtra(MediaUtils.pathIntentKey, res1);
                startActivity(muteIntent);
                return;
            }
        }


        else if(requestCode==13&&resultCode==RESULT_OK) {
            String res1 = data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if (isPlayableVideo(res1)) {
                Intent resizerintent = new Intent(this, VideoResizerActivity.class);
                resizerintent.putExtra(MediaUtils.pathIntentKey, res1);
                startActivity(resizerintent);
                return;
            }
        }

        else if(requestCode==14&&resultCode==RESULT_OK) {
            String res1 = data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if (isPlayableVideo(res1)) {
                Intent videoToPhotoIntent = new Intent(this, VideoToPhotoCreatorActivity.class);
                videoToPhotoIntent.putExtra(MediaUtils.pathIntentKey, res1);
                startActivity(videoToPhotoIntent);
                return;
            }
        }

        else if(requestCode==15&&resultCode==RESULT_OK) {
            String res1 = data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if (isPlayableVideo(res1)) {
                Intent addWatermarkIntent = new Intent(this, VideoAddWatermarkActivity.class);
                addWatermarkIntent.putExtra(MediaUtils.pathIntentKey, res1);
                startActivity(addWatermarkIntent);
                return;
            }
        }

        else if(requestCode==16&&resultCode==RESULT_OK) {
            String res1 = data.getStringArrayListExtra("extra_result_selection_path").get(0);
            if (isPlayableVideo(res1)) {
                Intent removeWatermarkIntent = new Intent(this, VideoRemoveWatermarkActivity.class);
                removeWatermarkIntent.putExtra(MediaUtils.pathIntentKey, res1);
                startActivity(removeWatermarkIntent);
                return;
            }
        }




        else {
            return;
        }

        // Reached only when a picked video could not be opened
        Toast t = Toast.makeText(this, "Failed to create player! video is corrupted.", Toast.LENGTH_SHORT);
        t.show();
    }





    /**
     * Opens the media picker for one operation, set up like the all-operations button. oprnumber
     * takes the place of 1002 and is the number onActivityResult branches on. count replaces the 1
     * that button passes to maxSelectable(). The joiner branch (12) accepts exactly two returned paths only.
     */
    public static void launchMediaPicker(VideoEditorOperationSelectionActivity activity, int oprnumber, int count) {


        // The same number is logged again by onActivityResult as requestCode when the pick
        // returns.
        MediaUtils.logDebug(activity.logTag,"opr number:"+oprnumber);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        Matisse.from(activity)
                .choose(MimeType.ofVideo())
                .showSingleMediaType(false)
                .selectedUris(new ArrayList<Uri>())
                .maxSelectable(count)
                .countable(true)
                .capture(false)
                .addFilter(new GifSizeChecker(320, 320, 5*1024*1024))
                .spanCount(3)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageLoader())
                .forResult( oprnumber );
    }

    /**
     * File.exists also returns true for a directory; no type check is made here.
     */
    public final boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * && short-circuits, so MediaUtils.hasVideoTrack is called only for paths that exist, and a
     * missing file is rejected without that call.
     */
    public final boolean isPlayableVideo(String path) {
        return fileExists(path) && MediaUtils.hasVideoTrack(this, path);
    }
}
