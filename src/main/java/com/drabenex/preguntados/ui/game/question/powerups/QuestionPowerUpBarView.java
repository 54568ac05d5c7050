/*
 * Shows a row of power-up buttons with the player's coin balance and tells a listener which
 * power-up was tapped. Each PowerUp maps to one QuestionPowerUpView in an insertion-ordered map,
 * so the order given to loadPowerUps is the order shown and iterated. The bar registers itself as
 * each view's callback and forwards clicks to its own Callback. Costs come from the app config in
 * the data source, and the coin label and its spoken description are filled while views are bound
 * during construction. Disabling, free mode and animations all walk the same map.
 */
package com.drabenex.preguntados.ui.game.question.powerups;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.PowerUpDTO;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionPowerUpBarView extends RelativeLayout implements QuestionPowerUpView.Callback {

    /**
     * Milliseconds added per position when staggering bounces.
     */
    private static final int BOUNCE_DELAY = 300;

    private TextView mCoinsText;
    private LinearLayout mPowerUpContainer;
    /**
     * Keyed by power-up, so the bar holds at most one view per type, in display order.
     */
    private Map<PowerUp, QuestionPowerUpView> powerUps = new LinkedHashMap<>();
    private Callback mCallbacks;
    /**
     * Set by setPowerUpFreeAvailability; while true, updateCoins leaves the coin label unchanged.
     */
    private boolean isFreePowerUpAvailable;
    private boolean isBombOnly;
    private View freePowerUpContainerIndicator, nonFreePowerUpContainerIndicator;
    private View powerUpBarHeader;
    private View rightAnswerContainer;
    private CustomFontTextView rightAnswerBalance;
    private PreguntadosDataSource mPreguntadosDataSource;
    private GetCoins getCoins;

    public QuestionPowerUpBarView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Attributes are read before initView, and only this constructor reads them, so a bar built in
     * code has isBombOnly false.
     */
    public QuestionPowerUpBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView(context);
    }

    public static void animateBounce(QuestionPowerUpView h) {
        h.startPowerUpAnimation(PreguntadosAnimations.getBounceAnimation(500L));
    }

    public static boolean isSwapQuestionView(QuestionPowerUpView h) {
        return PowerUp.SWAP_QUESTION.equals(h.getPowerUp());
    }

    public static boolean isRightAnswerView(QuestionPowerUpView h) {
        return PowerUp.RIGHT_ANSWER.equals(h.getPowerUp());
    }

    public static boolean isRightAnswerButton(QuestionPowerUpView h) {
        return PowerUp.RIGHT_ANSWER.equals(h.getPowerUp());
    }

    public void disablePowerUp(PowerUp powerUp, boolean greyedOut) {
        QuestionPowerUpView questionPowerUpView = powerUps.get(powerUp);
        if (questionPowerUpView != null) {
            questionPowerUpView.disable(greyedOut);
        }
    }

    public void disablePowerUps(boolean greyedOut) {
        for (QuestionPowerUpView questionPowerUpView : powerUps.values()) {
            questionPowerUpView.disable(greyedOut);
        }
        // Hides the bar and all its buttons from accessibility services once they are disabled.
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public void doBounceAnimation() {
        // indexed numbers the views after SWAP_QUESTION is filtered out, so with bomb, swap and
        // right answer in that order the bomb bounces at 0 ms and right answer at 300 ms, with no
        // gap for the skipped view.
        Stream.of(powerUps.values())
                .filterNot(h -> isSwapQuestionView(h))
                .indexed()
                .forEach(h -> bounceWithDelay(h));
    }

    public void doRightAnswerAnimation() {
        // Nothing happens if no RIGHT_ANSWER view was added.
        Stream.of(powerUps.values()).filter(h -> isRightAnswerView(h))
                .findFirst()
                .ifPresent(QuestionPowerUpView::startJumpAnimation);
    }

    public final void addPowerUp(PowerUp powerUp) {
        // The view is bound with its configured cost before it is added, so its label and
        // description are set when it appears.
        QuestionPowerUpView powerUpView = createPowerUpView(powerUp);
        powerUps.put(powerUp, powerUpView);
        mPowerUpContainer.addView(powerUpView);
    }

    public List<QuestionPowerUpView> getPowerUps() {
        return new ArrayList<>(powerUps.values());
    }

    // Staggers the bounce of each view by its position in the bar
    public final void bounceWithDelay(IntPair<QuestionPowerUpView> pair) {
        // The first value is the position among the bounced views, e.g. position 2 waits 2 × 300 =
        // 600 ms.
        final int delay = pair.getFirst();
        final QuestionPowerUpView view = pair.getSecond();
        postDelayed(() -> QuestionPowerUpBarView.animateBounce(view), delay * BOUNCE_DELAY);
    }

    public void hideRightAnswerAnimation() {
        Stream.of(powerUps.values()).filter(h -> isRightAnswerButton(h))
                .findFirst()
                .ifPresent(q -> q.cancelAnimation());
    }

    public final void setAllFreeMode() {
        for (PowerUp powerUp : powerUps.keySet()) {
            powerUps.get(powerUp).setFreeMode();
        }
    }

    public final QuestionPowerUpView createPowerUpView(PowerUp powerUp) {
        QuestionPowerUpView powerUpView = new QuestionPowerUpView(getContext());
        powerUpView.bind(powerUp, getPowerUpCost(powerUp));
        powerUpView.setCallback(this);
        return powerUpView;
    }

    /**
     * Linear search over the configured power-ups by enum identity; a power-up missing from the
     * config costs 0, which makes its view hide the cost label.
     */
    public final int getPowerUpCost(PowerUp powerUp) {
        for (PowerUpDTO powerUpDto : mPreguntadosDataSource.getAppConfig().getPowerUps()) {
            if (powerUpDto.getName() == powerUp) {
                return powerUpDto.getCost();
            }
        }
        return 0;
    }

    public final void initView(Context context) {
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        // Inflation must come before bindViews, whose lookups need the child views; unclipped
        // children let animations draw past their bounds.
        inflate(context, R.layout.view_game_question_power_up_bar, this);
        setClipChildren(false);
        bindViews();
        setBackgroundColor(getResources().getColor(R.color.gray));
    }

    public void loadPowerUps(List<PowerUp> powerUps) {
        // In bomb-only mode the given list is ignored and only BOMB is added.
        List<PowerUp> powerUpsToLoad = isBombOnly ? Collections.singletonList(PowerUp.BOMB) : powerUps;
        Stream.of(powerUpsToLoad)
                .forEach(p -> addPowerUp(p));
    }

    public final void bindViews() {
        mCoinsText = findViewById(R.id.power_up_bar_coins);
        mPowerUpContainer = findViewById(R.id.power_up_buttons_container);
        freePowerUpContainerIndicator = findViewById(R.id.free_powerup_container_indicator);
        nonFreePowerUpContainerIndicator = findViewById(R.id.non_free_powerup_container_indicator);
        powerUpBarHeader = findViewById(R.id.power_up_bar_header);
        rightAnswerBalance = findViewById(R.id.ra_balance);
        rightAnswerContainer = findViewById(R.id.ra_container);
        updateCoinsDescription();
    }

    public void markUsedPowerUp() {
        disablePowerUps(true);
    }

    @Override
    public void onPowerUpClick(PowerUp powerUp) {
        if (mCallbacks != null) {
            mCallbacks.onPowerUpClick(powerUp);
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.QuestionPowerUpBar);
        // Defaults to false when the attribute is absent; recycle must follow the last read.
        isBombOnly = typedArray.getBoolean(R.styleable.QuestionPowerUpBar_eterHasBombOnly, false);
        typedArray.recycle();
    }

    public void showCoinsQuantity() {
        // Turns the emitted Coins into its quantity as text and writes it to the coin label.
        getCoins.execute()
                .map(Coins::getQuantity)
                .map(String::valueOf)
                // On failure the balance shown keeps its last value.
                .subscribe(mCoinsText::setText, throwable -> { });
    }

    public void showCoinsQuantity(long coins) {
        mCoinsText.setText(String.valueOf(coins));
    }

    public void updateCoinsDescription() {
        // Skipped in layout previews, where isInEditMode is true, so getCoins is created only
        // outside edit mode.
        if (isInEditMode()) {
            return;
        }

        getCoins = CoinsEconomyFactory.createGetCoins();
        showCoinsQuantity();
        // blockingSingle waits on the calling thread for the coins source's single value, so the
        // description is ready before the constructor returns.
        Coins coins = getCoins.execute().blockingSingle();
        String description = String.valueOf(coins.getQuantity());

        // The plural coin word is used only when hasMoreThanOneCoin is true, giving the number
        // followed by the singular or plural word.
        if (coins.hasMoreThanOneCoin()) {
            description = description.concat(" " + getResources().getString(R.string.coin_plural));
        } else {
            description = description.concat(" " + getResources().getString(R.string.coin));
        }

        mCoinsText.setContentDescription(description);

    }

    public void setCallback(Callback callback) {
        mCallbacks = callback;
    }

    public void setPowerUpFreeAvailability(boolean freePowerUpAvailable) {

        isFreePowerUpAvailable = freePowerUpAvailable;
        // Exactly one of the two indicators is visible at a time.
        freePowerUpContainerIndicator.setVisibility(freePowerUpAvailable ? VISIBLE : GONE);
        nonFreePowerUpContainerIndicator.setVisibility(freePowerUpAvailable ? GONE : VISIBLE);
        int barColor = freePowerUpAvailable ? R.color.aquaLight : R.color.midnight_alpha_70;
        powerUpBarHeader.setBackgroundColor(ContextCompat.getColor(getContext(), barColor));
        // Free mode reaches only views already in the bar, so this call belongs after
        // loadPowerUps.
        if (isFreePowerUpAvailable) {
            setAllFreeMode();
        }
    }

    public void showRightAnswerBalance() {
        rightAnswerContainer.setVisibility(VISIBLE);
    }

    public void startPowerUpAnimation(PowerUp powerUp, Animation animation) {
        QuestionPowerUpView powerUpView = powerUps.get(powerUp);
        if (powerUpView != null) {
            powerUpView.startPowerUpAnimation(animation);
        }
    }

    public void updateCoins(long coins) {
        if (!isFreePowerUpAvailable) {
            showCoinsQuantity(coins);
        }
    }

    public void updateRightAnswerBalance(long rightAnswers) {
        rightAnswerBalance.setText(String.valueOf(rightAnswers));
    }

    public interface Callback {
        void onPowerUpClick(PowerUp powerUp);

    }
}
