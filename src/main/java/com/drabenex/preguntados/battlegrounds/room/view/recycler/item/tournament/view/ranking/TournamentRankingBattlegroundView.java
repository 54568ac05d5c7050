/*
 * Ranking-style tournament card showing the prize, entry price, countdown, two swinging lights and
 * a looping atlas house animation. bind() gets a presenter for the battleground, undoes any closed
 * styling, fills the numbers and then notifies the presenter. The presenter receives this view
 * through the contract, so it can call showRemainingTime, show and showBattlegroundClosed, and it
 * can read isActive. Window visibility changes start or stop both animations and pass the change
 * on to the presenter. bind must run before the window first becomes visible, because that
 * callback uses the presenter.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.ranking;

import android.content.Context;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.TournamentBattlegroundContract$View;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.drabenex.animation.AnimationView;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.TournamentBattlegroundContract;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.presenter.TournamentBattlegroundPresenter;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.presenter.TournamentBattlegroundPresenterInstanceProvider;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.LightsAnimation;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Locale;

public class TournamentRankingBattlegroundView 
  extends ConstraintLayout 
    implements TournamentBattlegroundContract$View {

    private TextView prizeText;
    private TextView priceText;
    private CustomFontTextView countdownText;
    private ImageView coinImage;
    private ImageView battlegroundImage;
    private View leftLight;
    private View rightLight;
    private RelativeLayout animationContainer;
    private LightsAnimation lightsAnimation;
    /**
     * Set as soon as a house animation is created, so stopHouseAnimation can reach it. It stays
     * empty until the first start.
     */
    private Optional<AnimationView> animationOptional;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow. isActive reports it.
     */
    private boolean attached;
    private TournamentBattlegroundPresenter presenter;


    public TournamentRankingBattlegroundView(Context context) {

        super(context);
        initViews(context);
    }

    public TournamentRankingBattlegroundView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initViews(context);
    }

    public TournamentRankingBattlegroundView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        // With attachToRoot set to true, the layout's children are added directly to this
        // ConstraintLayout and the returned view is this, so the lookups below search this view.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_battleground_item_tournament_002, this, true);
        prizeText = view.findViewById(R.id.tournament_prize);
        priceText = view.findViewById(R.id.tournament_price);
        countdownText = view.findViewById(R.id.tournament_countdown);
        coinImage = view.findViewById(R.id.tournament_coin);
        battlegroundImage = view.findViewById(R.id.battleground_image);
        leftLight = view.findViewById(R.id.left_light);
        rightLight = view.findViewById(R.id.right_light);
        animationContainer = view.findViewById(R.id.animation_container);
        lightsAnimation = new LightsAnimation(leftLight, rightLight);
        animationOptional = Optional.empty();
    }

    public void bind(TournamentBattleground battleground, OnClickListener clickListener) {

        // Each bind replaces the presenter. The previous one is no longer referenced by this view.
        presenter = TournamentBattlegroundPresenterInstanceProvider.provide(this, battleground);
        // Undoes what showBattlegroundClosed may have left from an earlier bind on a recycled
        // view: grayscale filters, hidden lights, and a removed click listener, which is set again
        // below.
        coinImage.clearColorFilter();
        battlegroundImage.clearColorFilter();
        leftLight.setVisibility(VISIBLE);
        rightLight.setVisibility(VISIBLE);
        // Locale.US keeps the digits ASCII whatever the device locale. For example, 1500 is shown
        // as "1500", with no grouping.
        prizeText.setText(String.format(Locale.US, "%d", battleground.getWinReward()));
        priceText.setText(String.format(Locale.US, "%d", battleground.getPrice()));
        battlegroundImage.setOnClickListener(clickListener);
        // Called after the click listener is set. If the presenter reports the battleground closed
        // here, the listener is removed and stays removed.
        presenter.onViewCreated();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {

        super.onWindowVisibilityChanged(visibility);
        // Skipped in the layout editor preview, where no presenter has been set.
        if (!isInEditMode()) {
            if (visibility == VISIBLE) {
                // Posted to the view's message queue, so the pivots are read later, after this
                // callback, instead of during it.
                post(lightsAnimation::run);
                startHouseAnimation();
                presenter.onViewVisible();
            } else {
                // Stops the endless rotations and the looping house animation while the window is
                // hidden.
                lightsAnimation.stop();
                stopHouseAnimation();
                presenter.onViewInvisible();
            }
        }
    }

    private void startHouseAnimation() {

        // Any Throwable while building the atlas animation only hides its container. The rest of
        // the card still works.
        try {
            animationContainer.setVisibility(VISIBLE);
            AnimationView animationView = new AnimationView(this.getContext(), AtlasAnimations.TINA_RANKING_HOUSE.getName());
            animationOptional = Optional.of(animationView);
            animationView.setAutoScale(true);
            animationView.setAdjustViewBounds(true);
            animationView.setOneShot(false);
            // Each visible transition creates a new house animation, so any earlier one is removed
            // first.
            animationContainer.removeAllViews();
            animationContainer.addView(animationView);
            animationView.start();
        } catch (Throwable t) {
            animationContainer.setVisibility(GONE);
        }
    }

    private void stopHouseAnimation() {

        animationOptional.ifPresent(AnimationView::stop);
        animationContainer.setVisibility(GONE);
    }

    @Override
    public void showRemainingTime(CountdownTextViewModel model) {

        // Updates only the text. The font stays whatever show() last set.
        countdownText.setText(model.getText());
        countdownText.setContentDescription(model.getContentDescription());
    }

    @Override
    public void show(CountdownTextViewModel model) {

        countdownText.setText(model.getText());
        countdownText.setContentDescription(model.getContentDescription());
        countdownText.setCustomFont(getContext(), model.getRemainingTimeFont());
    }

    @Override
    public void showBattlegroundClosed(CountdownTextViewModel model) {

        show(model);
        applyGrayscale();
        // Clears the click handler so a closed battleground can no longer be opened. bind sets it
        // again.
        battlegroundImage.setOnClickListener(null);
        // Besides hiding the lights, this stops both animations and hides the house container.
        hideLights();
    }

    @Override
    public boolean isActive() {

        return attached;
    }

    private void applyGrayscale() {

        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each color to its luminance. For example, pure red (255,0,0) becomes
        // gray at about 54.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        // The same filter is applied to both images, and bind clears both.
        coinImage.setColorFilter(filter);
        battlegroundImage.setColorFilter(filter);
    }

    private void hideLights() {

        leftLight.setVisibility(GONE);
        rightLight.setVisibility(GONE);
        lightsAnimation.stop();
        stopHouseAnimation();
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        attached = false;
    }
}
