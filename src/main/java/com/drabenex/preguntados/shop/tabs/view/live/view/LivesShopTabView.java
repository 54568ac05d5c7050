/*
 * Lives tab with its own layout that adds a lives-count label next to the icon and title. Its
 * presenter, created on each attach with this view and the context, drives two callbacks: update
 * switches the icon, accessibility text, count visibility and possibly the title according to the
 * LivesState, and setLives writes a minutes-and-seconds time into the title. getTabTitle always
 * returns an empty string, independent of what titleView shows.
 */
package com.drabenex.preguntados.shop.tabs.view.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.lives.domain.model.LivesState;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab;
import com.drabenex.preguntados.shop.tabs.view.live.factory.LivesShopTabPresenterFactory;
import com.drabenex.preguntados.shop.tabs.view.live.LivesShopTabPresenter;
import com.drabenex.preguntados.shop.tabs.view.live.LivesShopTabListener;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.TimeUtils;

public class LivesShopTabView extends LinearLayout implements ShopPagerTab, LivesShopTabListener {

    private LivesShopTabPresenter presenter;
    private ImageView iconView;
    private TextView titleView;
    private TextView livesCountView;
    private boolean attached;

    public LivesShopTabView(Context context) {
        super(context);
        init();
    }

    public LivesShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_tab_shop_lives, this);
        setOrientation(LinearLayout.VERTICAL);
        initViews(view);
    }

    private void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.shop_tab_title);
        livesCountView = (TextView) view.findViewById(R.id.shop_tab_lives_count);
        iconView = (ImageView) view.findViewById(R.id.shop_tab_image);
    }

    @Override
    public void update(LivesState lives) {
        // Infinite lives take priority: the count label is hidden with INVISIBLE, which keeps its
        // space in the layout, and the title shows the full text.
        if(lives.hasInfiniteLives()){
            iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.infinit_lives_l));
            iconView.setContentDescription(getContext().getString(R.string.endless_lives));
            titleView.setText(getContext().getString(R.string.full));
            livesCountView.setVisibility(INVISIBLE);
        }else {
            iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.lives_l));
            iconView.setContentDescription(getContext().getString(R.string.life_plural));
            livesCountView.setVisibility(VISIBLE);
            // When lives are not full the title is left untouched, so it keeps whatever setLives
            // last wrote, such as a time.
            if(lives.isFull()){
                titleView.setText(getContext().getString(R.string.full));
            }
            // The count text comes from IntegerUtils with a limit of 9 and a "%d+" format; the
            // label was made visible above in case an earlier infinite state had hidden it.
            livesCountView.setText(IntegerUtils.getLimitedNumberString(lives.getQuantity(), 9,"%d+"));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Unlike the other tabs, the factory also receives the context; the presenter is rebuilt
        // on every attach and released on detach.
        presenter = LivesShopTabPresenterFactory.create(this, getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        presenter.onViewDetached();
    }

    @Override
    public View getTabView() {
        return this;
    }

    @Override
    public String getTabType() {
        return "LIVES_TAB";
    }

    @Override
    public CharSequence getTabTitle() {
        return "";
    }

    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    public void setLives(long lives) {
        // The long argument is treated as milliseconds and turned by TimeUtils into a
        // minutes-and-seconds string for the title.
        String formatedTime = TimeUtils.MinutesAndSecondsFromMilliseconds(lives);
        titleView.setText(formatedTime);
    }
}
