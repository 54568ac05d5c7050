/*
 * Shows a question card that can sit over an optional image, using one of three arrangements: a
 * wide image under a gradient shadow with the question at the top, a rounded simple image with the
 * question at the top, or the question alone, centred. initView reads the shadow colours into a
 * GradientDrawable, looks up the child views by id, runs the onViewsFound hook, then adds the
 * subclass's question view and starts in the plain arrangement. Image sources include a path, a
 * resource, a drawable or a bitmap, and all of them end in setQuestionImageBitmap. That method
 * picks the arrangement from mIsVideo and the bitmap's aspect ratio. Measuring forces the card to
 * a 16:9 shape whenever either dimension is exact.
 */
package com.drabenex.triviacommon.question;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.TriviaCommonUtil;
import com.drabenex.triviacommon.widget.DrawableRounded;

public abstract class QuestionBaseView extends CardsView {

    protected static final int DEFAULT_IMAGE_QUESTION_TEXT_COLOR = Color.WHITE;
    protected static final int DEFAULT_QUESTION_TEXT_COLOR = Color.BLACK;
    protected static final int DEFAULT_QUESTION_HINT_COLOR = Color.GRAY;

    protected String mCustomFont;
    protected int mTextSize;
    /**
     * When true, the question container and image margins are computed from the screen width
     * instead of fixed dimension resources.
     */
    protected boolean mDirtyLayout = false;
    /**
     * When true, every image goes to the wide arrangement whatever its aspect ratio.
     */
    protected boolean mIsVideo;

    protected ImageView mQuestionImage;
    protected FrameLayout mQuestionContainer;
    protected FrameLayout mLayerContainer;
    protected ImageView mQuestionSimpleImage;

    /**
     * Built by setGradientColors but drawn only while setGradientLayerVisible(true) has put it on
     * the question container.
     */
    protected GradientDrawable mGradientDrawable;

    /**
     * Glide delivers the bitmaps from both setQuestionImage and setQuestionImageResource here, so
     * they take the same path as a directly supplied bitmap.
     */
    protected SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override public void onResourceReady(@NonNull Bitmap resource,
                @Nullable Transition<? super Bitmap> transition) {
            QuestionBaseView.this.setQuestionImageBitmap(resource);
        }
    };

    public QuestionBaseView(Context context) {
        super(context);
    }

    public void setShadowColor(int shadowColor) {
        // End colour 0 is fully transparent, so the shadow fades out towards the bottom. The
        // gradient is shown at once, even in the plain or simple arrangement, until the next show
        // call changes it.
        setGradientColors(shadowColor, 0);
        setGradientLayerVisible(true);
    }

    public void setShadowColor(int startColor, int endColor) {
        setGradientColors(startColor, endColor);
        setGradientLayerVisible(true);
    }

    public QuestionBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuestionBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setGradientLayerVisible(boolean visible) {
        if (!visible) {
            // Resource id 0 removes the background. Both branches need findViews to have run,
            // because mQuestionContainer is dereferenced.
            mQuestionContainer.setBackgroundResource(0);
        } else {
            mQuestionContainer.setBackground(mGradientDrawable);
        }
    }

    @Override
    public void initView(AttributeSet attributeSet) {
        super.initView(attributeSet);
        // Colours are read first so mGradientDrawable exists before any arrangement is applied.
        // findViews must come before the hook and addQuestionView, since both use the found views.
        readShadowAttributes(attributeSet);
        findViews();
        onViewsFound();
        addQuestionView();
    }

    public void addLayerView(@NonNull View view) {
        mLayerContainer.addView(view);
    }

    public void addQuestionView() {
        final View questionView = getQuestionView();

        if (questionView != null) {
            // Full width and wrapped height, centred in the container. A null question view leaves
            // the container empty but still resets to the plain arrangement.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mQuestionContainer.addView(questionView, params);
        }

        showPlainQuestionLayout();
    }

    public final void layoutQuestionContainerTop() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int marginTop;
        int sideMargin;
        // Margins shrink as the screen widens. At a width of 1080 px the scale is 2160 / 1080 *
        // 0.9125 = 1.825, converted as dp to pixels, and the side margin is 1.5 times that pixel
        // value, truncated.
        if (mDirtyLayout) {
            final float DEFAULT_BASE_SIZE = 2160.0f;
            final Point screenSize = TriviaCommonUtil.getScreenSize(getContext());
            final float scaleFactor = (DEFAULT_BASE_SIZE / screenSize.x) * 0.9125f;

            marginTop = (int) TriviaCommonUtil.convertDpToPixel(scaleFactor, getContext());
            sideMargin = (int) (marginTop * 1.5f);
        } else {
            marginTop = getResources().getDimensionPixelSize(R.dimen.gradient_question_margin);
            sideMargin = 0;
        }

        // These new params replace the container's old ones, dropping the centring rule from
        // centerQuestionContainer. The bottom margin is always 0.
        params.setMargins(sideMargin, marginTop, sideMargin, 0);
        mQuestionContainer.setLayoutParams(params);
    }

    public abstract View getQuestionView();

    /**
     * Default resource for all question is question
     * card layout
     *
     * @return layout resource
     */
    @Override
    public int getResourceInsideQuestionContainer() {
        return R.layout.question_generic_inside_card_container_layout;
    }

    public final void adjustQuestionImageMargins() {
        // Without a dirty layout the image keeps whatever margins it already has.
        if (!mDirtyLayout)
            return;

        final float DEFAULT_BASE_SIZE = 2160.0f;
        final int screenWidth = TriviaCommonUtil.getScreenSize(getContext()).x;
        // At a width of 1080 px this is 2.0 dp. Top and bottom margins are 0.7 of the converted
        // pixel value, truncated, so 6 px gives 4 px. The cast requires mQuestionImage to sit in a
        // RelativeLayout.
        final float imageLateralMargin = (DEFAULT_BASE_SIZE / screenWidth);

        int margin = (int) TriviaCommonUtil.convertDpToPixel(imageLateralMargin, getContext());
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mQuestionImage.getLayoutParams();
        int height = (int) (margin * 0.7);
        layoutParams.setMargins(margin, height, margin, height);
        mQuestionImage.setLayoutParams(layoutParams);
    }

    public final void centerQuestionContainer() {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Fresh params drop the top alignment and margins set by layoutQuestionContainerTop.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mQuestionContainer.setLayoutParams(params);
    }

    public boolean isDirtyLayout() {
        return mDirtyLayout;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    public final void clearSimpleImage() {
        mQuestionSimpleImage.setImageDrawable(null);
    }

    public final void clearQuestionImage() {
        mQuestionImage.setImageDrawable(null);
    }

    /**
     * Receives a drawable object and returns a bitmap from it
     *
     * @param drawable the image as drawable
     * @return image as bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable's own bitmap is returned directly when it has one, so no new bitmap is
        // drawn.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, are drawn into a
        // 1x1 bitmap. That bitmap passes the size check in setQuestionImageBitmap and is not wide,
        // so it goes to the simple arrangement unless mIsVideo is set.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The bitmap-sized bounds stay set on the caller's drawable after this method returns.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Method to get all related views
     */
    public void findViews() {
        // media_image is the id of image view
        mQuestionImage = (ImageView) findViewById(R.id.media_image);
        // The casts assume these ids name a FrameLayout or an ImageView. A missing id leaves a
        // null field that later calls dereference.
        mQuestionContainer = (FrameLayout) findViewById(R.id.question_container);
        mLayerContainer = (FrameLayout) findViewById(R.id.layer_container);
        mQuestionSimpleImage = (ImageView) findViewById(R.id.media_image_simple);
    }

    /**
     * Runs after every view is found but before the question view is added.
     */
    public void onViewsFound() {
        // Hook
    }

    /**
     * Determines whether the current aspect ratio of the bitmap is within the target ratio used by the layout. This is
     * the 16:9 widescreen ratio
     *
     * @param width  width of the bitmap in pixels
     * @param height height of the bitmap in pixels
     * @return true if 16:9, false otherwise
     */
    public final boolean isWideAspect(int width, int height) {
        // The width/height ratio is divided by 16/9 and accepted within 3 percent. 1920x1080 gives
        // 1.0 and true, 1920x1100 gives about 0.982 and true, and 1600x1200 gives 0.75 and false.
        // A zero height yields Infinity or NaN, and so false.
        return Math.abs(1 - (((width * 1.0) / height) / (16d / 9d))) < 3. / 100d;
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int originalWidth = MeasureSpec.getMode(widthMeasureSpec);
        final int originalHeight = MeasureSpec.getMode(heightMeasureSpec);

        // The given width size is always used, even when only the height was exact, and the height
        // becomes width / (16/9), truncated, so 1080 gives 607. Otherwise both specs pass through
        // unchanged.
        if (originalWidth == MeasureSpec.EXACTLY || originalHeight == MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / (16 / 9f)),
                                                            MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Loads the view attributes

     * @param attributeSet the attributes from the xml
     */
    public void readShadowAttributes(AttributeSet attributeSet) {
        final TypedArray typedArray = getContext().getTheme()
                .obtainStyledAttributes(attributeSet, R.styleable.QuestionBaseView, 0, 0);

        // The colours are read with getInt; the start colour defaults to a resource colour and the
        // end colour to transparent 0. The array is recycled once both values are read.
        final int startColor = typedArray.getInt(R.styleable.QuestionBaseView_eterQuestionShadowStartColor,
                ContextCompat.getColor(getContext(), R.color.gray_shadow_start));
        final int endColor = typedArray.getInt(R.styleable.QuestionBaseView_eterQuestionShadowEndColor, 0);
        typedArray.recycle();

        // Only the drawable is built here; whether it shows is left to the arrangement methods.
        setGradientColors(startColor, endColor);
    }

    public void showSimpleImageLayout() {
        layoutQuestionContainerTop();
        // Unlike the wide arrangement, the simple one shows no gradient.
        mQuestionSimpleImage.setVisibility(View.VISIBLE);
        setGradientLayerVisible(false);
    }

    public void showPlainQuestionLayout() {
        centerQuestionContainer();
        // INVISIBLE keeps the image's layout space, unlike GONE.
        mQuestionSimpleImage.setVisibility(View.INVISIBLE);
        setGradientLayerVisible(false);
    }

    public void removeQuestionImage() {
        mQuestionImage.setImageDrawable(null);
        mQuestionSimpleImage.setImageDrawable(null);
        mQuestionSimpleImage.setVisibility(View.GONE);
        // showPlainQuestionLayout then sets the simple image to INVISIBLE, so it ends INVISIBLE
        // rather than GONE.
        showPlainQuestionLayout();
    }

    public void showWideImageLayout() {
        layoutQuestionContainerTop();
        // mQuestionImage's own visibility is not touched here. It holds the wide bitmap that shows
        // under the gradient.
        mQuestionSimpleImage.setVisibility(View.INVISIBLE);
        setGradientLayerVisible(true);
    }

    public void setDirtyLayout(boolean dirtyLayout) {
        mDirtyLayout = dirtyLayout;
    }

    public void setImageSimple(Bitmap bitmap) {
        // Rounded with the card's corner radius and set to CENTER_INSIDE, which asks for the whole
        // image to fit without cropping.
        mQuestionSimpleImage.setImageDrawable(DrawableRounded.fromBitmap(bitmap)
                .setCornerRadius(getResources().getDimensionPixelSize(R.dimen.radius_question_card))
                .setScaleType(ImageView.ScaleType.CENTER_INSIDE));
    }

    public void setImageWide(Bitmap bitmap) {
        mQuestionImage.setImageBitmap(bitmap);
    }

    public void setIsVideo(boolean isVideo) {
        mIsVideo = isVideo;
    }

    public abstract void setQuestion(String text);

    /**
     * Try to load a bitmap from the question image
     */
    public void setQuestionImage(final String path) {

        // Posting lets a pending layout pass run first, so the image view may already have a size.
        // If its width or height is still 0, no override is applied and Glide picks the size.
        post(new Runnable() {

            @Override public void run() {
                try {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap();
                    RequestOptions requestOptions = new RequestOptions();
                    if (mQuestionImage != null && mQuestionImage.getWidth() > 0 && mQuestionImage.getHeight() > 0) {
                        requestOptions = requestOptions.apply(
                                RequestOptions.overrideOf(mQuestionImage.getWidth(), mQuestionImage.getHeight()));
                    }

                    // Both the disk cache and the memory cache are bypassed, so each call decodes
                    // the path again.
                    requestOptions = requestOptions.apply(
                            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true));

                    requestBuilder.load(path).apply(requestOptions).into(target);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets question image from a bitmap object
     *
     * @param image bitmap
     */
    public void setQuestionImageBitmap(Bitmap image) {
        // A null or zero-sized bitmap is ignored, leaving the current images and arrangement
        // unchanged.
        if ((image == null) || (image.getWidth() <= 0) || (image.getHeight() <= 0)) {
            return;
        }

        // Margins are adjusted before the branch, so mQuestionImage's margins change even when the
        // simple arrangement wins.
        adjustQuestionImageMargins();
        if (mIsVideo || isWideAspect(image.getWidth(), image.getHeight())) {
            // The other image view is cleared in each branch, so only one image ever shows.
            clearSimpleImage();
            setImageWide(image);
            showWideImageLayout();
        } else {
            clearQuestionImage();
            setImageSimple(image);
            showSimpleImageLayout();
        }
    }

    public void setQuestionImageDrawable(Drawable drawable) {
        // The drawable must not be null; drawableToBitmap calls methods on it without checking.
        setQuestionImageBitmap(drawableToBitmap(drawable));
    }

    public void setQuestionImageResource(int resId) {
        // Unlike setQuestionImage, this call is not posted, applies no size override and catches
        // nothing.
        Glide.with(getContext())
                .asBitmap()
                .load(resId)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(target);
    }

    public abstract void setQuestionTextSize(int scale);

    public abstract void setTextTypeFace(Typeface fontFamily);

    public abstract void setTextTypeFace(String fontFamily);

    public final void setGradientColors(int startColor, int endColor) {
        // BOTTOM_TOP puts the first colour at the bottom, so endColor is at the bottom and
        // startColor at the top. A container already showing the old drawable keeps it until
        // setGradientLayerVisible(true) runs again.
        mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] { endColor, startColor });
    }
}
