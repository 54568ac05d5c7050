/*
 * Overlay card shown over the gacha panel to offer the tutorial, with a start button and a skip
 * button. Start reports to the Callback owner and records analytics, while skip closes and skips
 * the tutorial directly through the shared tutorial object from GachaFactory.
 */
package com.drabenex.preguntados.gacha.panel.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaTutorial;

public class DashboardGachaPanelTutorialView extends RelativeLayout {

    public interface Callback{
        void onButtonStartClicked();
    }

    private Callback mCallback;
    protected DashboardGachaTutorial mDashboardGachaTutorial;

    public DashboardGachaPanelTutorialView(Context context) {
        super(context);
        initView();
    }

    public DashboardGachaPanelTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The layout is inflated into this view, which gets padding and a background. The view is made
     * clickable so taps on the overlay do not pass through to the panel underneath.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_dashboard_gacha_panel_tutorial, this, true);
        int padding = getResources().getDimensionPixelSize(R.dimen.size_5dp);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.gacha_panel_tutorial_background);
        setClickable(true);
        mDashboardGachaTutorial = GachaFactory.getDashboardGachaTutorial();
        view.findViewById(R.id.gacha_tutorial_button).setOnClickListener(view1 -> DashboardGachaPanelTutorialView.this.onStartTutorialClicked());
        view.findViewById(R.id.gacha_tutorial_skip_button).setOnClickListener(view1 -> DashboardGachaPanelTutorialView.this.skipTutorial());
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Closes the overlay and skips the tutorial without going through the Callback.
     */
    void skipTutorial(){
        mDashboardGachaTutorial.dismissGachaPanelTutorial();
        mDashboardGachaTutorial.skipTutorial();
    }

    /**
     * The Callback must be set before the start button is tapped, because it is called without a
     * null check.
     */
    void onStartTutorialClicked(){
        mCallback.onButtonStartClicked();
        PreguntadosAnalytics.trackGachaStartTutorial(getContext());
    }
}
