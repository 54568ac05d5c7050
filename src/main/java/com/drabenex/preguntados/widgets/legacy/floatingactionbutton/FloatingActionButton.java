/*
 * Draws an image button on a circular coloured background that switches to a pressed colour while
 * touched, in a normal or mini size. Style attributes are read first; refreshDrawables then builds
 * the state-list background, the padding and, through applyBackground, the elevation, and each
 * colour, type or shadow setter runs it again. Before Lollipop the shadow is a drawable layered
 * under the circle, so the view grows by the shadow on each side and onMeasure pulls its margins
 * in to compensate. show and hide run animations whose listeners, together with mVisible, decide
 * visibility and clickability.
 */
package com.drabenex.preguntados.widgets.legacy.floatingactionbutton;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageButton;

import com.drabenex.preguntados.widgets.R;

public class FloatingActionButton extends AppCompatImageButton {

  /**
   * Icon edge in dp. refreshDrawables uses it to compute the padding that centres the image.
   */
  private static final int ICON_SIZE = 24;

  public static final int NORMAL = 0;
  public static final int MINI = 1;

  private int mNormalColor;
  private int mPressedColor;
  private Drawable mDrawable;
  /**
   * Any value other than NORMAL takes the mini dimensions wherever mType is tested.
   */
  private int mType = NORMAL;
  private boolean mShadow = true;
  private int mShadowSize;
  private Animation mHideAnimation;
  private Animation mShowAnimation;
  /**
   * True while the margins are pulled in by mShadowSize on each side. setMargin compares against
   * it so a repeated call does not shift the margins twice.
   */
  private boolean mMarginSet = false;
  /**
   * Requested visibility. It can be false while the view is still VISIBLE during a hide animation,
   * and the animation listeners read it to decide the final state.
   */
  private boolean mVisible;

  public FloatingActionButton(Context context) {
    this(context, null);
    init(context, null);
  }

  public FloatingActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  /**
   * With a pre-Lollipop shadow, the circle is inset by the shadow size on every side over the
   * shadow image. Its diameter therefore stays the button size, because getSize adds twice the
   * shadow to the view.
   */
  private Drawable createCircleDrawable(int color) {
    OvalShape shape = new OvalShape();
    ShapeDrawable circle = new ShapeDrawable(shape);
    circle.getPaint().setColor(color);
    Drawable drawable = circle;

    if (mShadow && !isLollipopOrLater()) {
      int shadowOffset = (int) getResources().getDimension(R.dimen.floatingactionbutton_shadow_size);
      Drawable shadow = getResources().getDrawable(mType == NORMAL ?
          R.drawable.actionbutton_shadow_normal : R.drawable.actionbutton_shadow_mini);
      LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shadow, drawable});
      layerDrawable.setLayerInset(1,
          shadowOffset,
          shadowOffset,
          shadowOffset,
          shadowOffset);
      drawable = layerDrawable;
    }

    return drawable;
  }

  /**
   * Converts using the display density. For example, 24 dip at density 2.0 gives 48 px.
   */
  private float dipToPixels(Context context, int dip) {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
  }

  /**
   * Determines if the button is allowed to be show a shadow or not.
   *
   * @return True if the shadow can be shown, false otherwise.
   */
  private boolean canShowShadow() {
    // Density below 1.5 disables the shadow, unless the screen layout is large or extra large.
    boolean result = getResources().getDisplayMetrics().density >= 1.5;

    int screenSize = getResources().getConfiguration().screenLayout &
        Configuration.SCREENLAYOUT_SIZE_MASK;

    // Allow shadow in tablets
    if ((screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE)
        || (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
      result = true;
    }

    return result;
  }

  /**
   * Scales by xdpi over DENSITY_DEFAULT (160) rather than by density. For example, an xdpi of 320
   * turns 6 dp into 12 px.
   */
  private int dpToPixels(int dp) {
    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
  }

  /**
   * Attributes must be read before refreshDrawables, which rejects a normal colour of 0.
   * mShadowSize must be set before it too, because getSize uses it. show and hide depend on the
   * two animations loaded at the end.
   */
  private void init(Context context, AttributeSet attrs) {
    if (attrs != null) {
      readStyleAttributes(context, attrs);
    }

    mVisible = getVisibility() == View.VISIBLE;
    mShadowSize = (int) getResources().getDimension(R.dimen.floatingactionbutton_shadow_size);
    refreshDrawables();
    setShowAnimationResId(R.anim.floatingactionbutton_show_animation);
    setHideAnimationResId(R.anim.floatingactionbutton_hide_animation);
  }

  private boolean isJellyBeanOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
  }

  private boolean isLollipopOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  /**
   * Before Lollipop with a shadow, the view adds the shadow on both sides. For example, a 56 px
   * button with a 4 px shadow measures 64 px.
   */
  private int getSize() {
    int result = (int) getResources().getDimension(mType == NORMAL ? R.dimen
        .floatingactionbutton_normal_size : R.dimen
        .floatingactionbutton_mini_size);

    if (mShadow && !isLollipopOrLater()) {
      result += mShadowSize * 2;
    }

    return result;
  }

  /**
   * A missing colour attribute reads as 0, so a missing eterNormalColor makes refreshDrawables
   * throw InflateException. The shadow attribute is only honoured when canShowShadow allows it.
   * The array is recycled even if reading fails.
   */
  private void readStyleAttributes(Context context, AttributeSet attrs) {
    TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
        R.styleable.FloatingActionButton, 0, 0);
    if (array != null) {
      try {
        mNormalColor = array.getColor(R.styleable.FloatingActionButton_eterNormalColor, 0);
        mPressedColor = array.getColor(R.styleable.FloatingActionButton_eterPressedColor, 0);
        mType = array.getInt(R.styleable.FloatingActionButton_eterType, NORMAL);

        if (canShowShadow()) {
          mShadow = array.getBoolean(R.styleable.FloatingActionButton_eterShadow, true);
        } else {
          mShadow = false;
        }
      } finally {
        array.recycle();
      }
    }
  }

  /**
   * On Lollipop the shadow is elevation, which is 0 when disabled. From Jelly Bean to Lollipop
   * only the background is set. Below Jelly Bean this method applies nothing.
   */
  private void applyBackground() {
    if (isLollipopOrLater()) {
      float elevation = 0;
      if (mShadow) {
        elevation = getResources().getDimension(R.dimen.floatingactionbutton_elevation);
      }
      setElevation(elevation);
      setBackground(mDrawable);
    } else if (isJellyBeanOrLater()) {
      setBackground(mDrawable);
    }
  }

  /**
   * The pressed colour falls back to the normal one when it is 0.
   */
  private void refreshDrawables() {
    if (mNormalColor == 0) {
      throw new InflateException("You must specify a eterNormalColor attribute");
    }

    if (mPressedColor == 0) {
      mPressedColor = mNormalColor;
    }

    StateListDrawable states = new StateListDrawable();
    // StateListDrawable picks the first matching entry. The empty state set matches everything, so
    // it must come after the pressed entry.
    states.addState(new int[]{android.R.attr.state_pressed}, createCircleDrawable(mPressedColor));
    states.addState(new int[]{}, createCircleDrawable(mNormalColor));
    mDrawable = states;
    applyBackground();

    float iconSize = dipToPixels(getContext(), ICON_SIZE);
    // Centres the icon by padding. For example, a size of 112 px and an icon of 48 px give an
    // offset of 32 px on each side.
    int offset = (int) Math.abs(getSize() - iconSize) / 2;
    setPadding(offset, offset, offset, offset);
    setAdjustViewBounds(true);
    setScaleType(ScaleType.FIT_CENTER);
  }

  /**
   * true pulls every margin in by mShadowSize, so the visible circle keeps the position the
   * margins give it. false restores them. For example, a 16 px margin with a 4 px shadow becomes
   * 12 px, and then 16 px again.
   */
  private void setMargin(boolean adjustMargin) {
    // Avoid change the layout, setting again the same state should not have any effect.
    if (mMarginSet == adjustMargin) {
      return;
    }

    int factor = adjustMargin ? 1 : -1;

    // Margins are only changed for MarginLayoutParams, but mMarginSet still ends up holding the
    // requested state.
    if (getLayoutParams() instanceof MarginLayoutParams) {
      MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
      params.setMargins(params.leftMargin - mShadowSize * factor, params.topMargin - mShadowSize *
              factor, params.rightMargin - mShadowSize * factor,
          params.bottomMargin - mShadowSize * factor);
      requestLayout();
      mMarginSet = true;
    }
    mMarginSet = adjustMargin;
  }

  public int getNormalColor() {
    return mNormalColor;
  }

  public int getPressedColor() {
    return mPressedColor;
  }

  public int getType() {
    return mType;
  }

  /**
   * Acts only while VISIBLE. Clearing mVisible first lets the hide listener make the view
   * invisible at the end. The animation starts only when neither animation is in progress.
   */
  public void hide() {
    if (getVisibility() == VISIBLE) {
      mVisible = false;
      if ((!mHideAnimation.hasStarted() || mHideAnimation.hasEnded())
          && (!mShowAnimation.hasStarted() || mShowAnimation.hasEnded())) {
        startAnimation(mHideAnimation);
      }
    }
  }

  public boolean isShadow() {
    return mShadow;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The measure specs are ignored: the view is always a square of getSize pixels.
    int size = getSize();

    if (!isLollipopOrLater()) {
      if (mShadow) {
        setMargin(true);
      } else {
        setMargin(false);
      }
    }

    setMeasuredDimension(size, size);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // getHitRect is in parent coordinates, so subtracting getLeft and getTop gives the centre in
    // view coordinates. x and y are then the touch offset from that centre.
    Rect bounds = new Rect();
    getHitRect(bounds);
    float x = event.getX() - (bounds.centerX() - getLeft());
    float y = event.getY() - (bounds.centerY() - getTop());

    // Half the button dimension plus 6 dp of slack around the circle.
    float radius =
        getResources().getDimension(mType == NORMAL ? R.dimen
            .floatingactionbutton_normal_size
            : R.dimen.floatingactionbutton_mini_size) / 2 + dpToPixels(6);

    boolean isIn = x * x + y * y < radius * radius;

    // Only a down outside the circle is refused, and returning false keeps the rest of that
    // gesture away from this view. Once a down is accepted, the later events go to the normal
    // handling.
    if (event.getAction() == MotionEvent.ACTION_DOWN && !isIn) {
      return false;
    } else {
      return super.onTouchEvent(event);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // If a hide was requested, mVisible is set back to true so that hide passes its checks and
    // runs again. This happens only while the view is still VISIBLE.
    if (!mVisible) {
      mVisible = true;
      hide();
    }
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  public void setHideAnimationResId(int resId) {
    Animation anim = AnimationUtils.loadAnimation(getContext(), resId);
    // A null animation leaves the previous hide animation and its listener in place.
    if (anim != null) {
      mHideAnimation = anim;
      mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // At the end of the hide animation the button becomes invisible and unclickable, unless
          // show was requested meanwhile. The animation is then cleared so the view is not held
          // in its final animated frame.
          if (!mVisible) {
            setClickable(false);
            setVisibility(View.INVISIBLE);
          }
          clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    }
  }

  /**
   * Unchanged values skip the rebuild. Setting 0 makes refreshDrawables throw InflateException.
   */
  public void setNormalColor(int normalColor) {
    if (normalColor != mNormalColor) {
      mNormalColor = normalColor;
      refreshDrawables();
    }
  }

  public void setNormalColorResId(int resId) {
    setNormalColor(getResources().getColor(resId));
  }

  /**
   * A pressed colour of 0 makes refreshDrawables reuse the normal colour.
   */
  public void setPressedColor(int pressedColor) {
    if (pressedColor != mPressedColor) {
      mPressedColor = pressedColor;
      refreshDrawables();
    }
  }

  public void setPressedColorResId(int resId) {
    setPressedColor(getResources().getColor(resId));
  }

  /**
   * Sets the button to show it with the shadow. If the shadow cannot be shown the shadow will be
   * ignored.
   *
   * @param hasShadow True if you wish the button to see it with shadow, false otherwise.
   */
  public void setShadow(boolean hasShadow) {
    // Where canShowShadow is false, the call is ignored and mShadow keeps its value.
    if (canShowShadow()) {
      mShadow = hasShadow;
      refreshDrawables();
    }
  }

  public void setShowAnimationResId(int resId) {
    Animation anim = AnimationUtils.loadAnimation(getContext(), resId);
    if (anim != null) {
      mShowAnimation = anim;
      mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          // The view becomes visible when the animation starts, so the animation can be seen.
          setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          setClickable(true);
          clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    }
  }

  /**
   * NORMAL picks the normal size. Every other value uses the mini size and shadow.
   */
  public void setType(int type) {
    if (type != mType) {
      mType = type;
      refreshDrawables();
    }
  }

  public void show() {
    // Also runs while VISIBLE if a hide is pending. The button becomes clickable at once. If a
    // hide animation is still running, no show animation starts, but mVisible being true keeps the
    // hide listener from making the view invisible.
    if (getVisibility() != VISIBLE || !mVisible) {
      mVisible = true;
      setClickable(true);
      if ((!mShowAnimation.hasStarted() || mShowAnimation.hasEnded())
          && (!mHideAnimation.hasStarted() || mHideAnimation.hasEnded())) {
        startAnimation(mShowAnimation);
      }
    }
  }
}
