/*
 * Shows the shop's lives tab: an icon, a title and a lives counter, filled by a presenter through
 * bindLivesCounter and updateCountDown. The layout is inflated in the constructor, but the economy
 * service, the lives service and the presenter are created only in onAttachedToWindow, so
 * bindLivesCounter works only after attach. Detaching clears the active flag and releases the
 * presenter. The title shows either the "full" label or a countdown, depending on which presenter
 * call wrote it last.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.core.action.lives.LivesService;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.LivesServiceFactory;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.LivesShopTabContract;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.presenter.LivesShopTabPresenterInstanceProvider;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.TimeUtils;

public class LivesShopTabView extends LinearLayout implements ShopPagerTab, LivesShopTabContract.View {

    /**
     * Mask and cap passed with the lives amount to IntegerUtils.getLimitedNumberString when the
     * counter text is built.
     */
    private static final String tabNumberMask = "%d+";
    private static final int maxLivesToShow = 9;

    private boolean active;
    private PreguntadosEconomyService economyService;
    private LivesService livesService;
    private LivesShopTabContract.Presenter presenter;
    private TextView title, livesCounter;
    private ImageView image;

    public LivesShopTabView(Context context) {
        super(context);
        inflateLayout();
    }

    public LivesShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Inflates into this view itself, so the root handed to bindViews is this same layout.
     */
    private void inflateLayout() {
        View root = inflate(getContext(), R.layout.view_tab_shop_lives, this);
        setOrientation(LinearLayout.VERTICAL);
        bindViews(root);
    }

    /**
     * Reads the "LIVES" balance from the economy service and narrows it to int; economyService is
     * set only on attach, so this must not run earlier.
     */
    private int getLivesAmount() {
        return (int) economyService.find("LIVES");
    }

    public final void bindViews(View root) {
        title = (TextView) root.findViewById(R.id.shop_tab_title);
        livesCounter = (TextView) root.findViewById(R.id.shop_tab_lives_count);
        image = (ImageView) root.findViewById(R.id.shop_tab_image);
    }

    @Override
    public void bindLivesCounter(Lives lives, long now) {
        // With unlimited lives, INVISIBLE hides the counter but keeps its space, so the icon and
        // title stay in place.
        if (livesService.hasUnlimitedLives()) {
            image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.infinit_lives_l));
            image.setContentDescription(getContext().getString(R.string.endless_lives));
            title.setText(getContext().getString(R.string.full));
            livesCounter.setVisibility(INVISIBLE);
        } else {
            image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_live));
            image.setContentDescription(getContext().getString(R.string.life_plural));
            livesCounter.setVisibility(VISIBLE);
            // The title is set here only when lives are full; while lives refill it keeps the text
            // last written by updateCountDown.
            if (lives.hasFullLives(now)) {
                title.setText(getContext().getString(R.string.full));
            }
            livesCounter.setText(IntegerUtils.getLimitedNumberString(getLivesAmount(), maxLivesToShow, tabNumberMask));
        }
    }

    @Override
    public CharSequence getTabTitle() {
        return "";
    }

    @Override
    public String getTabType() {
        // This is the same string the intent mapper returns for the "lives" extra, so that extra
        // can select this tab.
        return "LIVES_TAB";
    }

    @Override
    public View getTabView() {
        return this;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.active = true;
        // Each attach creates fresh services and a fresh presenter, so a reattached view does not
        // reuse the ones released on detach.
        economyService = PreguntadosEconomyServiceFactory.create();
        livesService = LivesServiceFactory.create();
        presenter = LivesShopTabPresenterInstanceProvider.provide(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.active = false;
        // The presenter is set because attach always comes before detach.
        presenter.viewReleased();
    }

    @Override
    public void updateCountDown(long millis) {
        // Replaces the title with minutes and seconds from the given milliseconds; a later
        // bindLivesCounter call with full lives writes the "full" label over it.
        String countDown = TimeUtils.MinutesAndSecondsFromMilliseconds(millis);
        title.setText(countDown);
    }
}
