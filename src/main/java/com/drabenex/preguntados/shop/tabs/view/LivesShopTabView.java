/*
 * Shop tab for lives, showing an icon, a title and a lives count. Once a subclass binds the three
 * view fields, refresh() fills them from a blocking lives query. It then subscribes to a lives
 * timer: each tick writes the remaining time into the title, and finish or reset re-runs the same
 * update. The listener is removed when the view leaves its window.
 */
package com.drabenex.preguntados.shop.tabs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.preguntados.datasource.GameDataSource;
import com.drabenex.preguntados.lives.domain.model.LivesState;
import com.drabenex.preguntados.lives.infrastructure.factory.LivesFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab;
import com.drabenex.preguntados.ui.timer.LivesTimer;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.TimeUtils;
import com.drabenex.preguntados.utils.timer.TimerListener;

public class LivesShopTabView extends LinearLayout implements ShopPagerTab {

    protected GameDataSource livesRepository;

    protected ImageView imageView;

    protected TextView titleText;

    protected TextView livesCountText;

    private LivesTimer livesTimer;
    private TimerListener timerListener;


    public LivesShopTabView(Context context) {
        super(context);
        init();
    }

    public LivesShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors, so each instance has a timer, built over a lives repository
     * backed by the shared CommonDataSource, before refresh() can register on it.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        livesTimer = LivesFactory.createLivesTimer(LivesFactory.createLivesRepository(CommonDataSource.getInstance()));
    }

    /**
     * Needs imageView, titleText and livesCountText already bound, since both steps write to them;
     * LivesShopTabView_ calls this right after binding them.
     */
    protected void refresh() {
       updateLivesView(getContext());
       registerTimerListener(getContext());
    }

    /**
     * The listener is kept in a field so onDetachedFromWindow can pass the same object to
     * removeListener.
     */
    private void registerTimerListener(final Context context) {
        timerListener = new TimerListener() {

            @Override
            public void onTick(long value) {
                String remainingTime = TimeUtils.MinutesAndSecondsFromMilliseconds(value);
                titleText.setText(remainingTime);
            }

            @Override
            public void onFinish() {
                updateLivesView(context);
            }

            @Override
            public void onReset() {
                updateLivesView(context);
            }
        };
        livesTimer.addListener(timerListener);
    }

    final void updateLivesView(Context context) {
        // blockingSingle waits on the calling thread until the lives use case emits its single
        // LivesState.
        LivesState lives = LivesFactory.createGetLives().execute().blockingSingle();
        if (lives.hasInfiniteLives()) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.infinit_lives_l));
            imageView.setContentDescription(context.getString(R.string.endless_lives));

            titleText.setText(context.getString(R.string.full));
            livesCountText.setVisibility(INVISIBLE);
        } else {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shop_icon_lives));
            imageView.setContentDescription(context.getString(R.string.life_plural));
            livesCountText.setVisibility(VISIBLE);
            // With finite lives, the title is set here only when lives are full; otherwise it
            // keeps whatever the timer's onTick last wrote.
            if (lives.isFull()) {
                titleText.setText(context.getString(R.string.full));
            }
            // The quantity goes through IntegerUtils with a limit of 9 and the pattern "%d+" to
            // fit the small count label.
            livesCountText.setText(IntegerUtils.getLimitedNumberString(lives.getQuantity(), 9, "%d+"));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        livesTimer.removeListener(timerListener);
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
    public CharSequence getTabTitle(){
        return "";
    }
}
