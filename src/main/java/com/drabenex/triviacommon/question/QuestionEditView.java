/*
 * Builds an editable trivia question view on top of QuestionBaseView: an EditText for the question
 * plus an overlay layer with a remaining-character counter, a media picker button and a media
 * delete button. Styling comes from XML attributes read in readShadowAttributes or from defaults
 * in the Context-only constructor. The layout callbacks switch between plain colors and image
 * colors with a drop shadow. Each text change refreshes the counter and passes the text to an
 * OnTextChangedListener, and the media buttons report to an OnSelectMediaListener. Two flags,
 * buttonsHidden and onlyDelete, decide which buttons each layout callback shows.
 */
package com.drabenex.triviacommon.question;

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

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.Typefaces;

public class QuestionEditView extends QuestionBaseView implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Used when no eterQuestionCharacterLimit attribute is given; it becomes both the LengthFilter
     * maximum and the counter's starting value.
     */
    private final static int DEFAULT_QUESTION_CHARACTER_LIMIT = 134;
    /**
     * When true, an image-loaded layout shows only the delete button; showOnlyDelete sets it and
     * showMediaButtons clears it.
     */
    private boolean onlyDelete = false;
    /**
     * Once hideButtons sets this, nothing in this class clears it, so every later layout callback
     * hides both buttons again.
     */
    private boolean buttonsHidden;
    private EditText mQuestionEdit;
    private Drawable mDeleteDrawable;
    private Drawable mMediaVideoDrawable;
    private Drawable mMediaImageDrawable;
    /**
     * Becomes true after setImageQuestionHintColor; until then setQuestionHintColor also
     * overwrites the image hint color.
     */
    private boolean imageQuestionHintColorChanged = false;
    protected TextView.OnEditorActionListener editorActionListener;
    private ImageButton mMediaButton;
    private ImageButton mDeleteMediaButton;
    private TextView mRemainingCharactersText;
    private MediaOption mMediaOption;
    /**
     * Starts as a no-op listener so onTextChanged can call it without a null check; passing null
     * to setOnTextChangedListener makes the next text change throw.
     */
    private OnTextChangedListener mOnTextChangedListener = getDummyTextChangedListener();
    private int mQuestionTextColor;
    private int mImageQuestionTextColor;
    private int mQuestionHintColor;
    private int mImageQuestionHintColor;
    private int mQuestionCharacterLimit;
    private int mDefaultQuestionCharacterTextColor;
    private int mDefaultImageQuestionCharacterTextColor;
    private OnSelectMediaListener mOnSelectMediaListener;

    public QuestionEditView(Context context) {
        super(context);
        // Defaults for a view created without attributes
        mQuestionCharacterLimit = DEFAULT_QUESTION_CHARACTER_LIMIT;
        mQuestionTextColor = Color.BLACK;
        mImageQuestionTextColor = Color.WHITE;
        mQuestionHintColor = Color.GRAY;
        mImageQuestionHintColor = mQuestionHintColor;
    }

    public QuestionEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionEditView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void findViews() {
        super.findViews();
        // Inflated with a null parent and handed to the base class through addLayerView; the
        // counter and button lookups below depend on ids in this layout.
        View mTypingLayer = RelativeLayout.inflate(getContext(), R.layout.question_layer_edit, null);
        mTypingLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the layer moves focus to the question field and asks for the soft
                // keyboard.
                mQuestionEdit.requestFocus();
                InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                keyboard.showSoftInput(mQuestionEdit, 1);
                // Returning false leaves the touch unconsumed, so it still reaches other handlers.
                return false;
            }
        });
        mRemainingCharactersText = (TextView) mTypingLayer.findViewById(R.id.remaing_character);
        mMediaButton = (ImageButton) mTypingLayer.findViewById(R.id.media_button);
        mDeleteMediaButton = (ImageButton) mTypingLayer.findViewById(R.id.delete_media_button);
        addLayerView(mTypingLayer);
    }

    @Override
    public void addQuestionView() {
        // Needs mQuestionEdit already set by getQuestionView and the buttons found by findViews;
        // otherwise the calls below throw NullPointerException.
        super.addQuestionView();
        // Caps input at the configured limit, e.g. with the default 134, pasting 200 characters
        // keeps only 134; setQuestionCharacterLimit later replaces this filter.
        mQuestionEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mQuestionCharacterLimit) });
        mQuestionEdit.setSingleLine(false);
        // Picks the media button icon for the current MediaOption.
        showMediaOptionIcon();

        // A drawable from eterIconDelete wins; otherwise the platform delete icon is used.
        if (mDeleteDrawable != null) {
            mDeleteMediaButton.setImageDrawable(mDeleteDrawable);
        } else {
            mDeleteMediaButton.setImageResource(android.R.drawable.ic_menu_delete);
        }

        // Reports only the current MediaOption; choosing and loading the media is left to the
        // listener.
        mMediaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectMediaListener != null) {
                    mOnSelectMediaListener.onMediaOptionSelected(mMediaOption);
                }
            }
        });

        // The listener is told first, then the image is removed here even when no listener is set.
        mDeleteMediaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSelectMediaListener != null)
                    mOnSelectMediaListener.onImageRemoved();
                removeQuestionImage();
            }
        });
        // Shows how many characters are left, e.g. limit 134 with 20 already typed shows 114.
        mRemainingCharactersText.setText(String.valueOf(mQuestionCharacterLimit - mQuestionEdit.length()));

        // A zero size means the attribute was absent, so the layout's own size stays; this value
        // is in pixels, unlike setQuestionTextSize.
        if(mTextSize > 0) {
            mQuestionEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        if(!TextUtils.isEmpty(mCustomFont)){
            setTextTypeFace(mCustomFont);
        }

        // From here on every text change, including those made by setQuestion and clear, refreshes
        // the counter and notifies mOnTextChangedListener.
        mQuestionEdit.addTextChangedListener(this);
        mQuestionEdit.setOnEditorActionListener(this);

        // Starts in the no-image button state.
        showButtonWhenImageNotLoaded();
    }

    @Override
    public void onViewsFound() {
        super.onViewsFound();
        // The media button reports IMAGE until setMediaOption changes it.
        mMediaOption = MediaOption.IMAGE;
    }

    @Override
    public View getQuestionView() {
        // Stored before returning because every text method in this class works through this
        // field.
        mQuestionEdit = (EditText) EditText.inflate(getContext(), R.layout.question_edit_view, null);
        return mQuestionEdit;
    }

    @Override
    public void readShadowAttributes(AttributeSet attrs) {
        // With null attrs nothing is read and the fields keep their current values.
        if(attrs != null) {
            super.readShadowAttributes(attrs);
            TypedArray attributeSet = getContext().getTheme().obtainStyledAttributes(attrs,
                    R.styleable.QuestionEditView, 0, 0);
            mDeleteDrawable = attributeSet.getDrawable(R.styleable.QuestionEditView_eterIconDelete);
            mMediaImageDrawable = attributeSet.getDrawable(R.styleable.QuestionEditView_eterIconMediaImage);
            mMediaVideoDrawable = attributeSet.getDrawable(R.styleable.QuestionEditView_eterIconMediaVideo);
            // Defaults to 0 when absent, which addQuestionView treats as keeping the layout's
            // size.
            mTextSize = attributeSet.getDimensionPixelSize(R.styleable.QuestionEditView_eterQuestionEditTextSize, 0);
            mCustomFont = attributeSet.getString(R.styleable.QuestionEditView_eterQuestionEditCustomFont);
            mQuestionTextColor = attributeSet.getInt(R.styleable.QuestionEditView_eterDefaultQuestionTextColor, Color.BLACK);
            mImageQuestionTextColor = attributeSet.getInt(R.styleable.QuestionEditView_eterDefaultImageQuestionTextColor, Color.WHITE);
            mDefaultQuestionCharacterTextColor = attributeSet.getInt(R.styleable.QuestionEditView_eterQuestionCharacterCounterTextColor, Color.BLACK);
            // Falls back to the question text color read just above, not to the plain counter
            // color.
            mDefaultImageQuestionCharacterTextColor = attributeSet.getInt(R.styleable.QuestionEditView_eterQuestionCharacterImageCounterTextColor, mQuestionTextColor);
            mQuestionHintColor = attributeSet.getInt(R.styleable.QuestionEditView_eterDefaultHintTextColor, Color.GRAY);
            // Falls back to the plain hint color read just above, so one attribute can set both
            // hints.
            mImageQuestionHintColor = attributeSet.getInt(R.styleable.QuestionEditView_eterDefaultImageQuestionHintColor, mQuestionHintColor);
            mQuestionCharacterLimit = attributeSet.getInt(R.styleable.QuestionEditView_eterQuestionCharacterLimit,
                    DEFAULT_QUESTION_CHARACTER_LIMIT);
            // Releases the TypedArray; all values were copied out first.
            attributeSet.recycle();
        }
    }

    /**
     * A drawable from attributes wins; otherwise the platform resource id is used.
     */
    private void setMediaButtonImage(Drawable drawable, int id) {
        if (drawable != null) {
            mMediaButton.setImageDrawable(drawable);
        } else {
            mMediaButton.setImageResource(id);
        }
    }

    /**
     * Removes the image, then empties the text, which fires onTextChanged so the counter returns
     * to the full limit and the listener receives an empty string.
     */
    public void clear() {
        removeQuestionImage();
        mQuestionEdit.setText("");
    }

    private void showMediaOptionIcon() {
        // mMediaOption must be non-null here, since a switch on null throws NullPointerException;
        // both options fall back to the same platform camera icon when no drawable was configured.
        switch (mMediaOption) {
            case IMAGE:
                setMediaButtonImage(mMediaImageDrawable, android.R.drawable.ic_menu_camera);
                break;
            case VIDEO:
                setMediaButtonImage(mMediaVideoDrawable, android.R.drawable.ic_menu_camera);
                break;
        }
    }

    @Override
    public void showSimpleImageLayout() {
        // The simple-image layout keeps the plain colors but uses the image-loaded button state.
        super.showSimpleImageLayout();
        layoutQuestionContainer();
        showButtonsWhenImageLoaded();
    }

    @Override
    public void showPlainQuestionLayout() {
        super.showPlainQuestionLayout();
        layoutQuestionContainer();
        showButtonWhenImageNotLoaded();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Recomputed from the field's length after the change, e.g. limit 134 with 134 characters
        // typed shows 0.
        mRemainingCharactersText.setText(String.valueOf(mQuestionCharacterLimit - mQuestionEdit.length()));
        mOnTextChangedListener.OnTextChanged(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener){
        mOnTextChangedListener = onTextChangedListener;
    }

    public void setOnSelectMediaListener(OnSelectMediaListener onSelectMediaListener){
        mOnSelectMediaListener = onSelectMediaListener;
    }

    @Override
    public void showWideImageLayout() {
        // The wide-image layout switches to image colors with a shadow.
        super.showWideImageLayout();
        layoutImageQuestion();
        showButtonsWhenImageLoaded();
    }

    protected void layoutQuestionContainer() {
        mQuestionEdit.setTextColor(mQuestionTextColor);
        mQuestionEdit.setHintTextColor(mQuestionHintColor);
        // A zero-radius shadow clears any shadow left by layoutImageQuestion.
        mQuestionEdit.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);

        mRemainingCharactersText.setTextColor(mDefaultQuestionCharacterTextColor);
        mRemainingCharactersText.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
    }

    protected void layoutImageQuestion() {
        mQuestionEdit.setTextColor(mImageQuestionTextColor);
        // Black shadow of radius 1.5 shifted 2 pixels down.
        mQuestionEdit.setShadowLayer(1.5f,0,2,Color.BLACK);
        mQuestionEdit.setHintTextColor(mImageQuestionHintColor);

        mRemainingCharactersText.setTextColor(mDefaultImageQuestionCharacterTextColor);
        mRemainingCharactersText.setShadowLayer(1.5f,0,2,Color.BLACK);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returns the listener's result, or false when none is set, which lets the EditText's
        // default action handling run.
        if (editorActionListener != null) {
            return editorActionListener.onEditorAction(view, actionId, event);
        }
        return false;
    }

    @Override
    public void setTextTypeFace(Typeface customFont){
        mQuestionEdit.setTypeface(customFont);
    }

    @Override
    public void setTextTypeFace(String fontName) {
        mQuestionEdit.setTypeface(Typefaces.get(getContext(), fontName));
    }

    @Override
    public void setQuestionTextSize(int size) {
        // The single-argument TextView.setTextSize reads size as scaled pixels (sp), unlike the
        // pixel size applied in addQuestionView.
        mQuestionEdit.setTextSize(size);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        editorActionListener = onEditorActionListener;
    }
    /**
     * Called from a field initializer, so an override runs before the overriding subclass's own
     * fields are initialized.
     */
    protected OnTextChangedListener getDummyTextChangedListener() {
        return new OnTextChangedListener() {
            @Override
            public void OnTextChanged(String question) {

            }
        };
    }
    /**
     * Receives media-button clicks with the current option, and delete-button clicks before the
     * image is removed.
     */
    public interface OnSelectMediaListener {
        void onMediaOptionSelected(MediaOption mediaOption);
        void onImageRemoved();
    }
    public interface OnTextChangedListener {
        /**
         * Receives the whole question text after each change.
         */
        void OnTextChanged(String question);
    }

    public String getQuestion() {
        return mQuestionEdit.getText().toString();
    }

    @Override
    public void setQuestion(String questionText) {
        mQuestionEdit.setText(questionText);
    }
    /**
     * Replaces the input filter and stores the new cap; the counter text is recomputed only on the
     * next text change.
     */
    public void setQuestionCharacterLimit(int characterNumberLimit) {
        mQuestionCharacterLimit = characterNumberLimit;
        mQuestionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mQuestionCharacterLimit)});
    }

    public int getQuestionCharacterLimit() {
        return mQuestionCharacterLimit;
    }

    /**
     * Applied at once whatever layout is showing; the next layout callback then applies whichever
     * of the two colors fits.
     */
    public void setQuestionTextColor(int color) {
        mQuestionTextColor = color;
        mQuestionEdit.setTextColor(mQuestionTextColor);
    }

    /**
     * Sets the question text color used while an image is shown; it is also applied right away.
     */
    public void setImageQuestionTextColor(int imageQuestionTextColor) {
        mImageQuestionTextColor = imageQuestionTextColor;
        mQuestionEdit.setTextColor(mImageQuestionTextColor);
    }

    public void setQuestionHintColor(int hintColor) {
        mQuestionHintColor = hintColor;
        mQuestionEdit.setHintTextColor(mQuestionHintColor);

        // Until setImageQuestionHintColor is used, the image hint follows this color, and because
        // applyImageHintColor also sets the visible hint, both end up the same.
        if (!imageQuestionHintColorChanged) {
            applyImageHintColor(hintColor);
        }
    }

    /**
     * After this, setQuestionHintColor leaves the image hint color alone; the new color shows at
     * once even in the plain layout, until a layout callback resets it.
     */
    public void setImageQuestionHintColor(int hintColor) {
        applyImageHintColor(hintColor);
        imageQuestionHintColorChanged = true;
    }

    private void applyImageHintColor(int hintColor) {
        mImageQuestionHintColor = hintColor;
        mQuestionEdit.setHintTextColor(mImageQuestionHintColor);
    }

    public void setMediaOption(MediaOption mediaOption) {
        mMediaOption = mediaOption;
        showMediaOptionIcon();
    }

    /**
     * With buttonsHidden set this just hides both again; otherwise the media button gets the
     * single-button background and the delete button is removed from layout, while the media
     * button's visibility is left as it is.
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
     * Three outcomes: both hidden; with onlyDelete, the delete button alone with the single-button
     * background; otherwise media on the left and delete on the right, with the delete button made
     * visible in both shown cases.
     */
    public void showButtonsWhenImageLoaded() {
        if(buttonsHidden) {
            hideButtons();
        } else {
            if (!onlyDelete) {
                mMediaButton.setBackgroundResource(R.drawable.background_question_left_button);
                mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
            } else {
                mMediaButton.setVisibility(View.GONE);
                mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
            }

            mDeleteMediaButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect at once and also holds for later showButtonsWhenImageLoaded calls.
     */
    public void showOnlyDelete() {
        onlyDelete = true;
        mMediaButton.setVisibility(View.GONE);
        mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
    }

    /**
     * The media button becomes visible again only if hideButtons was never called; the paired left
     * and right backgrounds are set even when no image is loaded.
     */
    public void showMediaButtons() {
        onlyDelete = false;
        if (!buttonsHidden) {
            mMediaButton.setVisibility(View.VISIBLE);
        }
        mMediaButton.setBackgroundResource(R.drawable.background_question_left_button);
        mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
    }

    /**
     * Sets the flag that both show methods check before anything else.
     */
    public void hideButtons() {
        mMediaButton.setVisibility(View.GONE);
        mDeleteMediaButton.setVisibility(View.GONE);
        buttonsHidden = true;
    }

}
