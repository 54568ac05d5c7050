/*
 * A multi-line question editor with an optional image or video thumbnail, a remaining-character
 * counter and two buttons: one asks the listener to pick media, the other removes it. Construction
 * runs readStyledAttributes, inflateLayout and configureViews in that order, because configuration
 * needs the drawables and limit read from attributes and the child views found by inflation. An
 * image arrives either as a path that Glide loads after layout or as a bitmap, and
 * setQuestionImageBitmap puts it in the wide view or the rounded simple view, clearing the other.
 * Button layout follows two flags: buttonsHidden and onlyDelete.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabenex.preguntados.R;
import com.drabenex.triviacommon.question.MediaOption;
import com.drabenex.triviacommon.util.TriviaCommonUtil;
import com.drabenex.triviacommon.util.Typefaces;
import com.drabenex.triviacommon.widget.DrawableRounded;

public class NewQuestionEditView extends ConstraintLayout implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Cap on question length when the attributes give none or the one-argument constructor is
     * used.
     */
    private static final int DEFAULT_QUESTION_CHARACTER_LIMIT = 134;

    private EditText mQuestionEdit;
    private TextView mRemainingCharactersText;
    private ImageButton mMediaButton;
    private ImageButton mDeleteMediaButton;
    private Drawable mDeleteDrawable;
    private Drawable mMediaImageDrawable;
    private Drawable mMediaVideoDrawable;
    private MediaOption mMediaOption;
    private OnSelectMediaListener mOnSelectMediaListener;
    private boolean mIsVideo;
    protected ImageView mQuestionImage;
    protected ImageView mQuestionSimpleImage;
    /**
     * When true, a loaded image shows only the delete button, as one full-width button.
     */
    private boolean onlyDelete = false;
    private boolean imageQuestionHintColorChanged = false;
    /**
     * Starts false and is only read here, so updateQuestionImageMargins does nothing until it is
     * set to true.
     */
    protected boolean mDirtyLayout = false;
    protected TextView.OnEditorActionListener editorActionListener;
    /**
     * Set to true by hideButtons and never reset, so both show...ImageLoaded methods re-hide the
     * buttons from then on.
     */
    private boolean buttonsHidden;
    private int mQuestionTextColor;
    private int mDefaultQuestionCharacterTextColor;
    private int mImageQuestionTextColor;

    protected int mTextSize;
    protected String mCustomFont;
    private int mDefaultImageQuestionCharacterTextColor;
    private int mQuestionCharacterLimit;
    private int mQuestionHintColor;
    private int mImageQuestionHintColor;

    /**
     * Attribute indexes are positions in the QuestionEditView styleable. Order matters: the
     * character-count colours fall back to the question text colour just read, and the image hint
     * colour falls back to the question hint colour read one line earlier. A missing colour keeps
     * the field's current value.
     */
    protected void readStyledAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    com.drabenex.triviacommon.R.styleable.QuestionEditView,
                    0, 0);

            mDeleteDrawable = a.getDrawable(4);
            mMediaImageDrawable = a.getDrawable(5);
            mMediaVideoDrawable = a.getDrawable(6);
            mTextSize = a.getDimensionPixelSize(11, 0);
            mCustomFont = a.getString(10);
            mQuestionTextColor = a.getInt(3, mQuestionTextColor);
            mImageQuestionTextColor = a.getInt(2, mImageQuestionTextColor);
            mDefaultQuestionCharacterTextColor = a.getInt(7, mQuestionTextColor);
            mDefaultImageQuestionCharacterTextColor = a.getInt(8, mQuestionTextColor);
            mQuestionHintColor = a.getInt(0, mQuestionHintColor);
            mImageQuestionHintColor = a.getInt(1, mQuestionHintColor);
            mQuestionCharacterLimit = a.getInt(9, DEFAULT_QUESTION_CHARACTER_LIMIT);
            a.recycle();
        }
    }

    /**
     * Margin in px is convertDpToPixel(2160 / screen width), truncated. For example, a 1080-wide
     * screen gives rate 2.0. The vertical margin is 70% of that, truncated, so a 6 px margin gives
     * 4 px top and bottom.
     */
    private void updateQuestionImageMargins() {
        if (!mDirtyLayout) {
            return;
        }

        Point size = TriviaCommonUtil.getScreenSize(getContext());
        float screenWidth = size.x;

        float PSD_WIDTH = 2160f;
        float PSDToCurrentScreenRate = PSD_WIDTH / screenWidth;
        int margin = (int) TriviaCommonUtil.convertDpToPixel(PSDToCurrentScreenRate, getContext());

        // The cast requires mQuestionImage to sit inside a RelativeLayout in the inflated layout.
        // Otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mQuestionImage.getLayoutParams();

        int verticalMargin = (int) (margin * 0.7);

        layoutParams.setMargins(margin, verticalMargin, margin, verticalMargin);
        mQuestionImage.setLayoutParams(layoutParams);
    }

    public interface OnSelectMediaListener {
        void onMediaOptionSelected(MediaOption mediaOption);

        void onImageRemoved();
    }

    /**
     * Sets the default limit and colors, then inflates the child views with no attributes.
     */
    public NewQuestionEditView(Context context) {
        super(context);
        mQuestionCharacterLimit = DEFAULT_QUESTION_CHARACTER_LIMIT;
        mQuestionTextColor = Color.BLACK;
        mImageQuestionTextColor = Color.WHITE;
        mQuestionHintColor = Color.GRAY;
        init(null);
    }

    /**
     * No defaults are set before reading attributes here. A colour missing from the set therefore
     * falls back to zero, while the limit still falls back to 134. A null attrs leaves every field
     * at its zero default.
     */
    public NewQuestionEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NewQuestionEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * configureViews reads the drawables, limit, size and font from readStyledAttributes, and the
     * child views from inflateLayout, so this order cannot change.
     */
    private void init(AttributeSet attrs) {
        readStyledAttributes(attrs);
        inflateLayout();
        configureViews();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Unlike the delete button, this does not call onImageRemoved. Emptying the text fires
     * onTextChanged, which resets the counter to the full limit.
     */
    public void clear() {
        removeQuestionImage();
        mQuestionEdit.setText("");
    }

    protected void configureViews() {

        // The filter stops typing and setText from going past the limit. It does not shorten text
        // already present.
        mQuestionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mQuestionCharacterLimit)});
        mQuestionEdit.setSingleLine(false);

        updateMediaButtonIcon();
        if (mDeleteDrawable != null) {
            mDeleteMediaButton.setImageDrawable(mDeleteDrawable);
        } else {
            mDeleteMediaButton.setImageResource(android.R.drawable.ic_menu_delete);
        }

        mMediaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectMediaListener != null) {
                    mOnSelectMediaListener.onMediaOptionSelected(mMediaOption);
                }
            }
        });
        // The listener is told first, while the image is still shown. The view is then reset to
        // the camera-only state.
        mDeleteMediaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectMediaListener != null) {
                    mOnSelectMediaListener.onImageRemoved();
                }
                removeQuestionImage();
            }
        });
        mRemainingCharactersText.setText(getRemainingCharsAsString());
        if (mTextSize > 0) {
            mQuestionEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        if (!TextUtils.isEmpty(mCustomFont)) {
            setTextTypeFace(mCustomFont);
        }
        // The watchers are added after the counter's first value is set, so that initial setup
        // triggers no callbacks.
        mQuestionEdit.addTextChangedListener(this);
        mQuestionEdit.setOnEditorActionListener(this);

        showButtonCameraWhenImageNotLoaded();
    }

    /**
     * Called from the field initializer of mOnTextChangedListener, so a subclass override supplies
     * the listener that onTextChanged forwards to.
     */
    protected OnTextChangedListener getDummyTextChangedListener() {
        return new OnTextChangedListener() {
            @Override
            public void OnTextChanged(String question) {

            }
        };
    }

    public String getQuestion() {
        return mQuestionEdit.getText().toString();
    }

    protected View getQuestionView() {
        return this.mQuestionEdit;
    }

    /**
     * Usually 0 to the limit. It goes negative if setQuestionCharacterLimit lowers the limit below
     * the current length, for example 150 characters with a limit of 134 gives -16.
     */
    public int getRemainingChars() {
        return mQuestionCharacterLimit - mQuestionEdit.length();
    }

    public void hideButtons() {
        mMediaButton.setVisibility(GONE);
        mDeleteMediaButton.setVisibility(GONE);
        buttonsHidden = true;
    }

    /**
     * True when width/height is within 3% (relative) of 16:9, that is, between about 1.724 and
     * 1.831. 1920x1080 gives exactly 1.778, so true. 1280x800 gives 1.6, off by 10%, so false. The
     * caller guarantees a non-zero height.
     */
    private boolean isWideRatio(int width, int height) {
        double targetRatio = 16.0 / 9.0;
        double PRECISION_THRESHOLD = 0.03;
        int widthNoBG = width;
        int heightNoBG = height;

        double ratio = ((double) widthNoBG / heightNoBG);
        return Math.abs(1 - ratio / targetRatio) < PRECISION_THRESHOLD;
    }

    protected void inflateLayout() {
        mMediaOption = MediaOption.IMAGE;
        // With a non-null root, inflate attaches the layout to this view and returns it. view is
        // therefore this, and findViewById and view.findViewById search the same tree.
        final View view = ViewGroup.inflate(getContext(), R.layout.new_question_layer_edit, this);
        mQuestionImage = findViewById(R.id.suggest_question_image);
        mQuestionSimpleImage = findViewById(R.id.suggest_media_image_simple);
        mQuestionEdit = (EditText) view.findViewById(R.id.suggest_question_edit);
        mMediaButton = (ImageButton) view.findViewById(R.id.media_button);
        mDeleteMediaButton = (ImageButton) view.findViewById(R.id.delete_media_button);
        mRemainingCharactersText = (TextView) view.findViewById(R.id.remaing_character);
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mQuestionEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.showSoftInput(mQuestionEdit, InputMethodManager.SHOW_IMPLICIT);
                // Returning false lets the touch continue to the children after focus moves to the
                // edit text and the keyboard is requested.
                return false;
            }
        });
    }

    @NonNull
    private String getRemainingCharsAsString() {
        return String.valueOf(getRemainingChars());
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mRemainingCharactersText.setText(getRemainingCharsAsString());
        // Forwards on every change. With the default listener this does nothing.
        mOnTextChangedListener.OnTextChanged(s.toString());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false when no listener is set, so the EditText keeps its default handling of the
        // action.
        return editorActionListener != null && editorActionListener.onEditorAction(v, actionId, event);
    }

    /**
     * One shared target for every path load. Glide attaches each new request to it, so a later
     * setQuestionImage replaces an earlier load that has not finished.
     */
    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            setQuestionImageBitmap(resource);
        }
    };

    public void removeQuestionImage() {
        mQuestionImage.setImageDrawable(null);
        clearSimpleImage();
        showButtonCameraWhenImageNotLoaded();
    }

    /**
     * Marks the image hint colour as set explicitly, so later setQuestionHintColor calls stop
     * overwriting it.
     */
    public void setImageQuestionHintColor(int imageQuestionHintColor) {
        applyImageQuestionHintColor(imageQuestionHintColor);
        imageQuestionHintColorChanged = true;
    }

    private void applyImageQuestionHintColor(int imageQuestionHintColor) {
        this.mImageQuestionHintColor = imageQuestionHintColor;
        mQuestionEdit.setHintTextColor(imageQuestionHintColor);
    }

    public void setImageQuestionTextColor(int imageQuestionTextColor) {
        mImageQuestionTextColor = imageQuestionTextColor;
        mQuestionEdit.setTextColor(imageQuestionTextColor);
    }

    protected void setImageSimple(Bitmap resource) {
        Drawable circleDrawable = DrawableRounded
                .fromBitmap(resource)
                .setCornerRadius(getResources().getDimensionPixelSize(R.dimen.radius_question_card))
                .setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mQuestionSimpleImage.setImageDrawable(circleDrawable);
    }

    protected void setImageWide(Bitmap resource) {
        mQuestionImage.setImageBitmap(resource);

    }

    public void setIsVideo(boolean isVideo) {
        mIsVideo = isVideo;
    }

    public void setMediaOption(MediaOption mediaOption) {
        mMediaOption = mediaOption;
        updateMediaButtonIcon();
    }

    public void setOnSelectMediaListener(OnSelectMediaListener onSelectMediaListener) {
        mOnSelectMediaListener = onSelectMediaListener;
    }

    public void setQuestion(String question) {
        mQuestionEdit.setText(question);
    }

    public void setQuestionCharacterLimit(int questionCharacterLimit) {
        mQuestionCharacterLimit = questionCharacterLimit;
        mQuestionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mQuestionCharacterLimit)});
        mRemainingCharactersText.setText(getRemainingCharsAsString());
    }

    /**
     * Also copies the colour to the image hint colour, until setImageQuestionHintColor has been
     * called once.
     */
    public void setQuestionHintColor(int questionHint) {
        mQuestionHintColor = questionHint;
        mQuestionEdit.setHintTextColor(questionHint);
        if (!imageQuestionHintColorChanged) {
            applyImageQuestionHintColor(questionHint);
        }
    }

    public void setQuestionImage(final String path) {
        // Posting defers the load until after layout, when mQuestionImage may have a size. If it
        // is measured, the bitmap is decoded at that size. Otherwise no override is applied.
        post(new Runnable() {
            public void run() {
                try {
                    Glide.with(getContext())
                            .asBitmap()
                            .load(path)
                            .apply(mQuestionImage != null && mQuestionImage.getWidth() > 0 && mQuestionImage.getHeight() > 0 ?
                                    new RequestOptions().apply(RequestOptions.overrideOf(mQuestionImage.getWidth(), mQuestionImage.getHeight()))
                                    :
                                    new RequestOptions())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .into(target);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();

                }
            }
        });
    }

    public void setQuestionImageBitmap(Bitmap resource) {
        // Null or empty bitmaps are ignored and leave the current image and buttons unchanged.
        if (resource == null || resource.getWidth() <= 0 || resource.getHeight() <= 0) {
            return;
        }
        updateQuestionImageMargins();
        // A video thumbnail always uses the wide view, whatever its ratio. Other images use it
        // only when close to 16:9.
        if (mIsVideo || isWideRatio(resource.getWidth(), resource.getHeight())) {
            clearSimpleImage();
            setImageWide(resource);
        } else {
            clearWideImage();
            setImageSimple(resource);
        }
        showButtonsWhenImageLoaded();
    }

    private void clearWideImage() {
        mQuestionImage.setImageDrawable(null);
    }

    private void clearSimpleImage() {
        mQuestionSimpleImage.setImageDrawable(null);
    }

    public void setQuestionTextColor(int textColor) {
        mQuestionTextColor = textColor;
        mQuestionEdit.setTextColor(mQuestionTextColor);
    }

    public void setQuestionTextSize(int textSize) {
        // The one-argument setTextSize uses sp, while the attribute path sets px.
        mQuestionEdit.setTextSize(textSize);

    }

    public void setTextTypeFace(String TypeFace) {
        mQuestionEdit.setTypeface(Typefaces.get(getContext(), TypeFace));
    }

    public void showButtonCameraWhenImageNotLoaded() {
        // Only the background of the media button changes here. Its visibility is left as it was.
        if (buttonsHidden) {
            hideButtons();
            return;
        }
        mMediaButton.setBackgroundResource(R.drawable.background_question_button);
        mDeleteMediaButton.setVisibility(GONE);
    }

    public void showButtonsWhenImageLoaded() {
        if (buttonsHidden) {
            hideButtons();
            return;
        }
        // With two buttons, they get left and right backgrounds. With onlyDelete, the delete
        // button alone takes the single-button background.
        if (!onlyDelete) {
            mMediaButton.setBackgroundResource(R.drawable.background_question_left_button);
            mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
            mMediaButton.setVisibility(VISIBLE);
        } else {
            mMediaButton.setVisibility(GONE);
            mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
        }
        mDeleteMediaButton.setVisibility(VISIBLE);
    }

    /**
     * Only the backgrounds change here. A media button made GONE by showOnlyDelete shows again
     * with the next loaded image.
     */
    public void showMediaButtons() {
        onlyDelete = false;
        mMediaButton.setBackgroundResource(R.drawable.background_question_left_button);
        mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
    }

    /**
     * Hides the media button now. The delete button's visibility is left alone until the next
     * image load or removal. This does not check buttonsHidden.
     */
    public void showOnlyDelete() {
        onlyDelete = true;
        mMediaButton.setVisibility(GONE);
        mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
    }

    private void setMediaButtonDrawable(Drawable drawable, @DrawableRes int defaultDrawableResId) {
        if (drawable != null) {
            mMediaButton.setImageDrawable(drawable);
        } else {
            mMediaButton.setImageResource(defaultDrawableResId);
        }
    }

    private void updateMediaButtonIcon() {
        // Both options fall back to the same platform camera icon when no drawable is given.
        // mMediaOption starts as IMAGE in inflateLayout, before configureViews first calls this.
        switch (mMediaOption) {

            case IMAGE:
                setMediaButtonDrawable(mMediaImageDrawable, android.R.drawable.ic_menu_camera);
                break;
            case VIDEO:
                setMediaButtonDrawable(mMediaVideoDrawable, android.R.drawable.ic_menu_camera);
                break;
        }
    }

    /**
     * This initializer runs after the super constructor and before init, so the listener exists
     * before configureViews registers the text watcher.
     */
    private OnTextChangedListener mOnTextChangedListener = getDummyTextChangedListener();

    public interface OnTextChangedListener {
        void OnTextChanged(String question);
    }
}
