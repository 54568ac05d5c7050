/*
 * Draws one power-up button with its name, image and coin cost, and reports taps to a Callback.
 * The constructor inflates the layout and wires the listeners; bind then fills it for a given
 * power-up and cost, and disable, setFreeMode and the animations change it afterwards. The jump
 * animator is kept in a field so a tap or disable can cancel it.
 */
package com.drabenex.preguntados.ui.game.question.powerups;

import android.animation.Animator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.tools.widget.CustomFontTextView;

public class QuestionPowerUpView extends RelativeLayout {

    private ImageView tokenImage;
    private ImageView mPowerUpImage;
    private TextView mPowerUpCostText;
    private CustomFontTextView mPowerUpName;
    private Callback mCallbacks;
    private PowerUp powerUp;
    private View mPowerUpButton;
    /**
     * Holds only the animator from the latest startJumpAnimation call, which is the one
     * cancelAnimation stops.
     */
    private Animator rightAnswerAnimator;

    public QuestionPowerUpView(Context context) {
        super(context);
        initViews(context);
    }

    public QuestionPowerUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void applyGrayscale(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the image's colours to greys while keeping its brightness.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    public void bind(final PowerUp powerUp, int cost) {
        // bind must run before any tap, since notifyPowerUpClick passes this stored power-up,
        // which is null until then.
        this.powerUp = powerUp;
        mPowerUpName.setText(getResources().getString(powerUp.getNameResource()));
        mPowerUpImage.setImageResource(powerUp.getImageResource());
        updateCost(cost);
        updateContentDescription(powerUp, cost);

    }

    public final void updateContentDescription(PowerUp powerUp, int cost) {
        String coin = getResources().getString(R.string.coin);
        // Only a cost above 1 uses the plural word, so costs 0 and 1 both read with the singular.
        if (cost > 1) {
            coin = getResources().getString(R.string.coin_plural);
        }

        String powerUpDescription = formatDescription(powerUp, cost, coin);
        setContentDescription(powerUpDescription);
    }

    public final void hideCost() {
        mPowerUpCostText.setVisibility(GONE);
        tokenImage.setVisibility(GONE);
    }

    public final void configureLayoutParams() {
        // Fixed height with weight 1, so in the bar's LinearLayout the power-up views share the
        // spare width equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.power_up_height_question), 1f);
        setLayoutParams(layoutParams);
    }

    public PowerUp getPowerUp() {
        return powerUp;
    }

    public final void updateCost(int cost) {
        // A cost of 0 or less hides both the number and the token image instead of showing 0.
        if (hasCost(cost)) {
            setCostText(cost);
        } else {
            hideCost();
        }
    }

    public final void setCostText(int cost) {
        mPowerUpCostText.setText(String.valueOf(cost));
    }

    public void disable(boolean greyedOut) {
        cancelAnimation();
        // Setting a click listener makes a view clickable again, so calling
        // setPowerUpButtonListener after this re-enables the button.
        mPowerUpButton.setClickable(false);
        // The name label loses its listener entirely rather than being marked unclickable.
        mPowerUpName.setOnClickListener(null);
        if (greyedOut) {
            applyGrayscale(tokenImage);
            applyGrayscale(mPowerUpImage);
        }
    }

    public final String formatDescription(PowerUp powerUp, int cost, String coin) {
        // Joins name, cost and coin word with single spaces, e.g. the power-up's name, then 3,
        // then the plural word.
        return String.format("%s %s %s", getResources().getString(powerUp.getNameResource()), String.valueOf(cost), coin);
    }

    public final boolean hasCost(int cost) {
        return cost > 0;
    }

    public void cancelAnimation() {
        if (rightAnswerAnimator != null) {
            rightAnswerAnimator.cancel();
        }
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.view_game_question_power_up, this);
        setClipChildren(false);
        mPowerUpName = findViewById(R.id.power_up_name);
        mPowerUpImage = findViewById(R.id.power_up_image);
        mPowerUpCostText = findViewById(R.id.power_up_cost_textview);
        mPowerUpButton = findViewById(R.id.power_up_button);
        tokenImage = findViewById(R.id.token);
        configureLayoutParams();
        setupViews();

    }

    public final void onPowerUpButtonClick(View view) {
        notifyPowerUpClick();
    }

    public final void onPowerUpNameClick(View view) {
        notifyPowerUpClick();
    }

    public final void notifyPowerUpClick() {
        // Any running jump animation stops before the callback is told; with no callback set, the
        // tap only stops it.
        cancelAnimation();
        if (mCallbacks != null) {
            mCallbacks.onPowerUpClick(powerUp);
        }
    }

    public void setupViews() {
        mPowerUpButton.setBackgroundColor(getResources().getColor(R.color.grayVeryLight));
        // The inner button is kept out of accessibility so the outer view, with the description
        // set in bind, is what gets announced.
        ViewCompat.setImportantForAccessibility(mPowerUpButton, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        setPowerUpButtonListener();
        setPowerUpNameListener();
    }

    public void startJumpAnimation() {
        rightAnswerAnimator = PowerUpAnimation.jumpAnimator(mPowerUpImage, getContext());
        // setTarget ties the animator to mPowerUpImage before it starts.
        rightAnswerAnimator.setTarget(mPowerUpImage);
        rightAnswerAnimator.start();
    }

    public void setCallback(Callback mCallbacks) {
        this.mCallbacks = mCallbacks;
    }

    public void setFreeMode() {
        // Hides the same two views as hideCost.
        mPowerUpCostText.setVisibility(GONE);
        tokenImage.setVisibility(GONE);
    }

    public void setPowerUpButtonListener() {
        mPowerUpButton.setOnClickListener(powerUpButton -> onPowerUpButtonClick(powerUpButton));
    }

    public void setPowerUpNameListener() {
        mPowerUpName.setOnClickListener(powerUpName -> onPowerUpNameClick(powerUpName));
    }

    public void startPowerUpAnimation(Animation animation) {
        mPowerUpImage.startAnimation(animation);
    }

    public interface Callback {
        void onPowerUpClick(PowerUp powerUp);
    }
}
