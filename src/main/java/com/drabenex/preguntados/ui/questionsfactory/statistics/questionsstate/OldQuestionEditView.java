/*
 * An editable question box built on QuestionBaseView. It supplies an EditText as the question view
 * and adds a layer holding a remaining-character counter, a media button and a delete button. Text
 * and buttons are restyled depending on whether an image is shown. Styling values come from XML
 * attributes in loadAttributes, or from defaults in the one-argument constructor. setupViews then
 * applies the length limit, button images, click handlers, font and size, and registers the view
 * as its own TextWatcher and editor-action listener, so each edit refreshes the counter and
 * forwards the new text to the OnTextChangedListener.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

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
     * Default maximum question length, used by the one-argument constructor and when the XML limit
     * attribute is absent.
     */
    private static final int DEFAULT_QUESTION_CHARACTER_LIMIT = 134;
    /**
     * Set by hideButtons and never cleared here; both show methods check it first, so a later
     * state change cannot bring the buttons back.
     */
    private boolean buttonsHidden;
    /**
     * Optional delegate for editor actions; while it is null, onEditorAction returns false.
     */
    protected TextView.OnEditorActionListener editorActionListener;
    private Drawable mDeleteDrawable;
    private ImageButton mDeleteMediaButton;
    private OldQuestionEditView.OnSelectMediaListener mOnSelectMediaListener;
    private Drawable mMediaImageDrawable;
    private MediaOption mMediaOption;
    private ImageButton mMediaButton;
    private TextView mRemainingCharactersText;

    private EditText mQuestionEdit;

    private OldQuestionEditView.OnTextChangedListener mOnTextChangedListener;

    private int mQuestionTextColor;
    private int mImageQuestionTextColor;
    private int mQuestionHintColor;
    private int mDefaultQuestionCharacterTextColor;
    private int mDefaultImageQuestionCharacterTextColor;
    private int mImageQuestionHintColor;
    private Drawable mMediaVideoDrawable;
    private int mQuestionCharacterLimit;
    /**
     * When true, the image-loaded layout shows only the delete button; showOnlyDelete sets it and
     * showMediaButtons clears it.
     */
    private boolean onlyDelete = false;
    /**
     * Becomes true once setImageQuestionHintColor is called; after that, setQuestionHintColor
     * stops copying its color to the image hint.
     */
    private boolean imageQuestionHintColorChanged = false;

    /**
     * With no AttributeSet, the limit, the text colors and the hint color get fixed defaults here:
     * 134 characters, black, white and gray.
     */
    public OldQuestionEditView(Context context) {
        super(context);
        mQuestionCharacterLimit = DEFAULT_QUESTION_CHARACTER_LIMIT;
        mOnTextChangedListener = getDummyTextChangedListener();
        mQuestionTextColor = Color.BLACK;
        mImageQuestionTextColor = Color.WHITE;
        mQuestionHintColor = Color.GRAY;
    }

    /**
     * Constructors taking attributes set only the dummy text listener here; the limit and colors
     * are left to loadAttributes, which reads them from the AttributeSet.
     */
    public OldQuestionEditView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mOnTextChangedListener = getDummyTextChangedListener();
    }

    public OldQuestionEditView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mOnTextChangedListener = getDummyTextChangedListener();
    }

    public OldQuestionEditView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnTextChangedListener = getDummyTextChangedListener();
    }

    /**
     * Stores and applies the image hint color without touching imageQuestionHintColorChanged, so
     * setQuestionHintColor can reuse it to mirror colors.
     */
    private void applyImageQuestionHintColor(final int color) {
        mImageQuestionHintColor = color;
        mQuestionEdit.setHintTextColor(mImageQuestionHintColor);
    }

    /**
     * Uses the styled drawable when one was supplied and otherwise the given resource id; the
     * one-argument constructor loads no drawables, so the resource is used there.
     */
    private void setMediaButtonImage(final Drawable drawable, final int mediaVideoDrawableId) {
        if (drawable != null) {
            mMediaButton.setImageDrawable(drawable);
        } else {
            mMediaButton.setImageResource(mediaVideoDrawableId);
        }
    }

    @NonNull
    private String getRemainingCharsAsString() {
        return String.valueOf(getRemainingChars());
    }

    /**
     * Only VIDEO and IMAGE are handled; any other option leaves the button image unchanged.
     */
    private void updateMediaButton() {
        switch (mMediaOption) {
            case VIDEO:
                setMediaButtonImage(mMediaVideoDrawable, android.R.drawable.ic_menu_camera);
                break;
            case IMAGE:
                setMediaButtonImage(mMediaImageDrawable, android.R.drawable.ic_menu_camera);
                break;
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        mQuestionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mQuestionCharacterLimit)});
        mQuestionEdit.setSingleLine(false);

        updateMediaButton();

        if (mDeleteDrawable != null) {
            mDeleteMediaButton.setImageDrawable(mDeleteDrawable);
        } else {
            mDeleteMediaButton.setImageResource(android.R.drawable.ic_menu_delete);
        }

        mMediaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Reports the current media option to the listener; with no listener the click
                // does nothing.
                if (mOnSelectMediaListener != null) {
                    mOnSelectMediaListener.onMediaOptionSelected(mMediaOption);
                }
            }
        });

        mDeleteMediaButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The listener is told first, then removeQuestionImage runs whether or not a
                // listener is set.
                if (mOnSelectMediaListener != null) {
                    mOnSelectMediaListener.onImageRemoved();
                }
                removeQuestionImage();
            }
        });

        mRemainingCharactersText.setText(getRemainingCharsAsString());

        // A size of 0, the attribute default, keeps the EditText's own text size.
        if (mTextSize > 0) {
            setQuestionTextSize(mTextSize);
        }

        if (!TextUtils.isEmpty(mCustomFont)) {
            setTextTypeFace(mCustomFont);
        }
        mQuestionEdit.addTextChangedListener(this);
        mQuestionEdit.setOnEditorActionListener(this);

        // Starts in the no-image button layout unless the buttons were already hidden.
        showButtonWhenImageNotLoaded();
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }

    @Override
    protected void inflateLayerView() {
        super.inflateLayerView();
        final View baseLayer = RelativeLayout.inflate(getContext(), R.layout.question_layer_edit, null);
        baseLayer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                mQuestionEdit.requestFocus();
                final InputMethodManager inputMethodManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mQuestionEdit, InputMethodManager.SHOW_IMPLICIT);
                // Returning false leaves the touch unconsumed, so the layer's normal touch
                // handling still runs.
                return false;
            }
        });

        mRemainingCharactersText = (TextView) baseLayer.findViewById(R.id.remaing_character);
        mMediaButton = (ImageButton) baseLayer.findViewById(R.id.media_button);
        mDeleteMediaButton = (ImageButton) baseLayer.findViewById(R.id.delete_media_button);
        addLayer(baseLayer);
    }

    @Override
    protected void loadAttributes(final AttributeSet attributeSet) {
        if (attributeSet != null) {
            super.loadAttributes(attributeSet);
            final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                    attributeSet, com.drabenex.triviacommon.R.styleable.QuestionEditView, 0, 0);

            mDeleteDrawable = typedArray.getDrawable(4);
            mMediaImageDrawable = typedArray.getDrawable(5);
            mMediaVideoDrawable = typedArray.getDrawable(6);
            mTextSize = typedArray.getDimensionPixelSize(11, 0);
            mCustomFont = typedArray.getString(10);
            mQuestionTextColor = typedArray.getInt(3, Color.BLACK);
            mImageQuestionTextColor = typedArray.getInt(2, Color.WHITE);
            mDefaultQuestionCharacterTextColor = typedArray.getInt(7, Color.BLACK);
            mDefaultImageQuestionCharacterTextColor =
                    typedArray.getInt(8, mQuestionTextColor);
            mQuestionHintColor = typedArray.getInt(0, Color.GRAY);
            mImageQuestionHintColor = typedArray.getInt(1, mQuestionHintColor);
            mQuestionCharacterLimit =
                    typedArray.getInt(9, DEFAULT_QUESTION_CHARACTER_LIMIT);
            // Returns the TypedArray to the shared pool; no reads may follow.
            typedArray.recycle();
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {

    }

    @Override
    protected void setDefaultMediaOption() {
        super.setDefaultMediaOption();
        // IMAGE is the initial media option, set on top of the base default.
        mMediaOption = MediaOption.IMAGE;
    }

    /**
     * The empty setText triggers onTextChanged, so the counter returns to the full limit and the
     * text listener receives an empty string.
     */
    public void clear() {
        removeQuestionImage();
        mQuestionEdit.setText("");
    }

    @Override
    protected void showDefaultState() {
        // Pairs the plain text style with the image-loaded button layout.
        super.showDefaultState();
        applyDefaultTextStyle();

        showButtonsWhenImageLoaded();
    }

    @Override
    protected void showDefaultStateWithoutImage() {
        super.showDefaultStateWithoutImage();
        applyDefaultTextStyle();

        showButtonWhenImageNotLoaded();
    }


    @Override
    protected void showImageState() {
        // Pairs the shadowed image text style with the image-loaded button layout.
        super.showImageState();
        applyImageTextStyle();

        showButtonsWhenImageLoaded();
    }

    protected void applyDefaultTextStyle() {
        mQuestionEdit.setTextColor(mQuestionTextColor);
        mQuestionEdit.setHintTextColor(mQuestionHintColor);
        // A shadow radius of 0 clears the shadow set by applyImageTextStyle.
        mQuestionEdit.setShadowLayer(0.0f, 0.0f, 0.0f, 0);

        mRemainingCharactersText.setTextColor(mDefaultQuestionCharacterTextColor);
        mRemainingCharactersText.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
    }

    /**
     * Every constructor installs this no-op, so onTextChanged can call mOnTextChangedListener
     * without a null check.
     */
    protected OldQuestionEditView.OnTextChangedListener getDummyTextChangedListener() {
        return new OldQuestionEditView.OnTextChangedListener() {
            @Override
            public void OnTextChanged(final String text) {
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
        mQuestionEdit = (EditText) RelativeLayout.inflate(getContext(), R.layout.question_edit_view, null);

        return mQuestionEdit;
    }

    /**
     * Limit minus current length, e.g. 134 - 20 typed characters = 114; the counter shows this
     * value.
     */
    public int getRemainingChars() {
        return mQuestionCharacterLimit - mQuestionEdit.length();
    }

    protected void applyImageTextStyle() {
        mQuestionEdit.setTextColor(mImageQuestionTextColor);
        // Black shadow, radius 1.5, offset 2 pixels down, applied to both the field and the
        // counter.
        mQuestionEdit.setShadowLayer(1.5f, 0.0f, 2.0f, Color.BLACK);
        mQuestionEdit.setHintTextColor(mImageQuestionHintColor);

        mRemainingCharactersText.setTextColor(mDefaultImageQuestionCharacterTextColor);
        mRemainingCharactersText.setShadowLayer(1.5f, 0.0f, 2.0f, Color.BLACK);
    }

    /**
     * Hides both buttons and sets the sticky buttonsHidden flag that the show methods honour.
     */
    public void hideButtons() {
        mMediaButton.setVisibility(GONE);
        mDeleteMediaButton.setVisibility(GONE);
        buttonsHidden = true;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Returns false when no delegate is set, so the EditText keeps its default handling of the
        // action.
        return editorActionListener != null && editorActionListener.onEditorAction(v, actionId, event);
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        mRemainingCharactersText.setText(getRemainingCharsAsString());
        mOnTextChangedListener.OnTextChanged(charSequence.toString());
    }

    /**
     * An explicit image hint color stops later setQuestionHintColor calls from overwriting it.
     */
    public void setImageQuestionHintColor(final int imageQuestionHintColor) {
        applyImageQuestionHintColor(imageQuestionHintColor);
        imageQuestionHintColorChanged = true;
    }

    /**
     * Applies the color to the field at once, even in the plain state; the next
     * applyDefaultTextStyle brings back the plain color.
     */
    public void setImageQuestionTextColor(final int imageQuestionTextColor) {
        mImageQuestionTextColor = imageQuestionTextColor;
        mQuestionEdit.setTextColor(mImageQuestionTextColor);
    }

    public void setMediaOption(final MediaOption mediaOption) {
        mMediaOption = mediaOption;
        updateMediaButton();
    }

    public void setOnEditorActionListener(final TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    public void setOnSelectMediaListener(final OnSelectMediaListener onSelectMediaListener) {
        mOnSelectMediaListener = onSelectMediaListener;
    }

    public void setOnTextChangedListener(final OnTextChangedListener onTextChangedListener) {
        mOnTextChangedListener = onTextChangedListener;
    }

    @Override
    public void setQuestion(final String questionText) {
        mQuestionEdit.setText(questionText);
    }

    /**
     * Replaces the length filter with one for the new limit and refreshes the counter to match.
     */
    public void setQuestionCharacterLimit(final int questionCharacterLimit) {
        mQuestionCharacterLimit = questionCharacterLimit;
        mQuestionEdit.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(mQuestionCharacterLimit)});
        mRemainingCharactersText.setText(getRemainingCharsAsString());
    }

    /**
     * Also mirrors the color to the image hint unless setImageQuestionHintColor was called before:
     * calling this with gray first makes both hints gray, but after an explicit image hint color
     * only the plain hint changes.
     */
    public void setQuestionHintColor(final int questionHintColor) {
        mQuestionHintColor = questionHintColor;
        mQuestionEdit.setHintTextColor(mQuestionHintColor);
        if(!imageQuestionHintColorChanged)
            applyImageQuestionHintColor(questionHintColor);
    }

    public void setQuestionTextColor(final int questionTextColor) {
        mQuestionTextColor = questionTextColor;
        mQuestionEdit.setTextColor(mQuestionTextColor);
    }

    @Override
    public void setQuestionTextSize(final int textSize) {
        mQuestionEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void setTextTypeFace(final Typeface typeFace) {
        mQuestionEdit.setTypeface(typeFace);
    }

    @Override
    public void setTextTypeFace(final String textTypeFace) {
        mQuestionEdit.setTypeface(Typefaces.get(getContext(), textTypeFace));
    }

    /**
     * No-image layout: the media button alone with the single-button background and delete hidden;
     * if buttonsHidden is set, both stay hidden instead.
     */
    public void showButtonWhenImageNotLoaded() {
        if(buttonsHidden) {
            hideButtons();
            return;
        }
        mMediaButton.setBackgroundResource(R.drawable.background_question_button);
        mDeleteMediaButton.setVisibility(GONE);
    }

    /**
     * With an image, the media and delete buttons normally sit side by side with left and right
     * backgrounds. In onlyDelete mode the media button is gone and delete gets the single-button
     * background. Either way, delete becomes visible unless the buttons are hidden.
     */
    public void showButtonsWhenImageLoaded() {
        if(buttonsHidden) {
            hideButtons();
            return;
        }
        if (!onlyDelete) {
            mMediaButton.setBackgroundResource(R.drawable.background_question_left_button);
            mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
        } else {
            mMediaButton.setVisibility(GONE);
            mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
        }
        mDeleteMediaButton.setVisibility(VISIBLE);
    }

    /**
     * Leaves only-delete mode; the media button becomes visible only while buttons are not hidden,
     * but the paired backgrounds are set in any case.
     */
    public void showMediaButtons() {
        onlyDelete = false;
        if (!buttonsHidden)
            mMediaButton.setVisibility(VISIBLE);
        mMediaButton.setBackgroundResource(R.drawable.background_question_left_button);
        mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
    }

    /**
     * Hides the media button at once and leaves the delete button's visibility as it is.
     */
    public void showOnlyDelete() {
        onlyDelete = true;
        mMediaButton.setVisibility(GONE);
        mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
    }

    /**
     * Host hooks: the media button passes the current option, and the delete button notifies
     * before the image is removed.
     */
    public interface OnSelectMediaListener {

        void onMediaOptionSelected(MediaOption mediaOption);

        void onImageRemoved();
    }

    /**
     * Receives the full question text after every change.
     */
    public interface OnTextChangedListener {

        void OnTextChanged(String questionText);
    }
}
