/*
 * A custom ConstraintLayout for composing a quiz question: a multi-line text field with a live
 * remaining-character counter, plus an optional picture shown either full width or as a rounded
 * inset, with a media button and a delete button. Construction reads styling attributes, inflates
 * and binds the child views, then wires the input filter, listeners and initial button state, in
 * that order. Text edits flow through this view's TextWatcher to the counter and to an
 * OnTextChangedListener. Images arrive through a Glide load or directly as a bitmap and are routed
 * by aspect ratio. The onlyDelete and buttonsHidden flags are shared by every method that changes
 * button visibility or backgrounds.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabenex.preguntados.R;
import com.drabenex.triviacommon.question.MediaOption;
import com.drabenex.triviacommon.util.TriviaCommonUtil;
import com.drabenex.triviacommon.util.Typefaces;
import com.drabenex.triviacommon.widget.DrawableRounded;

public class NewQuestionEditView extends ConstraintLayout implements TextWatcher,
		TextView.OnEditorActionListener {

	/**
	 * Used by the one-argument constructor and as the fallback when the styled attributes give no
	 * limit.
	 */
	private static final int DEFAULT_QUESTION_CHARACTER_LIMIT = 134;
	/**
	 * Set by showOnlyDelete and cleared by showMediaButtons; when true, a loaded image shows the
	 * delete button alone with the single-button background.
	 */
	private boolean onlyDelete = false;
	/**
	 * Once the image hint color is set explicitly, setQuestionHintColor no longer copies the plain
	 * hint color into it.
	 */
	private boolean imageQuestionHintColorChanged = false;
	/**
	 * Sticky: nothing in this class sets it back to false, so every later show call hides both
	 * buttons again.
	 */
	private boolean buttonsHidden;

	/**
	 * Receives clicks from the two media buttons; it may stay null, and the click handlers then
	 * skip the callback.
	 */
	public interface OnSelectMediaListener {
		void onMediaOptionSelected( MediaOption mediaOption );

		void onImageRemoved();
	}

	public interface OnTextChangedListener {
		void OnTextChanged( String newText );
	}

	private EditText mQuestionEdit;
	private ImageButton mMediaButton;
	private ImageButton mDeleteMediaButton;
	private TextView mRemainingCharactersText;

	private Drawable mMediaImageDrawable;
	private Drawable mMediaVideoDrawable;
	private Drawable mDeleteDrawable;

	private int mQuestionCharacterLimit;

	private int mQuestionTextColor;
	private int mImageQuestionTextColor;

	private int mQuestionHintColor;
	private int mImageQuestionHintColor;

	private MediaOption mMediaOption;
	private OnSelectMediaListener mOnSelectMediaListener;
	private OnTextChangedListener mOnTextChangedListener;
	/**
	 * Optional delegate for editor actions from the text field; onEditorAction returns false when
	 * it is null.
	 */
	protected TextView.OnEditorActionListener editorActionListener;
	private int mDefaultQuestionCharacterTextColor;
	private int mDefaultImageQuestionCharacterTextColor;
	private boolean mIsVideo;
	protected ImageView mQuestionImage;
	protected ImageView mQuestionSimpleImage;
	protected int mTextSize;
	protected String mCustomFont;
	/**
	 * Only when this is true does a loaded bitmap trigger the screen-based image margins.
	 */
	protected boolean mDirtyLayout = false;

	/**
	 * Colors are set before init because readStyleAttributes does nothing for a null AttributeSet,
	 * so these values are the ones that remain.
	 */
	public NewQuestionEditView( Context context ) {
		super(context);
		mOnTextChangedListener = getDummyTextChangedListener();
		mQuestionCharacterLimit = DEFAULT_QUESTION_CHARACTER_LIMIT;
		mQuestionTextColor = Color.BLACK;
		mImageQuestionTextColor = Color.WHITE;
		mQuestionHintColor = Color.GRAY;
		init(null);
	}

	/**
	 * Colors and the character limit come only from the attributes here, and fall back to Java's
	 * zero defaults where an attribute is absent.
	 */
	public NewQuestionEditView( Context context, AttributeSet attrs ) {
		super(context, attrs);
		mOnTextChangedListener = getDummyTextChangedListener();
		init(attrs);
	}

	public NewQuestionEditView( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
		mOnTextChangedListener = getDummyTextChangedListener();
		init(attrs);
	}

	/**
	 * Stores and applies the hint color without marking it as explicitly chosen, so
	 * setQuestionHintColor can reuse this path.
	 */
	private void applyImageQuestionHintColor( int imageQuestionHintColor ) {
		mImageQuestionHintColor = imageQuestionHintColor;
		this.mQuestionEdit.setHintTextColor(mImageQuestionHintColor);
	}

	/**
	 * A themed drawable from the attributes takes priority over the platform icon resource.
	 */
	private void updateMediaButtonIcon(Drawable mediaDrawable, int defaultIconRes) {
		if ( mediaDrawable != null ) {
			this.mMediaButton.setImageDrawable(mediaDrawable);
		} else {
			this.mMediaButton.setImageResource(defaultIconRes);
		}
	}

	/**
	 * Compares the ratio to 16:9 with a 3% tolerance; 1920x1080 gives 0 difference and is wide,
	 * 1750x1000 gives 1.75/1.7778 = 0.984, a difference of about 0.016, and is wide, while
	 * 1600x1000 gives about 0.10 and is not. Callers must pass a positive height.
	 */
	private boolean isWideRatio( int width, int height ) {
		double ratio = (width * 1.0) / (height);
		double IDEAL_RATIO = 1.7777777777777777; // 16 : 9
		double MAX_RATIO_DIFF = 0.03;
		double difference = Math.abs(1 - ratio / IDEAL_RATIO);
		return difference < MAX_RATIO_DIFF;
	}

	private void adjustQuestionImageMargins() {
		if ( !mDirtyLayout ) {
			return;
		}
		// The margin scales inversely with screen width: a 1080 px wide screen gives 2.0, which is
		// then converted from dp to pixels.
		float unit = 2160.f / TriviaCommonUtil.getScreenSize(getContext()).x;
		int paddingHorizontal = (int) TriviaCommonUtil.convertDpToPixel(unit, getContext());

		// The cast requires the wide image view's parent in the inflated layout to be a
		// RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mQuestionImage
				.getLayoutParams();
		// Vertical margins are 70% of the horizontal one.
		layoutParams.setMargins(paddingHorizontal, (int) (0.7 * paddingHorizontal),
				paddingHorizontal, (int) (0.7 * paddingHorizontal));
		mQuestionImage.setLayoutParams(layoutParams);
	}

	private void clearSimpleImage() {
		this.mQuestionSimpleImage.setImageDrawable(null);
	}

	private void clearWideImage() {
		this.mQuestionImage.setImageDrawable(null);
	}

	/**
	 * Options other than IMAGE and VIDEO leave the current icon unchanged.
	 */
	private void updateMediaButtonForOption() {
		switch ( mMediaOption ) {
			case IMAGE:
				updateMediaButtonIcon(mMediaImageDrawable, android.R.drawable.ic_menu_camera);
				break;
			case VIDEO:
				updateMediaButtonIcon(mMediaVideoDrawable, android.R.drawable.ic_menu_camera);
				break;
			default:
				break;
		}
	}

	@NonNull
	private String getRemainingCharsAsString() {
		return String.valueOf(getRemainingChars());
	}

	/**
	 * Attributes must be read before setupListeners uses the limit, drawables, text size and font,
	 * and bindViews must run before any child view is touched.
	 */
	private void init( AttributeSet attrs ) {
		readStyleAttributes(attrs);
		bindViews();
		setupListeners();
	}

	/**
	 * Also runs the remaining-character and button-state setup once, so the counter and the media
	 * button's background are correct before the first edit or image.
	 */
	protected void setupListeners() {

		mQuestionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
				mQuestionCharacterLimit)});
		mQuestionEdit.setSingleLine(false);

		updateMediaButtonForOption();

		if ( mDeleteDrawable != null ) {
			this.mDeleteMediaButton.setImageDrawable(mDeleteDrawable);
		} else {
			this.mDeleteMediaButton.setImageResource(android.R.drawable.ic_menu_delete);
		}

		mMediaButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick( View v ) {
							if ( mOnSelectMediaListener != null ) {
								mOnSelectMediaListener.onMediaOptionSelected(mMediaOption);
							}
						}
					}
		);

		// The listener is told before the images are cleared, and the buttons then fall back to
		// the media-button-only state.
		mDeleteMediaButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick( View v ) {
							if ( mOnSelectMediaListener != null ) {
								mOnSelectMediaListener.onImageRemoved();
							}
							removeQuestionImage();
						}
					}
		);

		// Shows the full limit at start, since the field is still empty.
		mRemainingCharactersText.setText(getRemainingCharsAsString());

		// The attribute size is in pixels, so an absent attribute (0) leaves the layout's own
		// size.
		if ( mTextSize > 0 ) {
			mQuestionEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		}
		if ( !TextUtils.isEmpty(mCustomFont) ) {
			setTextTypeFace(mCustomFont);
		}

		// Registering after the initial counter update means the counter is refreshed from here on
		// by onTextChanged.
		mQuestionEdit.addTextChangedListener(NewQuestionEditView.this);
		mQuestionEdit.setOnEditorActionListener(this);
		showButtonCameraWhenImageNotLoaded();
	}

	/**
	 * Reads drawables, text size, font, colors and limit from the QuestionEditView styleable by
	 * index, each with a fallback, and recycles the array before returning.
	 */
	protected void readStyleAttributes( AttributeSet attrs ) {
		if ( attrs != null ) {
			TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs,
					com.drabenex.triviacommon.R.styleable.QuestionEditView, 0, 0);
			mDeleteDrawable = styledAttributes.getDrawable(4);
			mMediaImageDrawable = styledAttributes.getDrawable(5);
			mMediaVideoDrawable = styledAttributes.getDrawable(6);
			mTextSize = styledAttributes.getDimensionPixelSize(11, 0);
			mCustomFont = styledAttributes.getString(10);
			mQuestionTextColor = styledAttributes.getInt(3, mQuestionTextColor);
			mImageQuestionTextColor = styledAttributes.getInt(2, mImageQuestionTextColor);
			// Both character-color fallbacks use the regular question text color, not the image
			// text color.
			mDefaultQuestionCharacterTextColor = styledAttributes.getInt(7, mQuestionTextColor);
			mDefaultImageQuestionCharacterTextColor = styledAttributes.getInt(8, mQuestionTextColor);
			mQuestionHintColor = styledAttributes.getInt(0, mQuestionHintColor);
			// Without the attribute, the image hint follows the regular hint color.
			mImageQuestionHintColor = styledAttributes.getInt(1, mQuestionHintColor);
			mQuestionCharacterLimit = styledAttributes.getInt(9, DEFAULT_QUESTION_CHARACTER_LIMIT);
			styledAttributes.recycle();
		}
	}

	@Override
	public void afterTextChanged( Editable s ) {
	}

	/**
	 * Also resets the media option to IMAGE, so setupListeners shows the image icon unless
	 * setMediaOption changes it later.
	 */
	protected void bindViews() {
		mMediaOption = MediaOption.IMAGE;

		// Inflating with this view as the root attaches the layout's children to it and returns
		// this view, so rootView and this are the same.
		View rootView = ViewGroup.inflate(getContext(), R.layout.new_question_layer_edit, this);

		mQuestionImage = findViewById(R.id.suggest_question_image);
		mQuestionSimpleImage = findViewById(R.id.suggest_media_image_simple);
		mQuestionEdit = rootView.findViewById(R.id.suggest_question_edit);
		mMediaButton = rootView.findViewById(R.id.media_button);
		mDeleteMediaButton = rootView.findViewById(R.id.delete_media_button);
		mRemainingCharactersText = rootView.findViewById(R.id.remaing_character);
		// A touch anywhere focuses the text field and asks for the soft keyboard; returning false
		// lets the touch continue to normal handling.
		rootView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch( View view, MotionEvent event ) {
				mQuestionEdit.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(mQuestionEdit, InputMethodManager.SHOW_IMPLICIT);
				return false;
			}

		});
	}

	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
	}

	/**
	 * Clearing the text also fires onTextChanged, so the counter resets and the text listener
	 * receives an empty string.
	 */
	public void clear() {
		removeQuestionImage();
		mQuestionEdit.setText("");
	}

	/**
	 * A no-op default so onTextChanged can call the listener without a null check;
	 * setOnTextChangedListener must therefore be given a non-null listener.
	 */
	protected OnTextChangedListener getDummyTextChangedListener() {
		return new OnTextChangedListener() {
			@Override
			public void OnTextChanged( String newText ) {

			}

		};
	}

	public String getQuestion() {
		return mQuestionEdit.getText().toString();
	}

	public int getQuestionCharacterLimit() {
		return mQuestionCharacterLimit;
	}

	protected View getQuestionView() {
		return mQuestionEdit;
	}

	/**
	 * Limit minus current length, e.g. 134 − 34 = 100. The length filter stops new input past the
	 * limit, but lowering the limit below existing text makes this negative.
	 */
	public int getRemainingChars() {
		return mQuestionCharacterLimit - (mQuestionEdit.length());
	}

	/**
	 * Also sets the sticky flag so later image events keep both buttons hidden.
	 */
	public void hideButtons() {
		mMediaButton.setVisibility(View.GONE);
		mDeleteMediaButton.setVisibility(View.GONE);
		buttonsHidden = true;
	}

	public boolean isVideo() {
		return mIsVideo;
	}

	@Override
	public boolean onEditorAction( TextView v, int actionId, KeyEvent event ) {
		return editorActionListener != null
				&& editorActionListener.onEditorAction(v, actionId, event);
	}

	/**
	 * Runs on every edit, including setText calls, updating the counter before notifying the
	 * listener.
	 */
	@Override
	public void onTextChanged( CharSequence s, int start, int before, int count ) {
		mRemainingCharactersText.setText(getRemainingCharsAsString());
		mOnTextChangedListener.OnTextChanged(s.toString());
	}

	public void removeQuestionImage() {
		mQuestionImage.setImageDrawable(null);
		clearSimpleImage();
		showButtonCameraWhenImageNotLoaded();
	}


	/**
	 * Marks the image hint color as explicit so later plain hint changes leave it alone.
	 */
	public void setImageQuestionHintColor( int newImageQuestionHintColor ) {
		applyImageQuestionHintColor(newImageQuestionHintColor);
		imageQuestionHintColorChanged = true;
	}

	public void setImageQuestionTextColor( int imageQuestionTextColor ) {
		mImageQuestionTextColor = imageQuestionTextColor;
		mQuestionEdit.setTextColor(mImageQuestionTextColor);
	}

	/**
	 * Small or non-16:9 images are shown inset, with rounded corners and no cropping.
	 */
	protected void setImageSimple( Bitmap bitmap ) {
		this.mQuestionSimpleImage.setImageDrawable(DrawableRounded.fromBitmap(bitmap)
				.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.radius_question_card))
				.setScaleType(ImageView.ScaleType.CENTER_INSIDE));
	}

	protected void setImageWide( Bitmap bitmap ) {
		this.mQuestionImage.setImageBitmap(bitmap);
	}

	public void setIsVideo( boolean isVideo ) {
		mIsVideo = isVideo;
	}

	public void setMediaOption( MediaOption mediaOption ) {
		mMediaOption = mediaOption;
		updateMediaButtonForOption();
	}

	public void setOnEditorActionListener( TextView.OnEditorActionListener referenceListener ) {
		this.editorActionListener = referenceListener;
	}

	public void setOnSelectMediaListener( OnSelectMediaListener onSelectMediaListener ) {
		mOnSelectMediaListener = onSelectMediaListener;
	}

	public void setOnTextChangedListener( OnTextChangedListener listener ) {
		mOnTextChangedListener = listener;
	}

	public void setQuestion( String question ) {
		mQuestionEdit.setText(question);
	}

	/**
	 * Replaces the whole filter array with a new length filter; existing text is not trimmed, only
	 * further input is limited.
	 */
	public void setQuestionCharacterLimit( int characterLimit ) {
		mQuestionCharacterLimit = characterLimit;
		mQuestionEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
				mQuestionCharacterLimit)});
		mRemainingCharactersText.setText(getRemainingCharsAsString());
	}

	/**
	 * Propagates to the image hint color until setImageQuestionHintColor has been called.
	 */
	public void setQuestionHintColor( int newQuestionHintColor ) {
		mQuestionHintColor = newQuestionHintColor;
		mQuestionEdit.setHintTextColor(mQuestionHintColor);
		if (!imageQuestionHintColorChanged)
			applyImageQuestionHintColor(newQuestionHintColor);
	}

	/**
	 * Posting delays the load until after a pending layout pass, so the image view's size is often
	 * known and can cap the decoded bitmap.
	 */
	public void setQuestionImage( final String path ) {
		post(new Runnable() {
			@Override
			public void run() {
				try {
					RequestBuilder<Bitmap> requestBuilder = Glide
							.with(getContext()).asBitmap().load(path);

					// The size override is applied only for a measured view; otherwise Glide picks
					// the size.
					BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
					if ( mQuestionImage != null
							&& mQuestionImage.getWidth() > 0
							&& mQuestionImage.getHeight() > 0 ) {
						requestOptions = requestOptions.apply(RequestOptions.overrideOf(mQuestionImage.getWidth(),
								mQuestionImage.getHeight()));
					}

					// Both disk and memory caching are off, so each call decodes the file again.
					requestBuilder.apply(requestOptions
							.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
									.skipMemoryCache(true))
					).into(target);

				} catch ( IllegalArgumentException e ) {
					// Glide rejects some requests with this exception, such as a destroyed
					// activity; the image then simply does not appear.
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * One shared target for every load, so a new request on it replaces the previous one and only
	 * the latest result reaches setQuestionImageBitmap.
	 */
	private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {

		@Override
		public void onResourceReady( @NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition ) {
			setQuestionImageBitmap(bitmap);
		}

	};

	/**
	 * Null or zero-sized bitmaps are ignored, leaving the current image and buttons as they are.
	 */
	public void setQuestionImageBitmap( Bitmap bitmap ) {
		if ( bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 ) {
			adjustQuestionImageMargins();

			// Video stills always use the wide view; other images go wide only near 16:9. The
			// opposite view is cleared so just one image shows.
			if ( mIsVideo || isWideRatio(bitmap.getWidth(), bitmap.getHeight()) ) {
				clearSimpleImage();
				setImageWide(bitmap);
			} else {
				clearWideImage();
				setImageSimple(bitmap);
			}
			showButtonsWhenImageLoaded();
		}
	}

	public void setQuestionTextColor( int newQuestionTextColor ) {
		mQuestionTextColor = newQuestionTextColor;
		mQuestionEdit.setTextColor(mQuestionTextColor);
	}

	/**
	 * The unit here is scaled pixels, unlike the pixel size read from the attributes.
	 */
	public void setQuestionTextSize( int size ) {
		mQuestionEdit.setTextSize(size);
	}

	public void setTextTypeFace( Typeface typeface ) {
		mQuestionEdit.setTypeface(typeface);
	}

	/**
	 * Resolves a font by the source name through Typefaces, used for the font attribute in
	 * setupListeners.
	 */
	public void setTextTypeFace( String source ) {
		Typeface tf = Typefaces.get(getContext(), source);
		mQuestionEdit.setTypeface(tf);
	}

	/**
	 * State for no image: the media button gets the single-button background and the delete button
	 * is hidden.
	 */
	public void showButtonCameraWhenImageNotLoaded() {
		if ( buttonsHidden ) {
			hideButtons();
			return;
		}
		this.mMediaButton.setBackgroundResource(R.drawable.background_question_button);
		this.mDeleteMediaButton.setVisibility(View.GONE);
	}

	/**
	 * State for a loaded image: with onlyDelete only the delete button shows, otherwise the media
	 * and delete buttons share left and right backgrounds.
	 */
	public void showButtonsWhenImageLoaded() {
		if ( buttonsHidden ) {
			hideButtons();
			return;
		}
		if ( onlyDelete ) {
			this.mMediaButton.setVisibility(View.GONE);
			this.mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
		} else {
			this.mMediaButton.setBackgroundResource(R.drawable.background_question_left_button);
			this.mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
		}

		this.mDeleteMediaButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the media button again only when the buttons were not hidden, but still resets both
	 * backgrounds to the paired style.
	 */
	public void showMediaButtons() {
		onlyDelete = false;
		if ( !buttonsHidden ) this.mMediaButton.setVisibility(View.VISIBLE);
		this.mMediaButton.setBackgroundResource(R.drawable.background_question_left_button);
		this.mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_right_button);
	}

	/**
	 * Hides the media button immediately and makes later image loads show the delete button alone.
	 */
	public void showOnlyDelete() {
		onlyDelete = true;
		this.mMediaButton.setVisibility(View.GONE);
		this.mDeleteMediaButton.setBackgroundResource(R.drawable.background_question_button);
	}

}
