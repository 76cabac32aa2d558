/*
 * Base frame for a video trim-and-rotate editor. Subclasses supply the child views through the
 * abstract getters, which the constructor calls right after initViews, so initViews must locate
 * them first. playPause starts the VideoView and posts SHOW_PROGRESS, and ProgressHandler then
 * re-posts itself every 10 ms while playing, moving the seek bar marker and notifying listeners.
 * onTrimSeek turns the seek bar's percent offsets into startPosition and endPosition.
 * onPlaybackProgress pauses once a reported time reaches the range end, and prepareTrimRange
 * widens short ranges and reports them through the VideoPlayerCallback. A separate music player
 * follows the play and pause state.
 */
package app.editor.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.provider.OpenableColumns
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import android.widget.VideoView
import app.media.codec.MediaUtils
import app.sticker.touch.CallbackRegistry
import app.sticker.touch.tasks.BackgroundTasks
import app.video.callbacks.ProgressCallback
import app.video.callbacks.VideoPlayerCallback
import com.evnotec.editor.R
import com.evnotec.editor.views.VideoCropperImageView
import com.evnotec.editor.views.VideoRangeSeekBarView
import com.evnotec.editor.views.VideoTimeLineView
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.File
import java.lang.ref.WeakReference

abstract class BaseVideoView : FrameLayout {
    @JvmField
    var TAG: String

    @JvmField
    var showCropper: Boolean = false
    @JvmField
    val rangeSeekBarView: VideoRangeSeekBarView
    @JvmField
    val videoViewContainer: View
    @JvmField
    val videoView: VideoView
    @JvmField
    val playView: ImageView
    private val timeInfoContainer: View
    private val timeLineView: VideoTimeLineView

    @JvmField
    protected val cropper: VideoCropperImageView
    /**
     * Source frame for the rotation preview; it starts as a 50x50 ARGB_8888 placeholder until
     * extractFrame replaces it.
     */
    var rotateBaseBitmap: Bitmap
    /**
     * The latest rotated and flipped copy of rotateBaseBitmap, set by updateRotatedBitmap.
     */
    var rotatedFinalBitmap: Bitmap
    @JvmField
    var rotateView: ImageView
    val screenWidth: Int
    @JvmField
    var rotationEnable: Boolean = false

    @JvmField
    var shoOnlyTrimmer: Boolean = false

    /**
     * Rotation in degrees applied by updateRotatedBitmap; outside code writes it only through
     * updatedAngle.
     */
    var currentAngle: Int = 0
        private set

    var currentdegree: Int = 0

    var currentangle: Int = 0

    var fliphorizontal: Boolean = false

    var flipvertical: Boolean = false

    @JvmField
    var audioVideoMixer: Boolean = false

    @JvmField
    var musicPlayer: SimpleExoPlayer? = null

    @JvmField
    var videoMediaPlayer: MediaPlayer? = null

    @JvmField
    var musicStartTime: Int = 0
    @JvmField
    var musicEndTime: Int = 0

    @JvmField
    var ovW: Int = 250

    @JvmField
    var ovH: Int = 250

    @JvmField
    var layW: Int = 250

    @JvmField
    var layH: Int = 250

    @JvmField
    var audioPath: String = ""


    @JvmField
    var videoMute: Boolean = false

    /**
     * When true, onPlaybackProgress ignores the range end, the start seeks go to 0, and
     * ProgressHandler silences videoMediaPlayer inside the range instead.
     */
    @JvmField
    var muteVideo = false

    /**
     * Set by setVideoURI and read by extractFrame and prepareTrimRange; prepareTrimRange
     * dereferences it with !! when reporting.
     */
    private var videoURI: Uri? = null
    /**
     * Zero means unknown, and setVideoURI queries the size only while it is still zero, so the
     * lookup happens once per view.
     */
    private var fileSize: Long = 0

    @JvmField
    var onVideoTrimmer: VideoPlayerCallback? = null
    /**
     * Set when playback reaches the range end, so the next playPause seeks again before starting;
     * that play clears it.
     */
    @JvmField
    var seekToStart = true

    /**
     * Maximum duration of the selected video range, in milliseconds
     */
    var maxDurationInMs: Int = 0

    /**
     * While this is zero, ProgressHandler skips the position update and the listener calls.
     */
    @JvmField
    var videoDuration: Int = 0

    /**
     * endPosition minus startPosition in ms, recomputed by onTrimSeek after each thumb move.
     */
    @JvmField
    var selectedLength: Int = 0

    @JvmField
    var startPosition: Int = 0
    @JvmField
    var endPosition: Int = 0


    /**
     * Each entry receives every tick from ProgressHandler; the constructor registers a
     * TimeChangeHandler first.
     */
    private val listeners: MutableList<ProgressCallback> = ArrayList()

    /**
     * Runs the progress loop through SHOW_PROGRESS messages: playPause starts it and pausePlayback
     * removes the pending ones.
     */
    @JvmField
    val progressHandler: Handler = ProgressHandler(this)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The simple class name of the concrete subclass, used as the log tag.
        TAG = this::class.java.simpleName
        screenWidth = context.resources.displayMetrics.widthPixels
        // This must run before the getters below, because each val is assigned from a getter's
        // result.
        initViews()
        rangeSeekBarView = getRangeSeekBarView()

        videoViewContainer = getVideoViewContainer()

        videoView = getVideoView()

        playView = getPlayView()

        timeInfoContainer = getTimeInfoContainer()

        timeLineView = getTimeLineView()

        cropper = getCropper()

        rotateView = findViewById(R.id.iv_rotateview)
        // Placeholders that let these non-null bitmaps exist before any frame has been extracted.
        rotateBaseBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        rotatedFinalBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        listeners.add(TimeChangeHandler(this))

        val gestureDetector = GestureDetector(context, TapListener(this@BaseVideoView))
        // The listener returns true, so the VideoView consumes every touch and taps reach only the
        // gesture detector.
        videoView.setOnTouchListener { _, event: MotionEvent ->
            gestureDetector.onTouchEvent(event)
            true
        }

        videoView.setOnErrorListener(PlayerErrorListener(this@BaseVideoView))
        playView.setOnClickListener(PlayPauseClickListener(this@BaseVideoView))
        rangeSeekBarView.listeners.add(RangeSeekHandler(this@BaseVideoView))

        videoView.setOnPreparedListener(PreparedListener(this@BaseVideoView))
        videoView.setOnCompletionListener(CompletionListener(this@BaseVideoView))
        // Moves the timeline in by one thumb width on each side and keeps its top and bottom
        // margins.
        val extraSpace = rangeSeekBarView.thumbWidth
        val params = timeLineView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(extraSpace, params.topMargin, extraSpace, params.bottomMargin)
        timeLineView.layoutParams = params
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel pending background work and queued UI callbacks
        BackgroundTasks.cancelAll("", true)
        val token = synchronized(CallbackRegistry.tokens) {
            CallbackRegistry.tokens.remove("")
        }
        if (token != null) {
            CallbackRegistry.handler.removeCallbacksAndMessages(token)
        }
    }

    fun setVideoInformationVisibility(visible: Boolean) {
        timeInfoContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Sets video uri to display
     */
    fun setVideoURI(videoURI: Uri) {
        this.videoURI = videoURI
        if (this.fileSize == 0L) {
            context.contentResolver.query(videoURI, null, null, null, null)?.apply {
                val sizeIndex = getColumnIndex(OpenableColumns.SIZE)
                // The size is read from the first row only, and onFileSizeKnown fires only when
                // the query returns a cursor.
                moveToFirst()
                this@BaseVideoView.fileSize = getLong(sizeIndex)
                close()
                onFileSizeKnown(fileSize)
            }
        } //get one time file size
        // The same URI feeds both playback and the thumbnail timeline.
        videoView.setVideoURI(this.videoURI)
        videoView.requestFocus()
        timeLineView.setVideo(this.videoURI!!)
    }

    fun setDestinationFile(dst: File) {
    }

    fun setOnK4LVideoListener(onK4LVideoTrimmer: VideoPlayerCallback) {
        this.onVideoTrimmer = onK4LVideoTrimmer
    }

    private fun setProgressBarPosition(position: Int) {
    }

    /**
     * Applies the current rotation and flips to the base bitmap and shows the result
     */
    fun updateRotatedBitmap() {
        // Rotation is post-applied and the flip is pre-applied, so the flip acts on the image
        // before it turns. For example, with currentAngle 90 and only fliphorizontal set, the
        // image is mirrored in x and then rotated 90 degrees.
        val matrix = Matrix()
        matrix.postRotate(currentAngle.toFloat())
        val flipHorizontal = fliphorizontal
        if (flipHorizontal && flipvertical) {
            matrix.preScale(-1.0f, -1.0f)
        } else if (flipHorizontal && !flipvertical) {
            matrix.preScale(-1.0f, 1.0f)
        } else if (!flipHorizontal && flipvertical) {
            matrix.preScale(1.0f, -1.0f)
        } else if (!flipHorizontal && !flipvertical) {
            matrix.preScale(1.0f, 1.0f)
        }
        // createBitmap with a matrix returns a new bitmap sized to the transformed bounds, so a
        // 90-degree turn swaps its width and height.
        val rotated = Bitmap.createBitmap(
            rotateBaseBitmap, 0, 0, rotateBaseBitmap.width, rotateBaseBitmap.height, matrix, true
        )
        rotatedFinalBitmap = rotated
        rotateView.setImageBitmap(rotated)
    }

    /**
     * Grabs the video frame at the given time and uses it as the rotation preview
     */
    fun extractFrame(timeMs: Int) {
        val retriever = MediaMetadataRetriever()
        // MediaMetadataRetriever takes microseconds, so 1500 ms becomes 1,500,000 µs.
        val timeUs = timeMs.toLong() * 1000
        try {
            retriever.setDataSource(context, videoURI)
            // A null frame throws here and is handled like any other failure: a toast is shown and
            // the preview is left unchanged.
            val frameAtTime = retriever.getFrameAtTime(timeUs)!!
            rotateBaseBitmap = frameAtTime
            rotatedFinalBitmap = frameAtTime
            updateRotatedBitmap()
        } catch (e: Exception) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
        } finally {
            // The retriever is released whether or not the frame was read.
            retriever.release()
        }
    }

    val horizontalFlip: Boolean
        get() = fliphorizontal

    val verticalFlip: Boolean
        get() = flipvertical

    var updatedAngle: Int
        get() = this.currentAngle
        set(angl) {
            this.currentAngle = angl
        }

    val videoRangeSeekBarViews: VideoRangeSeekBarView
        get() = rangeSeekBarView


    /**
     * Reading this property has side effects: it pauses playback, may widen the range and fires
     * onRangeSelected before returning [start, end].
     */
    val trimDetails: IntArray
        get() {
            prepareTrimRange()
            MediaUtils.logDebug(TAG, "start:$startPosition")
            MediaUtils.logDebug(TAG, "end:$endPosition")
            return intArrayOf(startPosition, endPosition)
        }

    fun prepareTrimRange() {
        // The callback is told to pause and playback stops before the range is measured and
        // reported.
        if (onVideoTrimmer != null) onVideoTrimmer!!.onPause2()
        pausePlayback()
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context, videoURI)
        // parseLong throws if the duration metadata is missing, because it does not accept null.
        val duration = java.lang.Long.parseLong(
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        )
        mediaMetadataRetriever.release()
        // Widen a selection shorter than one second
        if (selectedLength < 1000) {
            if ((duration - endPosition) > (1000 - selectedLength)) {
                endPosition += 1000 - selectedLength
            } else if (startPosition > 1000 - selectedLength) {
                startPosition -= 1000 - selectedLength
            }
        }
        // The reported duration is videoDuration, not the value just read from the metadata.
        if (onVideoTrimmer != null) onVideoTrimmer!!.onRangeSelected(
            videoURI!!,
            startPosition.toLong(), endPosition.toLong(), videoDuration.toLong()
        )
    }

    /**
     * Exceptions thrown while pausing are printed and swallowed, so callers carry on.
     */
    fun pausePlayback() {
        try {
            videoView.pause()
            // With rotation enabled, the still preview shows over a solid background while paused;
            // playPause hides it again.
            if (rotationEnable) {
                rotateView.visibility = View.VISIBLE
                videoView.setBackground(ColorDrawable(resources.getColor(R.color.videobackground)))
            }
            progressHandler.removeMessages(SHOW_PROGRESS)
            playView.setImageResource(R.drawable.ic_play_editor_video)
            rangeSeekBarView.showCurrentPosition = (false)
            if (musicPlayer != null) {
                musicPlayer!!.setPlayWhenReady(false)
            } else {
                MediaUtils.logDebug(TAG, "mediaplyer is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun onFileSizeKnown(fileSize: Long)

    fun setAudioVolume(volume : Float){
        musicPlayer!!.setVolume(volume)
    }

    companion object {
        /**
         * The only message code that progressHandler uses.
         */
        private const val SHOW_PROGRESS = 2

        @JvmStatic
        fun playPause(view: BaseVideoView){
            if (view.videoView.isPlaying) {
                view.pausePlayback()
            } else {
                // Each play begins with a seek to startPosition, so playback restarts at the range
                // start rather than where it paused.
                view.videoView.seekTo(view.startPosition)
                MediaUtils.logDebug(view.TAG, "playpause:1:${view.videoView.currentPosition}")
                if (view.rotationEnable) {
                    view.rotateView.visibility = View.GONE
                    view.videoView.setBackground(ColorDrawable(view.resources.getColor(R.color.trans)))
                }
                view.playView.setImageResource(R.drawable.ic_pause_editor_video)
                view.rangeSeekBarView.showCurrentPosition = true
                // The second seek happens only on the first play after reaching a range end; with
                // muteVideo it goes to 0 and overrides the seek above.
                if (view.seekToStart) {
                    view.seekToStart = false

                    if (view.muteVideo) view.videoView.seekTo(0)
                    else view.videoView.seekTo(view.startPosition)

                }
                MediaUtils.logDebug(view.TAG, "playpause:2:${view.videoView.currentPosition}")
                MediaUtils.logDebug(view.TAG, "playpause:3:${view.videoView.currentPosition}")

                view.videoView.start()
                // Starts the progress loop, which ProgressHandler keeps re-posting while the view
                // is playing.
                view.progressHandler.sendEmptyMessage(SHOW_PROGRESS)

                MediaUtils.logDebug(view.TAG, "playpause:4:${view.videoView.currentPosition}")
                if (view.musicPlayer != null) {
                    view.musicPlayer!!.setPlayWhenReady(true)
                } else {
                    MediaUtils.logDebug(view.TAG, "mediaplyer is null")
                }
                MediaUtils.logDebug(view.TAG, "playpause:5:${view.videoView.currentPosition}")
            }
        }

        @JvmStatic
        fun onTrimSeek(view: BaseVideoView,type: Int, offset: Float){

            when (type) {
                0 -> {
                    view.startPosition = (view.videoDuration * offset / 100L).toInt()

                    if (view.muteVideo) view.videoView.seekTo(0)
                    else view.videoView.seekTo(view.startPosition)


                }
                1 -> {
                    view.endPosition = (view.videoDuration * offset / 100L).toInt()
                }
            }

            view.setProgressBarPosition(view.startPosition)
            view.onTrimRangeChanged(view.startPosition, view.endPosition)
            // selectedLength is updated after the callback, so onTrimRangeChanged still sees the
            // previous length in this field.
            view.selectedLength = (view.endPosition - view.startPosition)
        }

        @JvmStatic
        fun onPlaybackProgress(view: BaseVideoView,time: Int) {

            if (!view.muteVideo && time >= view.endPosition) {
                view.progressHandler.removeMessages(SHOW_PROGRESS)
                view.pausePlayback()
                view.seekToStart = true
                if(view.musicPlayer !=null)
                    view.musicPlayer!!.seekTo(0L)
            } else {
                view.setProgressBarPosition(time)
                view.onProgressChanged(time)
            }
        }

    }

    abstract fun onProgressChanged(time: Int)

    /**
     * Called from this class's constructor before the subclass's own property initializers run, so
     * it must not depend on them.
     */
    abstract fun initViews()

    abstract fun getRangeSeekBarView(): VideoRangeSeekBarView

    abstract fun getVideoViewContainer(): View

    abstract fun getVideoView(): VideoView

    abstract fun getPlayView(): ImageView

    abstract fun getTimeInfoContainer(): View

    abstract fun getTimeLineView(): VideoTimeLineView

    abstract fun onTrimRangeChanged(start: Int, end: Int)

    abstract fun getCropper(): VideoCropperImageView

    /**
     * Holds the view weakly, so queued messages do not keep it reachable; once it is collected,
     * the loop ends at the next message.
     */
    private class ProgressHandler(viewVideo: BaseVideoView) : Handler() {
        private val viewRef: WeakReference<BaseVideoView>

        init {
            viewRef = WeakReference(viewVideo)
        }

        override fun handleMessage(msg: Message) {
            val viewVideo = viewRef.get() ?: return

            if (viewVideo.videoDuration != 0) {
                val position = viewVideo.videoView.currentPosition
                // Scales the position to the timeline width using maxDurationInMs. For example,
                // 1000 px, 15000 ms and a maximum of 60000 ms give 250 px; the Long multiply
                // avoids Int overflow.
                val progress = (viewVideo.timeLineView.width.toLong() * position / viewVideo.maxDurationInMs).toInt()
                viewVideo.rangeSeekBarView.let {
                    it.progressPosition = progress
                    it.invalidate()
                }


                val iterator = viewVideo.listeners.iterator()

                while (iterator.hasNext()) {
                    val item = iterator.next()
                    item.onProgress(
                        position, viewVideo.videoDuration,
                        (position * 100f / viewVideo.videoDuration)
                    )
                }
                if (viewVideo.muteVideo) {
                    // The video's own audio is muted inside the selected range and plays at full
                    // volume outside it.
                    val volume = if (position >= viewVideo.startPosition && position <= viewVideo.endPosition) 0f else 1f
                    viewVideo.videoMediaPlayer?.setVolume(volume, volume)
                }
            }

            if (viewVideo.videoView.isPlaying) {
                // Re-posts about every 10 ms and stops once the VideoView is no longer playing.
                sendEmptyMessageDelayed(SHOW_PROGRESS, 10)
            }
        }
    }
}
