/*
 * Draws two slightly rotated, rounded cards in the gray_very_very_light color behind a question
 * container, so the view looks like a small stack of cards, and adds a gradient band from
 * black_alpha_50 to transparent along the bottom edge. Construction inflates a fixed container
 * layout into this view, then inflates the subclass's layout, chosen by
 * getResourceInsideQuestionContainer, into the card_question_container child. onSizeChanged
 * derives the band's padding from the width. onDraw paints the cards before the children are
 * drawn, so the question content sits on top. The cards can be switched off through an XML
 * attribute or setShowBackgroundCards, which also sets up the paint when switching them on.
 */
package com.drabenex.triviacommon.question;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.widget.RoundedCornerRelativeLayout;

public abstract class CardsView extends RelativeLayout {

    /**
     * Sizes are fractions of the view's width or height, so the stack scales with the view; for
     * example, a 1000 px wide view gets a corner radius of (int) 19.2 = 19 px.
     */
    private static final float BORDER_RADIUS_MULTIPLIER = 0.0192f;
    private static final float HEIGHT_MULTIPLIER = 0.008085f;
    private static final float WIDTH_MULTIPLIER = 0.008745f;
    private static final float FIRST_CARD_LEFT_PADDING_MULTIPLIER = 0.02f;
    private static final float FIRST_CARD_HEIGHT_MULTIPLIER = 0.94f;
    /**
     * Angles are in degrees; the two cards lean in opposite directions.
     */
    private static final float FIRST_CARD_ROTATION_ANGLE = 2.1f;
    private static final float SECOND_CARD_RIGHT_PADDING_MULTIPLIER = 0.06f;
    private static final float SECOND_CARD_WIDTH_MULTIPLIER = 0.98f;
    private static final float SECOND_CARD_ROTATION_ANGLE = -2.1f;
    private static final float PADDING_PROPORTIONAL_MULTIPLIER = 0.013f;

    /**
     * Field initializers run before the constructor body, so this paint already exists when
     * initView hands it to setupPaint.
     */
    protected Paint mBackgroundPaint = new Paint();
    /**
     * Holds each card's bounds in turn; drawCardBackgrounds sets it before every draw, so its
     * value between draws means nothing.
     */
    protected RectF mBackgroundDrawingRect = new RectF();
    protected boolean mShowBackgroundCards = true;
    // Container that holds the question content
    RoundedCornerRelativeLayout cardQuestionContainer;
    /**
     * Stays 0 until the first onSizeChanged, then becomes 1.3% of the width, for example 13 px at
     * 1000 px; the bottom band is three of these tall.
     */
    private float padding;


    public CardsView(final Context context) {
        super(context);
        // Clears the willNotDraw flag that ViewGroups start with, so onDraw runs for this view.
        setWillNotDraw(false);
        initView(null);
    }

    public CardsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);

    }


    public CardsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CardsView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    /**
     * Returns the same canvas it was given, so onDraw can pass the result straight to super. The
     * first card spans 2% to 100% of the width and 0% to 94% of the height; the second spans 0% to
     * 98% of the width and 6% to 100% of the height. At 1000 px wide, padding is 13 px, so the
     * gradient covers the bottom 39 px, inset 13 px on each side.
     */
    public final Canvas drawCardBackgrounds(final Canvas canvas) {
        final Path path = new Path();
        final Paint gradientPainter = new Paint();
        final int radius = (int) (getWidth() * BORDER_RADIUS_MULTIPLIER);

        mBackgroundDrawingRect.set(getWidth() * FIRST_CARD_LEFT_PADDING_MULTIPLIER, 0, getWidth(), getHeight() * FIRST_CARD_HEIGHT_MULTIPLIER);
        drawRotatedRoundRect(canvas, mBackgroundDrawingRect, mBackgroundPaint, FIRST_CARD_ROTATION_ANGLE, radius);

        mBackgroundDrawingRect.set(0, getHeight() * SECOND_CARD_RIGHT_PADDING_MULTIPLIER, getWidth() * SECOND_CARD_WIDTH_MULTIPLIER, getHeight());
        drawRotatedRoundRect(canvas, mBackgroundDrawingRect, mBackgroundPaint, SECOND_CARD_ROTATION_ANGLE, radius);
        // The shader runs vertically from the band's top to the view's bottom; CLAMP holds the end
        // colors beyond that span.
        gradientPainter.setShader(new LinearGradient(0, getHeight() - (3 * padding), 0, getHeight(), ContextCompat.getColor(getContext(), R.color.black_alpha_50), Color.TRANSPARENT, Shader.TileMode.CLAMP));
        path.addRect(padding, getHeight() - (3 * padding), getWidth() - padding, getHeight(), Path.Direction.CW);
        canvas.drawPath(path, gradientPainter);

        return canvas;
    }

    /**
     * Rotation is about the canvas origin, the view's top-left corner, not about the rectangle's
     * center, so points farther from that corner shift most. save and restore keep the rotation
     * out of later drawing.
     */
    public final void drawRotatedRoundRect(final Canvas canvas, final RectF rect, final Paint paint, final float rotation,
                                     final int radius) {
        final Path path = new Path();

        path.addRoundRect(rect, radius, radius, Path.Direction.CW);

        canvas.save();
        canvas.rotate(rotation);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    public final void inflateQuestionContainer() {
        // card_question_container exists only after initView's first inflate, so this must follow
        // it.
        inflate(getContext(), getResourceInsideQuestionContainer(), (RelativeLayout) findViewById(R.id.card_question_container));
    }

    /**
     * Runs from every constructor, before any subclass constructor body, so subclass overrides and
     * getResourceInsideQuestionContainer run before the subclass's own field initializers.
     */
    public void initView(final AttributeSet attrs) {
        inflate(getContext(), R.layout.question_card_container_layout, this);

        if (attrs != null) {
            // Reads the show-cards flag, defaulting to true; the TypedArray is recycled once the
            // flag is read.
            TypedArray attributes = getContext().getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.CardView, 0, 0);
            mShowBackgroundCards = attributes.getBoolean(R.styleable.CardView_eterShowBackgroundCards, true);
            attributes.recycle();
            // cardQuestionContainer is assigned only on this path, that is, when attributes were
            // supplied.
            cardQuestionContainer = findViewById(R.id.card_question_container);
        }
        if(mShowBackgroundCards) {
            // If the cards are off at construction, the paint is set up when the cards are
            // enabled later.
            setupPaint(mBackgroundPaint);
        }
        // A transparent background leaves only the drawn cards and children visible.
        setBackgroundResource(R.color.transparent);
        inflateQuestionContainer();
    }

    public abstract @LayoutRes int getResourceInsideQuestionContainer();

    public boolean isShowBackgroundCards() {
        return mShowBackgroundCards;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // Either branch hands super the same canvas object; the branch only decides whether the
        // cards are painted first.
        super.onDraw(mShowBackgroundCards ? drawCardBackgrounds(canvas) : canvas);
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // padding depends only on the width, so a height-only change recomputes the same value.
        if (w != oldw || h != oldh) {
            padding = w * PADDING_PROPORTIONAL_MULTIPLIER;
        }
    }

    /**
     * Nothing here calls invalidate, so the change appears on the next redraw.
     */
    public void setShowBackgroundCards(final boolean showDecks) {
        mShowBackgroundCards = showDecks;
        if (showDecks) {
            setupPaint(mBackgroundPaint);
        }
    }

    /**
     * Fill style with anti-aliasing keeps the rotated edges smooth.
     */
    public void setupPaint(final Paint painter) {
        painter.setStyle(Style.FILL);
        painter.setColor(getResources().getColor(R.color.gray_very_very_light));
        painter.setAntiAlias(true);
        painter.setFilterBitmap(true);
        painter.setDither(true);
    }
}
