/*
 * Question editor view built on QuestionBaseView: an inflated EditText holds the question text,
 * and a layer view adds a remaining-character counter, a media button and a delete-media button.
 * Colors, drawables, font, size and a character limit come from style attributes or from the
 * code-only constructor. setupEditView then applies the limit as a length filter, sets the icons,
 * wires both buttons to OnSelectMediaListener and registers the view as its own text watcher and
 * editor-action listener. It reads mQuestionEdit and the layer buttons, so getQuestionView and
 * initLayerViews must have run before it. Default and image style modes swap text, hint and
 * counter colors and a drop shadow, while the buttonsHidden and onlyDelete flags decide which
 * buttons each mode shows.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.triviacommon.question.MediaOption;
import com.drabenex.triviacommon.question.QuestionBaseView;
import com.drabenex.triviacommon.util.Typefaces;

public class OldQuestionEditView extends QuestionBaseView implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Limit used by the code-only constructor, and by readStyleAttributes when the limit attribute
     * is absent.
     */
    private static final int DEFAULT_QUESTION_CHARACTER_LIMIT = 134;
    /**
     * Once set by hideButtons, both show methods hide the buttons again instead of styling them;
     * nothing in this class clears it.
     */
    private boolean buttonsHidden;
    protected OnEditorActionListener editorActionListener;
    private Drawable mDeleteDrawable;
    private MediaOption mMediaOption;
    private Drawable mMediaVideoDrawable;
    private Drawable mMediaImageDrawable;
    private int mQuestionCharacterLimit;
    private int mQuestionTextColor;
    private int mImageQuestionTextColor;
    private int mImageQuestionHintColor;
    private int mQuestionHintColor;
    private int mDefaultImageQuestionCharacterTextColor;
    private int mDefaultQuestionCharacterTextColor;
    private OnSelectMediaListener mOnSelectMediaListener;
    /**
     * Starts as a no-op listener so onTextChanged can call it without a null check.
     */
    private OnTextChangedListener mOnTextChangedListener = getDummyTextChangedListener();
    private ImageButton mDeleteMediaButton;
    private ImageButton mMediaButton;
    private EditText mQuestionEdit;
    private TextView mRemainingCharactersText;
    /**
     * Set by showOnlyDelete and cleared by showMediaButtons; in image-loaded mode it hides the
     * media button and leaves the delete button as a single button.
     */
    private boolean onlyDelete = false;
    /**
     * Becomes true after an explicit setImageQuestionHintColor call, which stops
     * setQuestionHintColor from also overwriting the image hint color.
     */
    private boolean imageQuestionHintColorChanged = false;

    /**
     * Code-only construction sets the defaults that readStyleAttributes would otherwise take from
     * attributes. The counter colors are left at 0; the image hint color follows the plain one.
     */
    public OldQuestionEditView(Context context) {
        super(context);
        mQuestionCharacterLimit = DEFAULT_QUESTION_CHARACTER_LIMIT;
        mQuestionTextColor = Color.BLACK;
        mImageQuestionTextColor = Color.WHITE;
        mQuestionHintColor = Color.GRAY;
        mImageQuestionHintColor = mQuestionHintColor;
    }

    public OldQuestionEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OldQuestionEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OldQuestionEditView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * A styled drawable wins; the resource id is only the fallback when no drawable was read from
     * attributes.
     */
    private void setMediaButtonIcon(Drawable drawable, int defaultDrawableId) {
        if (drawable != null) {
            mMediaButton.setImageDrawable(drawable);
        } else {
            mMediaButton.setImageResource(defaultDrawableId);
        }
    }

    private void applyImageQuestionHintColor(int color) {
        mImageQuestionHintColor = color;
        mQuestionEdit.setHintTextColor(mImageQuestionHintColor);
    }

    @NonNull
    private String getRemainingCharsAsString() {
        return String.valueOf(getRemainingChars());
    }

    /**
     * Only IMAGE and VIDEO change the icon, and both fall back to the same platform camera icon
     * when no drawable was styled.
     */
    private void updateMediaButtonIcon() {
        switch (mMediaOption) {
            case IMAGE:
                setMediaButtonIcon(mMediaImageDrawable, android.R.drawable.ic_menu_camera);
                break;
            case VIDEO:
                setMediaButtonIcon(mMediaVideoDrawable, android.R.drawable.ic_menu_camera);
                break;
        }
    }

    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    /**
     * The image is removed first; the empty setText then goes through onTextChanged, so the
     * counter returns to the full limit and the text listener receives an empty string.
     */
    public void clear() {
        removeQuestionImage();
        mQuestionEdit.setText("");
    }

    @Override
    protected void setupEditView() {
        super.setupEditView();
        // TextView runs its input filters on typed text and on setText alike, so text longer than
        // the limit is cut to the limit.
        mQuestionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mQuestionCharacterLimit)});
        mQuestionEdit.setSingleLine(false);
        updateMediaButtonIcon();
        if (mDeleteDrawable != null) {
            mDeleteMediaButton.setImageDrawable(mDeleteDrawable);
        } else {
            mDeleteMediaButton.setImageResource(android.R.drawable.ic_menu_delete);
        }

        // The button reports the current media option; picking and loading the media is left to
        // the listener.
        mMediaButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnSelectMediaListener != null) {
                    mOnSelectMediaListener.onMediaOptionSelected(mMediaOption);
                }
            }
        });

        // The listener is told before the image is removed locally, so it still runs while the old
        // image is set.
        mDeleteMediaButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnSelectMediaListener != null) {
                    mOnSelectMediaListener.onImageRemoved();
                }
                removeQuestionImage();
            }
        });

        // Sets the initial count by hand, because the text watcher that keeps it current is only
        // registered further down.
        mRemainingCharactersText.setText(getRemainingCharsAsString());

        // A size of 0, the attribute default, means none was set, and the EditText keeps its
        // layout size.
        if (mTextSize > 0) {
            setQuestionTextSize(mTextSize);
        }

        if (!TextUtils.isEmpty(mCustomFont)) {
            setTextTypeFace(mCustomFont);
        }

        // Registered after the setup steps above, so those steps do not trigger the text or editor
        // callbacks.
        mQuestionEdit.addTextChangedListener(this);
        mQuestionEdit.setOnEditorActionListener(this);

        // Starts in the no-image button layout.
        showButtonWhenImageNotLoaded();
    }

    protected OnTextChangedListener getDummyTextChangedListener() {
        return new OnTextChangedListener() {
            @Override
            public void OnTextChanged(String text) {
            }
        };
    }

    public String getQuestion() {
        return mQuestionEdit.getText().toString();
    }

    public int getQuestionCharacterLimit() {
        return mQuestionCharacterLimit;
    }

    @Override
    protected View getQuestionView() {
        // Inflated without a parent; the base class places the returned view.
        mQuestionEdit = (EditText) RelativeLayout.inflate(getContext(), R.layout.question_edit_view, null);
        return mQuestionEdit;
    }

    /**
     * Example: with limit 134 and 30 characters typed, the result is 104.
     */
    public int getRemainingChars() {
        return mQuestionCharacterLimit - mQuestionEdit.length();
    }

    public void hideButtons() {
        mMediaButton.setVisibility(View.GONE);
        mDeleteMediaButton.setVisibility(View.GONE);
        buttonsHidden = true;
    }

    @Override
    protected void initLayerViews() {
        super.initLayerViews();
        // Touching anywhere on the layer focuses the question field and asks the input method to
        // show the keyboard. Returning false leaves the touch unconsumed, so normal touch handling
        // continues.
        View v = RelativeLayout.inflate(getContext(), R.layout.question_layer_edit, null);
        v.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mQuestionEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mQuestionEdit, InputMethodManager.SHOW_IMPLICIT);
                return false;
            }
        });
        mRemainingCharactersText = (TextView) v.findViewById(R.id.remaing_character);
        mMediaButton = (ImageButton) v.findViewById(R.id.media_button);
        mDeleteMediaButton = (ImageButton) v.findViewById(R.id.delete_media_button);
        addLayerView(v);
    }

    @Override
    protected void setDefaultMediaOption() {
        super.setDefaultMediaOption();
        // Runs after the base default and sets the option that updateMediaButtonIcon and the media
        // button click report.
        mMediaOption = MediaOption.IMAGE;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // With no listener this returns false, which lets the EditText apply its default action
        // handling.
        return editorActionListener != null && editorActionListener.onEditorAction(v, actionId, event);
    }

    /**
     * Every edit refreshes the counter, e.g. typing the 10th character under limit 134 shows 124,
     * and then forwards the full new text.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        mRemainingCharactersText.setText(getRemainingCharsAsString());
        mOnTextChangedListener.OnTextChanged(text.toString());
    }

    @Override
    protected void readStyleAttributes(AttributeSet attrs) {
        // With null attrs nothing is read, not even by the base class, so the fields keep their
        // Java defaults.
        if (attrs != null) {
            super.readStyleAttributes(attrs);
            TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, com.drabenex.triviacommon.R.styleable.QuestionEditView, 0, 0);
            mDeleteDrawable = styledAttributes.getDrawable(4);
            mMediaImageDrawable = styledAttributes.getDrawable(5);
            mMediaVideoDrawable = styledAttributes.getDrawable(6);
            mTextSize = styledAttributes.getDimensionPixelSize(11, 0);
            mCustomFont = styledAttributes.getString(10);
            mQuestionTextColor = styledAttributes.getInt(3, Color.BLACK);
            mImageQuestionTextColor = styledAttributes.getInt(2, Color.WHITE);
            mDefaultQuestionCharacterTextColor = styledAttributes.getInt(7, Color.BLACK);
            // Falls back to the question text color read just above, so this read must stay after
            // it.
            mDefaultImageQuestionCharacterTextColor = styledAttributes.getInt(8, mQuestionTextColor);
            mQuestionHintColor = styledAttributes.getInt(0, Color.GRAY);
            // Falls back to the plain hint color read on the line before, matching the code-only
            // constructor's rule.
            mImageQuestionHintColor = styledAttributes.getInt(1, mQuestionHintColor);
            mQuestionCharacterLimit = styledAttributes.getInt(9, DEFAULT_QUESTION_CHARACTER_LIMIT);
            // Recycled only after every value has been read from the array.
            styledAttributes.recycle();
        }
    }

    @Override
    protected void applyDefaultStyleWithButtons() {
        super.applyDefaultStyleWithButtons();
        applyDefaultStyle();
        showButtonsWhenImageLoaded();
    }

    @Override
    protected void applyDefaultStyleWithoutImage() {
        super.applyDefaultStyleWithoutImage();
        applyDefaultStyle();
        showButtonWhenImageNotLoaded();
    }

    @Override
    protected void applyImageStyleWithButtons() {
        super.applyImageStyleWithButtons();
        applyImageStyle();
        showButtonsWhenImageLoaded();
    }

    public void setImageQuestionHintColor(int questionHintColor) {
        // Applied at once, whatever style mode is active; the flag set next keeps
        // setQuestionHintColor from overwriting it later.
        applyImageQuestionHintColor(questionHintColor);
        imageQuestionHintColorChanged = true;
    }

    public void setImageQuestionTextColor(int color) {
        // Shown at once even in default mode; the next applyDefaultStyle replaces it until
        // applyImageStyle runs again.
        mImageQuestionTextColor = color;
        mQuestionEdit.setTextColor(mImageQuestionTextColor);
    }

    public void setMediaOption(MediaOption mediaOption) {
        mMediaOption = mediaOption;
        // The icon updates at once, and later media button clicks report this option.
        updateMediaButtonIcon();
    }

    public void setOnEditorActionListener(OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    public void setOnSelectMediaListener(OnSelectMediaListener listener) {
        mOnSelectMediaListener = listener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        mOnTextChangedListener = listener;
    }

    @Override
    public void setQuestion(String text) {
        mQuestionEdit.setText(text);
    }

    /**
     * Replaces the length filter and refreshes the counter to match the new limit.
     */
    public void setQuestionCharacterLimit(int questionCharacterLimit) {
        mQuestionCharacterLimit = questionCharacterLimit;
        mQuestionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mQuestionCharacterLimit)});
        mRemainingCharactersText.setText(getRemainingCharsAsString());
    }

    public void setQuestionHintColor(int questionHintColor) {
        // Example: after setQuestionHintColor with gray, both hint colors are gray; after
        // setImageQuestionHintColor with white, later plain hint changes no longer touch the white
        // image hint.
        mQuestionHintColor = questionHintColor;
        mQuestionEdit.setHintTextColor(mQuestionHintColor);
        if (!imageQuestionHintColorChanged) {
            applyImageQuestionHintColor(questionHintColor);
        }
    }

    public void setQuestionTextColor(int color) {
        mQuestionTextColor = color;
        mQuestionEdit.setTextColor(mQuestionTextColor);
    }

    @Override
    public void setQuestionTextSize(int size) {
        // The size is taken in pixels, the same unit getDimensionPixelSize gives for the size
        // attribute.
        mQuestionEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextTypeFace(Typeface typeface) {
        mQuestionEdit.setTypeface(typeface);
    }

    @Override
    public void setTextTypeFace(String fontName) {
        // Looks up the typeface by font name through the shared Typefaces helper.
        mQuestionEdit.setTypeface(Typefaces.get(getContext(), fontName));
    }

    /**
     * With no image, the media button gets the single-button background and the delete button is
     * hidden; this method does not change the media button's visibility.
     */
    public void showButtonWhenImageNotLoaded() {
        if (buttonsHidden) {
            hideButtons();
        } else {
            mMediaButton.setBackgroundResource(R.drawable.background_question_button);
            mDeleteMediaButton.setVisibility(View.GONE);
        }
    }

    /**
     * With an image, either both buttons are shown as a left and right pair, or in only-delete
     * mode the media button is hidden and the delete button takes the single-button background.
     */
    public void showButtonsWhenImageLoaded() {
        if (buttonsHidden) {
            hideButtons();
        } else {
            if (!onlyDelete) {
                mMediaButton.setBackgroundResource(R.drawable.background_question_left_button);
                mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
                mMediaButton.setVisibility(View.VISIBLE);
            } else {
                mMediaButton.setVisibility(View.GONE);
                mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
            }
            mDeleteMediaButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only resets the flag and the pair backgrounds; the media button becomes visible again at the
     * next showButtonsWhenImageLoaded.
     */
    public void showMediaButtons() {
        onlyDelete = false;
        mMediaButton.setBackgroundResource(R.drawable.background_question_left_button);
        mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
    }

    /**
     * Takes effect at once and also stays in effect for later image-loaded layouts through
     * onlyDelete.
     */
    public void showOnlyDelete() {
        onlyDelete = true;
        mMediaButton.setVisibility(View.GONE);
        mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
    }

    /**
     * A zero-radius shadow layer removes the shadow that applyImageStyle adds.
     */
    protected void applyDefaultStyle() {
        mQuestionEdit.setTextColor(mQuestionTextColor);
        mQuestionEdit.setHintTextColor(mQuestionHintColor);
        mQuestionEdit.setShadowLayer(0, 0, 0, 0);
        mRemainingCharactersText.setTextColor(mDefaultQuestionCharacterTextColor);
        mRemainingCharactersText.setShadowLayer(0, 0, 0, 0);
    }

    /**
     * Light text over an image gets a black shadow with radius 1.5 and a 2-pixel downward offset,
     * on both the question and the counter.
     */
    protected void applyImageStyle() {
        mQuestionEdit.setTextColor(mImageQuestionTextColor);
        mQuestionEdit.setShadowLayer(1.5f, 0f, 2f, Color.BLACK);
        mQuestionEdit.setHintTextColor(mImageQuestionHintColor);
        mRemainingCharactersText.setTextColor(mDefaultImageQuestionCharacterTextColor);
        mRemainingCharactersText.setShadowLayer(1.5f, 0f, 2f, Color.BLACK);
    }

    /**
     * Receives media button clicks with the current option, and delete button clicks before the
     * image is removed.
     */
    public interface OnSelectMediaListener {

        void onMediaOptionSelected(MediaOption selectedOption);

        void onImageRemoved();

    }

    /**
     * Receives the whole question text after every change.
     */
    public interface OnTextChangedListener {

        void OnTextChanged(String newText);

    }


}
