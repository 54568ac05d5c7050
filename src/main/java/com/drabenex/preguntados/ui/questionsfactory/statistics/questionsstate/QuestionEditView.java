/*
 * An Android question editor widget that pairs an EditText for the question with a button layer
 * holding a remaining-characters counter, a media button and a delete-media button. The overridden
 * hooks build it: inflateButtonLayer and getQuestionView create the child views, readAttributes
 * fills colors, drawables and the length limit, and setupQuestionView wires filters, icons and
 * listeners. Image and video load results switch between a plain color scheme and a shadowed
 * over-media scheme, and between button layouts. Each text edit refreshes the counter and is
 * forwarded through OnTextChangedListener. The flags buttonsHidden and onlyDeleteShown persist
 * across loads and decide which buttons appear.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.triviacommon.question.MediaOption;
import com.drabenex.triviacommon.question.QuestionBaseView;
import com.drabenex.triviacommon.util.Typefaces;

public class QuestionEditView extends QuestionBaseView implements TextWatcher, TextView.OnEditorActionListener{

    EditText questionEditText;
    private ImageButton mediaButton;
    private ImageButton deleteMediaButton;
    MediaOption mediaOption;
    OnSelectMediaListener onSelectMediaListener;
    /**
     * Starts as a non-null listener, because onTextChanged calls it without a null check; passing
     * null to setOnTextChangedListener would make every edit throw.
     */
    private OnTextChangedListener textChangedListener = getDummyTextChangedListener();
    protected TextView.OnEditorActionListener editorActionListener;
    /**
     * When true, a loaded image shows only the delete button, using the single-button background.
     */
    private boolean onlyDeleteShown = false;
    private int characterLimit;
    private int textColor;
    private int imageTextColor;
    private int hintColor;
    private int imageHintColor;
    private int remainingCharsColor;
    private int imageRemainingCharsColor;
    private Drawable deleteDrawable;
    private Drawable imageDrawable;
    private Drawable videoDrawable;
    /**
     * Once true, every button-layout method hides both buttons; no method here sets it back to
     * false.
     */
    private boolean buttonsHidden;
    /**
     * Records that the over-media hint color was set explicitly, so setQuestionHintColor no longer
     * copies the plain hint color onto it.
     */
    private boolean hintColorSet = false;
    private TextView remainingCharsView;

    public QuestionEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public QuestionEditView(Context context) {
        super(context);
        // These defaults match the fallbacks readAttributes uses. The other constructors rely on
        // readAttributes instead, and a field stays 0 when no attributes are given.
        characterLimit = 134;
        textColor = Color.BLACK;
        imageTextColor = Color.WHITE;
        hintColor = Color.GRAY;
    }

    public QuestionEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuestionEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private String getRemainingCharsAsString(){
        return String.valueOf(getRemainingChars());
    }

    public void clear(){
        removeQuestionImage();
        // Emptying the text fires onTextChanged, which resets the counter to the full limit.
        questionEditText.setText("");
    }

    @Override
    protected void onImageLoaded() {
        super.onImageLoaded();
        applyImageTextColors();
        showButtonsWhenImageLoaded();
    }

    @Override
    protected void onImageNotLoaded() {
        super.onImageNotLoaded();
        applyTextColors();
        showButtonWhenImageNotLoaded();
    }

    @Override
    protected void onVideoLoaded() {
        super.onVideoLoaded();
        applyImageTextColors();
        showButtonsWhenImageLoaded();
    }

    protected void applyTextColors() {
        questionEditText.setTextColor(textColor);
        questionEditText.setHintTextColor(hintColor);
        // A zero-radius transparent shadow removes the shadow that applyImageTextColors adds over
        // media.
        questionEditText.setShadowLayer(0,0,0,Color.TRANSPARENT);
        remainingCharsView.setTextColor(remainingCharsColor);
        remainingCharsView.setShadowLayer(0,0,0,Color.TRANSPARENT);
    }

    protected OnTextChangedListener getDummyTextChangedListener() {
        return new DummyTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public String getQuestion(){
    	return questionEditText.getText().toString();
    }

    public int getQuestionCharacterLimit(){
        return characterLimit;
    }

    @Override
    protected View getQuestionView() {
        // The field is only assigned here, so questionEditText is null until this hook has run.
        questionEditText = (EditText) QuestionEditView.inflate(getContext(), R.layout.question_edit_view, null);
        return questionEditText;
    }

    public int getRemainingChars(){
        // For example, a limit of 134 with 100 characters typed gives 34.
        return characterLimit - questionEditText.length();
    }

    protected void applyImageTextColors() {
        questionEditText.setTextColor(imageTextColor);
        // A 1.5px black shadow offset 2px down keeps the text readable on top of an image or
        // video.
        questionEditText.setShadowLayer(1.5F, 0, 2, Color.BLACK);
        questionEditText.setHintTextColor(imageHintColor);
        remainingCharsView.setTextColor(imageRemainingCharsColor);
        remainingCharsView.setShadowLayer(1.5F, 0, 2, Color.BLACK);
    }

    public void hideButtons() {
        mediaButton.setVisibility(View.GONE);
        deleteMediaButton.setVisibility(View.GONE);
        buttonsHidden = true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false when no listener is set, so the EditText keeps its default handling of the
        // action.
        return editorActionListener != null && editorActionListener.onEditorAction(v, actionId, event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter is updated before the listener runs, so the listener sees it already
        // current. The listener receives the whole text, not only the changed part.
        remainingCharsView.setText(getRemainingCharsAsString());
        textChangedListener.OnTextChanged(s.toString());
    }

    public void setImageQuestionHintColor(int color) {
        applyImageHintColor(color);
        hintColorSet = true;
    }

    public void setImageQuestionTextColor(int color) {
        imageTextColor = color;
        questionEditText.setTextColor(imageTextColor);
    }

    public void setMediaOption(MediaOption mediaOption){
        this.mediaOption = mediaOption;
        updateMediaIcon();
    }

    private void updateMediaIcon(){
        // Switching on a null mediaOption throws NullPointerException, so mediaOption must be set
        // before setupQuestionView or setMediaOption runs this.
        switch (mediaOption){
            case IMAGE:
                // Image and video both fall back to the platform camera icon when no custom
                // drawable came from the attributes.
                setMediaButtonImage(imageDrawable, android.R.drawable.ic_menu_camera);
                break;
            case VIDEO:
                setMediaButtonImage(videoDrawable, android.R.drawable.ic_menu_camera);
                break;
            default:
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener editorActionListener){
    	this.editorActionListener = editorActionListener;
    }
    
    public void setOnSelectMediaListener(OnSelectMediaListener listener){
    	onSelectMediaListener = listener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        textChangedListener = listener;
    }

    @Override
    public void setQuestion(String text){
        questionEditText.setText(text);
    }

    public void setQuestionCharacterLimit(int characterLimit) {
        this.characterLimit = characterLimit;
        // setFilters replaces the whole filter array, so any other input filter on the EditText is
        // dropped.
        questionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.characterLimit)});
        // A new limit does not change the text and fires no text event, so the counter is
        // refreshed here by hand.
        remainingCharsView.setText(getRemainingCharsAsString());
    }

    public void setQuestionHintColor(int color) {
        hintColor = color;
        questionEditText.setHintTextColor(hintColor);

        // Until setImageQuestionHintColor is called, the over-media hint color follows the plain
        // hint color.
        if (!hintColorSet) {
            applyImageHintColor(color);
        }
    }

    public void setQuestionTextColor(int color) {
        textColor = color;
        questionEditText.setTextColor(textColor);
    }

    @Override
    public void setQuestionTextSize(int size) {
        questionEditText.setTextSize(size);
    }

    @Override
    public void setTextTypeFace(Typeface typeFace) {
        questionEditText.setTypeface(typeFace);
    }

    @Override
    public void setTextTypeFace(String typeFace) {
        questionEditText.setTypeface(Typefaces.get(getContext(), typeFace));
    }

    public void showButtonWhenImageNotLoaded() {
        // buttonsHidden takes priority, so once buttons are hidden a failed load cannot make them
        // visible again.
        if (buttonsHidden) hideButtons();
        else {
            mediaButton.setVisibility(View.VISIBLE);
            mediaButton.setBackgroundResource(R.drawable.background_question_button);
            deleteMediaButton.setVisibility(View.GONE);
        }
    }

    public void showButtonsWhenImageLoaded() {
        if(buttonsHidden) {
            hideButtons();
            return;
        }
        // With both buttons showing, they get left and right backgrounds so they read as one
        // joined pair. With only delete, it takes the full single-button shape.
        if (!onlyDeleteShown) {
            mediaButton
                    .setBackgroundResource(R.drawable.background_question_left_button);
            deleteMediaButton
                    .setBackgroundResource(R.drawable.background_question_right_button);
        } else {
            mediaButton.setVisibility(View.GONE);
            deleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
        }
        // The media button's visibility is not changed on this branch, so it keeps whatever state
        // it had before.
        deleteMediaButton.setVisibility(VISIBLE);
    }

    public void showMediaButtons() {
        onlyDeleteShown = false;
        if (!buttonsHidden) mediaButton.setVisibility(View.VISIBLE);
        // The backgrounds are updated even while the buttons are hidden, so the pair already has
        // the right shapes if they are shown later.
        mediaButton.setBackgroundResource(R.drawable.background_question_left_button);
        deleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
    }

    public void showOnlyDelete() {
        onlyDeleteShown = true;
        mediaButton.setVisibility(View.GONE);
        deleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setupQuestionView() {
        super.setupQuestionView();
        // Uses the limit read by readAttributes; setQuestionCharacterLimit installs a new filter
        // when the limit changes later.
        questionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterLimit)});
        questionEditText.setSingleLine(false);
        updateMediaIcon();

        if(deleteDrawable != null){
            deleteMediaButton.setImageDrawable(deleteDrawable);
        } else {
            deleteMediaButton.setImageResource(android.R.drawable.ic_menu_delete);
        }
        mediaButton.setOnClickListener(new MediaButtonClickListener(this));
        deleteMediaButton.setOnClickListener(new DeleteMediaClickListener(this));

        // Set directly because the text watcher is added only below, and it reports changes rather
        // than the starting state.
        remainingCharsView.setText(getRemainingCharsAsString());
        // A size of 0 is the readAttributes default and means no size attribute was given, so the
        // base size is kept.
        if (questionTextSize > 0) setQuestionTextSize(questionTextSize);
        if (!TextUtils.isEmpty(questionFontFamily)) setTextTypeFace(questionFontFamily);

        // The listeners are attached last, after the view is configured.
        questionEditText.addTextChangedListener(this);
        questionEditText.setOnEditorActionListener(this);
        // Starts in the no-media layout until a load callback picks another one.
        showButtonWhenImageNotLoaded();
    }

    @Override
    protected void readAttributes(AttributeSet attrs) {
        // With null attributes nothing is read, including in the base class, so fields keep the
        // values set by the constructor.
        if (attrs != null) {
            super.readAttributes(attrs);
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                    attrs, com.drabenex.triviacommon.R.styleable.QuestionEditView, 0, 0);
            this.deleteDrawable = typedArray.getDrawable(4);
            this.imageDrawable = typedArray.getDrawable(5);
            this.videoDrawable = typedArray.getDrawable(6);
            this.questionTextSize = typedArray.getDimensionPixelSize(11, 0);
            this.questionFontFamily = typedArray.getString(10);
            this.textColor = typedArray.getInt(3, Color.BLACK);
            this.imageTextColor = typedArray.getInt(2, Color.WHITE);
            this.remainingCharsColor = typedArray.getInt(7, Color.BLACK);
            // Falls back to textColor, so textColor must be read first, on the line above. With no
            // attribute for it, the over-media counter uses the plain text color.
            this.imageRemainingCharsColor =
                    typedArray.getInt(8, textColor);
            this.hintColor = typedArray.getInt(0, Color.GRAY);
            // Likewise falls back to hintColor, which is read just before; by default both end up
            // Color.GRAY.
            this.imageHintColor = typedArray.getInt(1, hintColor);
            this.characterLimit = typedArray.getInt(9,
                    134);
            // The TypedArray is recycled once all values have been copied into fields.
            typedArray.recycle();
        }
    }

    @Override
    protected void resetMediaOption() {
        super.resetMediaOption();
        // After the base reset, the media option defaults to IMAGE here.
        mediaOption = MediaOption.IMAGE;
    }

    @Override
    protected void inflateButtonLayer() {
        super.inflateButtonLayer();
        View layer = QuestionEditView.inflate(getContext(), R.layout.question_layer_edit, null);
        layer.setOnTouchListener(new LayerTouchListener(this));

        // These lookups must run before any color or button method, because those methods use
        // these fields directly.
        remainingCharsView = (TextView) layer.findViewById(R.id.remaing_character);
        mediaButton = (ImageButton) layer.findViewById(R.id.media_button);
        deleteMediaButton = (ImageButton) layer.findViewById(R.id.delete_media_button);

        addButtonLayer(layer);
    }

    private void setMediaButtonImage(Drawable drawable, int idIcon) {
        if(drawable != null){
            mediaButton.setImageDrawable(drawable);
        } else {
            mediaButton.setImageResource(idIcon);
        }
    }

    private void applyImageHintColor(int color) {
        imageHintColor = color;
        questionEditText.setHintTextColor(imageHintColor);
    }

    public interface OnTextChangedListener {
        void OnTextChanged(String text);
    }

    public interface OnSelectMediaListener{
        void onMediaOptionSelected(MediaOption mediaOption);
        void onImageRemoved();
    }
}
