/*
 * Tower-style tournament card showing the win reward, an entry line (a resume label, a free label
 * or a price), a countdown, swinging lights and a looping house animation. Its row item calls
 * bind, then bindTournamentImage, bindWinReward and setTournamentClickListener. bind chooses the
 * entry line, gets a presenter for the battleground and notifies it. The presenter can then update
 * the countdown and the closed state through the contract methods. Window visibility changes start
 * or stop the animations and pass the change on to the presenter. bind must come before the first
 * visibility change, because that callback uses the presenter.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.tower;

import android.content.Context;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.TournamentBattlegroundContract$View;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.TournamentBattlegroundContract$Presenter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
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
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.presenter.TournamentBattlegroundPresenterInstanceProvider;
import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.view.LightsAnimation;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;
import com.drabenex.tools.widget.CustomFontTextView;

public class TournamentTowerBattlegroundView 
  extends ConstraintLayout 
    implements TournamentBattlegroundContract$View {

    private TextView prizeText;
    private TextView priceText;
    private CustomFontTextView countdownText;
    private ImageView coinImage;
    private TextView noPriceText;
    private ImageView battlegroundImage;
    private View leftLight;
    private View rightLight;
    private View playPriceContainer;
    private LightsAnimation lightsAnimation;
    private RelativeLayout animationContainer;
    private Optional<AnimationView> animationOptional;
    private boolean attached;
    /**
     * Typed as the contract's presenter interface. The ranking card keeps the concrete presenter
     * class instead.
     */
    private TournamentBattlegroundContract$Presenter presenter;

    public TournamentTowerBattlegroundView(Context context) {

        super(context);
        initViews(context);
    }

    public TournamentTowerBattlegroundView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initViews(context);
    }

    public TournamentTowerBattlegroundView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {

        // Inflated with attachToRoot set to true, so the lookups below search this layout's own
        // children.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_battleground_item_tournament_001, this, true);
        prizeText = view.findViewById(R.id.tournament_prize);
        priceText = view.findViewById(R.id.tournament_price);
        battlegroundImage = view.findViewById(R.id.battleground_image);
        countdownText = view.findViewById(R.id.tournament_countdown);
        coinImage = view.findViewById(R.id.tournament_coin);
        leftLight = view.findViewById(R.id.left_light);
        rightLight = view.findViewById(R.id.right_light);
        animationContainer = view.findViewById(R.id.animation_container);
        noPriceText = view.findViewById(R.id.no_price_text_view);
        playPriceContainer = view.findViewById(R.id.play_price_container);
        // Lets children of this layout draw outside their own bounds, so content such as the
        // rotated lights is not cut off at its edges.
        setClipChildren(false);
        animationOptional = Optional.empty();
        lightsAnimation = new LightsAnimation(leftLight, rightLight);
    }

    public void bind(TournamentBattleground battleground) {

        this.presenter = TournamentBattlegroundPresenterInstanceProvider.provide(this, battleground);
        coinImage.clearColorFilter();
        battlegroundImage.clearColorFilter();
        leftLight.setVisibility(VISIBLE);
        rightLight.setVisibility(VISIBLE);
        // Precedence runs in progress, then free, then price. A free battleground that is in
        // progress shows the resume label.
        if (battleground.isInProgress()) {
            showInProgress();
        } else if (battleground.isFree()) {
            showFree();
        } else {
            showPrice(battleground.getPrice());
        }
        // Runs after the entry line is chosen, so any callback it makes sees the filled view.
        presenter.onViewCreated();
    }

    public void bindWinReward(int winReward) {

        // String.valueOf applies no locale formatting. For example, 2500 becomes "2500", with no
        // grouping.
        prizeText.setText(String.valueOf(winReward));
    }

    private void showPrice(int playPrice) {

        // Exactly one of noPriceText and playPriceContainer is visible at a time. Each of the
        // three branches sets both, so a recycled view coming from another state is corrected.
        noPriceText.setVisibility(GONE);
        playPriceContainer.setVisibility(VISIBLE);
        priceText.setText(String.valueOf(playPrice));
    }

    public void bindTournamentImage(Drawable imageDrawable) {

        battlegroundImage.setImageDrawable(imageDrawable);
    }

    public void setTournamentClickListener(OnClickListener onClickListener) {

        // The only place this card sets a click handler. showBattlegroundClosed clears it.
        battlegroundImage.setOnClickListener(onClickListener);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {

        super.onWindowVisibilityChanged(visibility);
        if (!isInEditMode()) {
            if (visibility == VISIBLE) {
                // Posted so the pivots are read after this callback returns, not during it.
                post(lightsAnimation::run);
                startHouseAnimation();
                presenter.onViewVisible();
            } else {
                // The presenter is told before the animations stop, which is the reverse of the
                // order in the visible branch.
                presenter.onViewInvisible();
                lightsAnimation.stop();
                stopHouseAnimation();
            }
        }
    }

    private void startHouseAnimation() {

        // Any Throwable while building the atlas animation only hides its container.
        try {
            animationContainer.setVisibility(VISIBLE);
            AnimationView animationView = new AnimationView(this.getContext(), AtlasAnimations.TITO_TOURNAMENT_HOUSE.getName());
            animationOptional = Optional.of(animationView);
            animationView.setAutoScale(true);
            animationView.setOneShot(false);
            // Each visible transition creates a new animation view, so the previous one is removed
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

    private void showInProgress() {

        noPriceText.setVisibility(VISIBLE);
        playPriceContainer.setVisibility(GONE);
        // Label text comes from string resources, so it follows the device language.
        noPriceText.setText(getResources().getString(R.string.tournament_resume));
    }

    private void showFree() {

        noPriceText.setVisibility(VISIBLE);
        playPriceContainer.setVisibility(GONE);
        noPriceText.setText(getResources().getString(R.string.free));
    }

    @Override
    public void showRemainingTime(CountdownTextViewModel model) {

        countdownText.setText(model.getText());
        // Updates only the text. The font stays whatever show() last set.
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
        // A closed battleground can no longer be opened until a new click listener is set.
        battlegroundImage.setOnClickListener(null);
        hideLights();
    }

    @Override
    public boolean isActive() {

        return attached;
    }

    private void applyGrayscale() {

        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns both images gray by luminance. bind clears the filter on the next
        // bind.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        coinImage.setColorFilter(filter);
        battlegroundImage.setColorFilter(filter);
    }

    private void hideLights() {

        leftLight.setVisibility(GONE);
        rightLight.setVisibility(GONE);
        lightsAnimation.stop();
        // Also stops the looping house animation and hides its container.
        stopHouseAnimation();
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        // isActive reports this flag, which is true only while the view is attached to a window.
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        attached = false;
    }
}
