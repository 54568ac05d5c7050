/*
 * Shop tab showing the player's lives: an endless-lives icon when lives are unlimited, otherwise
 * the life icon and a count. refresh draws the current state, creates a LivesNotifier for the data
 * source on its first call, and registers a countdown listener whose callbacks redraw the tab or
 * write the remaining time into the title. The data source and the three child views are protected
 * and must be assigned before refresh runs, and the listener is removed when the view leaves the
 * window.
 */
package com.drabenex.preguntados.shop.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.datasource.AppDataSource;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.lives.LivesNotifier;
import com.drabenex.preguntados.ui.lives.LivesNotifierFactory;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.TimeUtils;
import com.drabenex.preguntados.utils.countdown.LivesCountdownListener;

public class LivesShopTabView extends LinearLayout {

    /**
     * Read on every redraw, so it must be set before refresh or updateView runs, or those calls
     * throw NullPointerException.
     */
    protected AppDataSource livesDataSource;
    protected TextView title;
    protected TextView livesCount;
    protected ImageView image;
    private LivesNotifier livesNotifier;
    /**
     * Kept so onDetachedFromWindow can unregister it from livesNotifier.
     */
    private LivesCountdownListener livesListener;

    public LivesShopTabView(Context context) {
        super(context);

        init();
    }

    public LivesShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * The callbacks capture the given context for redraws; onTick only rewrites the title with the
     * time formatted as minutes and seconds, leaving icon and count unchanged.
     */
    private void registerListener(final Context context) {
        livesListener = new LivesCountdownListener() {
            @Override
            public void onLivesUpdated() {
                updateView(context);
            }

            @Override
            public void onCountdownFinished() {
                updateView(context);
            }

            @Override
            public void onTick(long milis) {
                LivesShopTabView.this.title.setText(TimeUtils.MinutesAndSecondsFromMilliseconds(milis));
            }
        };
        livesNotifier.addListener(livesListener);
    }

    /**
     * Sets a fixed id and vertical stacking only; the child views are not created here.
     */
    private void init() {
        setId(R.id.shop_tab_linear_layout);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Unlimited lives hide the count with INVISIBLE, which keeps its space. Otherwise the count
     * shows, and the title becomes "full" only when quantity reaches max, e.g. 5 of 5; with 3 of 5
     * the title keeps whatever the countdown last wrote.
     */
    final void updateView(Context context) {

        if (livesDataSource.getLives().isUnlimited()) {
            image.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.infinit_lives_l));
            image.setContentDescription(context.getString(R.string.endless_lives));
            LivesShopTabView.this.title.setText(context.getString(R.string.full));
            livesCount.setVisibility(View.INVISIBLE);
        } else {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.lives_l));
            image.setContentDescription(context.getString(R.string.life_plural));
            livesCount.setVisibility(View.VISIBLE);

            if (livesDataSource.getLives().getQuantity() >=
                    livesDataSource.getLives().getMax()) {
                LivesShopTabView.this.title.setText(context.getString(R.string.full));
            }

            // The count goes through IntegerUtils with limit 9 and the pattern "%d+".
            livesCount.setText(IntegerUtils.getLimitedNumberString(
                    livesDataSource.getLives().getQuantity(), 9, "%d+"));
        }
    }

    /**
     * Redraws first, creates the notifier only while it is null so later calls reuse it, and
     * registers a listener on each call.
     */
    protected void refresh() {
        updateView(getContext());
        if (livesNotifier == null) {
            livesNotifier = LivesNotifierFactory.create(livesDataSource);
        }
        registerListener(getContext());
    }

    /**
     * Skipped when refresh never ran, since the notifier is then still null.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (livesNotifier != null) {
            livesNotifier.removeListener(livesListener);
        }
    }
}
