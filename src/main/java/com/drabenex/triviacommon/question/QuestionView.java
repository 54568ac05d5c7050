/*
 * Shows a trivia question as read-only text on top of QuestionBaseView, using a TextView inflated
 * in getQuestionView. Colors, text size and font come from XML attributes in readShadowAttributes
 * or from defaults in the Context-only constructor. The plain and simple-image layouts apply the
 * normal colors with no shadow, and the wide-image layout applies the image colors with a black
 * shadow. Color setters take effect at once, and the image hint color follows the plain hint color
 * until it is set on its own.
 */
package com.drabenex.triviacommon.question;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.Typefaces;

public class QuestionView extends QuestionBaseView {
    /**
     * Becomes true after setImageQuestionHintColor and stops setQuestionHintColor from also
     * changing the image hint color.
     */
    private boolean imageQuestionHintColorChanged = false;
    protected TextView mQuestionTextView;
    private int mQuestionTextColor;
    private int mImageQuestionTextColor;
    private int mQuestionHintColor;
    private int mImageQuestionHintColor;

    public QuestionView(Context context) {
        super(context);
        // Defaults for a view created without attributes
        mQuestionTextColor = Color.BLACK;
        mImageQuestionTextColor = Color.WHITE;
        mQuestionHintColor = Color.GRAY;
        mImageQuestionHintColor = mQuestionHintColor;
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void addQuestionView() {
        super.addQuestionView();

        // Skips styling while getQuestionView has not yet set the TextView, which would otherwise
        // throw NullPointerException.
        if(mQuestionTextView == null)
            return;
        // The size read from attributes is in pixels, hence COMPLEX_UNIT_PX; 0 means the attribute
        // was absent.
        if(mTextSize > 0)
            setQuestionTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // A null or empty font name keeps the layout's typeface.
        if(mCustomFont != null && !mCustomFont.equals("")) {
            setTextTypeFace(mCustomFont);
        }
    }

    @Override
    public void readShadowAttributes(AttributeSet attrs) {
        // With null attrs nothing is read and the current field values stay.
        if(attrs != null) {
            super.readShadowAttributes(attrs);
            TypedArray attributeSet = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.QuestionView, 0, 0);
            mQuestionTextColor = attributeSet.getInt(R.styleable.QuestionView_eterDefaultQuestionTextColor, Color.BLACK);
            mImageQuestionTextColor = attributeSet.getInt(R.styleable.QuestionView_eterDefaultImageQuestionTextColor, Color.WHITE);
            mQuestionHintColor = attributeSet.getInt(R.styleable.QuestionView_eterDefaultHintTextColor, Color.GRAY);
            // Falls back to the plain hint color read just above, so one attribute can set both.
            mImageQuestionHintColor = attributeSet.getInt(R.styleable.QuestionView_eterDefaultImageQuestionHintColor, mQuestionHintColor);

            mTextSize = attributeSet.getDimensionPixelSize(R.styleable.QuestionView_eterQuestionTextSize, 0);
            mCustomFont = attributeSet.getString(R.styleable.QuestionView_eterQuestionCustomFont);
            // Releases the TypedArray once all values are copied out.
            attributeSet.recycle();
        }
    }

    @Override
    public void showSimpleImageLayout() {
        super.showSimpleImageLayout();
        // The simple-image layout keeps the plain colors.
        layoutQuestionContainer();
    }

    @Override
    public void showPlainQuestionLayout() {
        super.showPlainQuestionLayout();
        layoutQuestionContainer();
    }

    @Override
    public void showWideImageLayout() {
        super.showWideImageLayout();
        layoutImageQuestion();
    }

    @Override
    public View getQuestionView() {
        mQuestionTextView = (TextView) TextView.inflate(getContext(), R.layout.question_text_view, null);
        return mQuestionTextView;
    }

    private void layoutQuestionContainer() {
        mQuestionTextView.setTextColor(mQuestionTextColor);
        mQuestionTextView.setHintTextColor(mQuestionHintColor);
        // A zero-radius shadow clears any shadow left by layoutImageQuestion.
        mQuestionTextView.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
    }

    private void layoutImageQuestion() {
        mQuestionTextView.setTextColor(mImageQuestionTextColor);
        mQuestionTextView.setHintTextColor(mImageQuestionHintColor);
        // Black shadow of radius 1.5 shifted 2 pixels down.
        mQuestionTextView.setShadowLayer(1.5f,0,2,Color.BLACK);
    }

    @Override
    public void setQuestion(String text) {
        mQuestionTextView.setText(text);
    }

    public void setQuestionTextColor(int color) {
        mQuestionTextColor = color;
        mQuestionTextView.setTextColor(mQuestionTextColor);
    }

    /**
     * Sets the question text color used while an image is shown; it is also applied right away.
     */
    public void setImageQuestionTextColor(int imageQuestionTextColor) {
        mImageQuestionTextColor = imageQuestionTextColor;
        // Applied at once whatever layout is showing; the next layout callback applies the
        // matching color.
        mQuestionTextView.setTextColor(mImageQuestionTextColor);
    }

    public void setQuestionHintColor(int hintColor) {
        mQuestionHintColor = hintColor;
        mQuestionTextView.setHintTextColor(mQuestionHintColor);

        // Until setImageQuestionHintColor is used, the image hint copies this color, e.g. setting
        // gray here makes the wide-image hint gray too.
        if (!imageQuestionHintColorChanged) {
            applyImageHintColor(hintColor);
        }
    }

    public void setImageQuestionHintColor(int hintColor) {
        applyImageHintColor(hintColor);
        imageQuestionHintColorChanged = true;
    }

    private void applyImageHintColor(int hintColor) {
        mImageQuestionHintColor = hintColor;
        mQuestionTextView.setHintTextColor(mImageQuestionHintColor);
    }

    @Override
    public void setTextTypeFace(Typeface customFont){
        mQuestionTextView.setTypeface(customFont);
    }


    @Override
    public void setTextTypeFace(String fontName) {
        mQuestionTextView.setTypeface(Typefaces.get(getContext(), fontName));
    }

    /**
     * Takes an explicit TypedValue unit; addQuestionView passes COMPLEX_UNIT_PX.
     */
    public void setQuestionTextSize(int unit, float size){
        mQuestionTextView.setTextSize(unit, size);
    }

    @Override
    public void setQuestionTextSize(int size){
        mQuestionTextView.setTextSize(size);
    }


}
