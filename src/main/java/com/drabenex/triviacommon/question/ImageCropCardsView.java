/*
 * Shows a question's media inside the card stack, either an image in a TouchImageView that can
 * produce a cropped Bitmap, or a video on a TextureView that loops within a segment. The segment
 * starts at mStartTimeMillis and lasts mVideoLengthMillis; seekToMillis both seeks and moves that
 * start. For video, setQuestionVideo stores the path and prepares at once if the surface exists;
 * otherwise onSurfaceTextureAvailable attaches the surface and prepares. After each texture update
 * the listener checks the position and seeks back when it passes the segment end. Clicking the
 * view toggles play and pause. The MediaPlayer is released on detach and recreated on attach.
 */
package com.drabenex.triviacommon.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.widget.TouchImageView;

import java.io.File;

public class ImageCropCardsView extends CardsView implements View.OnClickListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener {

    /**
     * Longest side, in pixels, that loadScaledImage passes to Glide.
     */
    private static final int GLIDE_MAX_DIMENSION = 4096;
    /**
     * Visible while the video is paused, stopped at completion or not yet started, and gone while
     * it plays.
     */
    protected View mIsVideo;
    /**
     * Length of the looping segment, read from a resource in initTouchImageAndVideo.
     */
    private int mVideoLengthMillis;
    private int mStartTimeMillis = 0;
    /**
     * Set by onVideoSizeChanged; updateVideoTransform divides by these sizes.
     */
    private float mVideoWidth;
    private float mVideoHeight;

    protected MediaPlayer mMediaPlayer;
    protected TextureView mTextureView;
    protected TouchImageView touchImageView;
    protected TextView mMessageCrop;
    protected String mCurrentImagePath;
    private OnCompletePreparePendingVideoListener mOnCompletePreparePendingVideoListener;

    public ImageCropCardsView(Context context) {
        super(context);
    }

    public ImageCropCardsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCropCardsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageCropCardsView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Read the segment bounds of the given view; the anonymous surface listener calls them with
     * ImageCropCardsView.this.
     */
    public static int getStartTimeMillis(ImageCropCardsView cropCardsView) {
        return cropCardsView.mStartTimeMillis;
    }

    public static int getVideoLengthMillis(ImageCropCardsView cropCardsView) {
        return cropCardsView.mVideoLengthMillis;
    }

    @Override
    public void initView(final AttributeSet attrs) {
        super.initView(attrs);
        initTouchImageAndVideo();
        setOnClickListener(this);
    }

    public final int getImageHeight(String pathName) {
        // inJustDecodeBounds reads only the file header, giving the size without allocating
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(pathName).getAbsolutePath(), options);
        return options.outHeight;
    }

    public String getCurrentImagePath() {
        return mCurrentImagePath;
    }

    public Bitmap getImageCrop() {
        return touchImageView.getCrop();
    }

    @Override
    public int getResourceInsideQuestionContainer() {
        return R.layout.question_crop_inside_card_container_layout;
    }

    public final int getImageWidth(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
        return options.outWidth;
    }

    public void initTouchImageAndVideo() {
        mMessageCrop = findViewById(R.id.drag_drop_textview);
        touchImageView = findViewById(R.id.image_crop_view);
        touchImageView.setRounded(getResources().getDimensionPixelSize(R.dimen.radius_question_card));
        touchImageView.setImageResource(R.color.black_alpha_80);
        mTextureView = findViewById(R.id.media_video);
        // The player renders through a Surface built from this texture, so video can start only
        // once the texture is available.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface mSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                // Assumes a live player here; prepareVideo then loads mCurrentImagePath into it.
                mMediaPlayer.setSurface(mSurface);
                prepareVideo();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                //Keep playback within the cropped segment
                try {
                    // Runs after each new frame reaches the texture, which is what keeps playback
                    // inside the segment.
                    int playingTime = mMediaPlayer.getCurrentPosition();

                    // With start 1000 ms and a segment length L, playback jumps back to 1000 once
                    // the position reaches 1000 + L, or when it reaches the file's duration while
                    // still playing.
                    if (playingTime >= getStartTimeMillis(ImageCropCardsView.this) + getVideoLengthMillis(ImageCropCardsView.this)
                            || (mMediaPlayer.getCurrentPosition() >= mMediaPlayer.getDuration() && mMediaPlayer.isPlaying())) {
                        seekToMillis(getStartTimeMillis(ImageCropCardsView.this));
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
            }
        });
        mIsVideo = findViewById(R.id.is_video);
        // The segment length comes from resources and does not change per video.
        mVideoLengthMillis = getResources().getInteger(R.integer.croppedVideoLengthMillis);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow nulls the player, so a view that is attached again gets a new one
        // with the same three listeners.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mMediaPlayer != null) {
            // Frees the native player; later calls must first check mMediaPlayer for null.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Each loop divides both sides by the same factor, so the aspect ratio is kept up to int
     * truncation. For example, 8000x3000: the height loop is skipped, then factor = 8000/4096 =
     * 1.953125, giving 4096x1536. The result is applied to the builder as an override size with
     * centerCrop.
     */
    public final void loadScaledImage(RequestBuilder<Drawable> builder, String currentImagePath) {
        float height = getImageHeight(currentImagePath);
        float width = getImageWidth(currentImagePath);

        //Resize to 4096 in case the image has a bigger width or height
        while (height > GLIDE_MAX_DIMENSION) {
            float factor = height / GLIDE_MAX_DIMENSION;
            height = (int) (height / factor);
            width = (int) (width / factor);
        }

        // The height pass can leave the width above the limit, so the width is checked separately.
        while (width > GLIDE_MAX_DIMENSION) {
            float factor = width / GLIDE_MAX_DIMENSION;
            height = (int) (height / factor);
            width = (int) (width / factor);
        }

        builder.apply(RequestOptions.overrideOf((int) width, (int) height).centerCrop());
    }

    /**
     * TextureView stretches the video to fill the view; this matrix rescales it about the view's
     * center. For example, a 1000x2000 view with 1920x1080 video takes the height branch: sx =
     * (2000/1080)/(1000/1920) ≈ 3.56 and sy = 1, widening the content to about 3556x2000 px, a
     * 16:9 ratio, with the sides cropped by the view.
     */
    public final void updateVideoTransform() {
        float viewHeight = getHeight();
        float viewWidth = getWidth();
        float initVideoWidth = this.mVideoWidth;
        float initVideoHeight = this.mVideoHeight;

        float sx = 1;
        float sy = 1;

        // In the first two branches each axis is scaled by a ratio of video size to view size; the
        // later branches correct only one axis.
        if (initVideoWidth > viewWidth && initVideoHeight > viewHeight) {
            sx = initVideoWidth / viewWidth;
            sy = initVideoHeight / viewHeight;
        } else if (initVideoWidth < viewWidth && initVideoHeight < viewHeight) {
            sy = viewWidth / initVideoWidth;
            sx = viewHeight / initVideoHeight;
        } else if (viewWidth > initVideoWidth) {
            sy = (viewWidth / initVideoWidth) / (viewHeight / initVideoHeight);
        } else if (viewHeight > initVideoHeight) {
            sx = (viewHeight / initVideoHeight) / (viewWidth / initVideoWidth);
        }

        // Pivoting at the center keeps any overflow split evenly on both sides.
        int pX = (int) (viewWidth / 2f);
        int pY = (int) (viewHeight / 2f);
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, pX, pY);
        mTextureView.setTransform(matrix);
    }

    @Override
    public void onClick(View v) {
        // Clicking anywhere on the card toggles playback.
        if (mMediaPlayer.isPlaying()) pauseVideo();
        else playVideo();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only a file with a duration and a video size counts as a finished video; it then shows
        // the overlay and returns to the segment start.
        if (mp.getDuration() > 0 && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
            mIsVideo.setVisibility(View.VISIBLE);
            seekToMillis(mStartTimeMillis);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // reset returns the player to the idle state, so a later prepareVideo can set a new data
        // source; returning false makes the player also call onCompletion.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        return false;
    }

    /**
     * Same loop rule as the surface listener, but using a position supplied by the caller.
     */
    public void onVideoProgress(int millis) {
        // If the video reach the duration, make the video seek to the start
        if (millis >= mStartTimeMillis + mVideoLengthMillis
                || (millis >= mMediaPlayer.getDuration() && mMediaPlayer.isPlaying())) {
            seekToMillis(mStartTimeMillis);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Sizes change when a new video's dimensions become known, so the transform is recomputed
        // each time.
        mVideoWidth = width;
        mVideoHeight = height;
        updateVideoTransform();
    }

    public void pauseVideo() {
        // Only pauses an actually playing player, so the overlay is not shown on repeated pause
        // calls.
        if (mTextureView != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mIsVideo.setVisibility(View.VISIBLE);
        }
    }

    public void playVideo() {
        if (mTextureView != null) {
            mMediaPlayer.start();
            mIsVideo.setVisibility(View.GONE);
        }
    }

    public void prepareVideo() {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            // reset puts the player back into the idle state, which setDataSource requires.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mCurrentImagePath);
            // prepare is synchronous and blocks the calling thread until the file is ready.
            mMediaPlayer.prepare();
            mMediaPlayer.seekTo(mStartTimeMillis);
            // start followed by pause leaves the player paused at the segment start, so a later
            // start resumes from there.
            mMediaPlayer.start();
            mMediaPlayer.pause();
            // The listener must be set before a video is prepared; the call runs inside the try
            // block, so any failure is caught and printed.
            mOnCompletePreparePendingVideoListener.updateVideoSliderVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seekToMillis(int seek) {
        if (mTextureView != null) {
            // Pausing first means a seek always leaves playback stopped, with the overlay visible.
            pauseVideo();
            // Storing the seek as the new start moves the loop window along with the playback
            // position.
            mStartTimeMillis = seek;
            mMediaPlayer.seekTo(seek);
        }
    }

    public void setEnabledGrid(boolean enabledGrid) {
        touchImageView.setEnableGrid(enabledGrid);
    }

    public void setOnCompletePreparePendingVideoListener(OnCompletePreparePendingVideoListener mOnCompletePreparePendingVideoListener) {
        this.mOnCompletePreparePendingVideoListener = mOnCompletePreparePendingVideoListener;
    }

    public void setQuestionImage(String imagePath) {
        // Switches the card into image mode by hiding the video views.
        mMessageCrop.setVisibility(VISIBLE);
        touchImageView.setVisibility(VISIBLE);
        mTextureView.setVisibility(GONE);
        mIsVideo.setVisibility(GONE);
        final RequestBuilder<Drawable> builder = Glide.with(getContext()).load(imagePath);
        // The override size must be on the builder before into() starts the load.
        loadScaledImage(builder, imagePath);
        // Skipping the memory cache means a changed file at the same path is decoded again.
        builder.apply(RequestOptions.skipMemoryCacheOf(true).placeholder(R.color.black_alpha_80)).into(touchImageView);
        // The path is stored only for images loaded from a path; the bitmap, drawable and resource
        // setters leave it unchanged.
        mCurrentImagePath = imagePath;
    }

    public void setQuestionImageBitmap(Bitmap bitmap) {
        // These setters hide the crop message but do not switch the image and video views'
        // visibility.
        mMessageCrop.setVisibility(GONE);
        touchImageView.setImageBitmap(bitmap);
    }

    public void setQuestionImageDrawable(Drawable drawable) {
        mMessageCrop.setVisibility(GONE);
        touchImageView.setImageDrawable(drawable);
    }

    public void setQuestionImageResource(int resource) {
        mMessageCrop.setVisibility(GONE);
        Glide.with(getContext()).load(resource).into(touchImageView);
    }

    public void setQuestionVideo(String videoPath) {
        mMessageCrop.setVisibility(GONE);
        touchImageView.setVisibility(GONE);
        mTextureView.setVisibility(VISIBLE);
        mIsVideo.setVisibility(VISIBLE);

        // The segment start is reset for each new video before preparation seeks to it.
        mStartTimeMillis = 1;
        mCurrentImagePath = videoPath;

        // If the surface is not ready yet, onSurfaceTextureAvailable calls prepareVideo once it
        // is.
        if (mTextureView.isAvailable()) prepareVideo();
    }

    /**
     * Called by prepareVideo after the player is prepared and paused at the segment start.
     */
    public interface OnCompletePreparePendingVideoListener {

        /**
         * Notify the completion of the video preparation.
         */
        void updateVideoSliderVisibility();

    }
}
