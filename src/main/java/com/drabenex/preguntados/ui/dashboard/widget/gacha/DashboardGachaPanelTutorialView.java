/*
 * Overlay placed over the gacha panel with start and skip buttons for the dashboard gacha
 * tutorial. Start is forwarded to the Callback and then tracked in analytics. Skip acts directly
 * on the shared tutorial object taken from GachaFactory.
 */
package com.drabenex.preguntados.ui.dashboard.widget.gacha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.gacha.tutorial.dashboard.DashboardGachaTutorial;

public class DashboardGachaPanelTutorialView extends RelativeLayout {
    private Callback callback;

    protected DashboardGachaTutorial tutorial;

    public DashboardGachaPanelTutorialView(Context context) {
        super(context);
        init();
    }

    public DashboardGachaPanelTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View mainView = LayoutInflater.from(getContext()).inflate(
                R.layout.list_item_dashboard_gacha_panel_tutorial, this, true);

        int tutorialPadding = getResources().getDimensionPixelSize(R.dimen.size_5dp);
        setPadding(tutorialPadding, tutorialPadding, tutorialPadding, tutorialPadding);

        setBackgroundResource(R.drawable.gacha_panel_tutorial_background);

        // Being clickable, the overlay takes every tap itself, so taps cannot reach the panel
        // beneath it.
        setClickable(true);

        tutorial = GachaFactory.getDashboardGachaTutorial();

        mainView.findViewById(R.id.gacha_tutorial_button).setOnClickListener(v -> onTutorialStartClicked());

        mainView.findViewById(R.id.gacha_tutorial_skip_button).setOnClickListener(v -> skipTutorial());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The panel overlay is dismissed before the tutorial is marked skipped.
     */
    void skipTutorial() {
        tutorial.dismissGachaPanelTutorial();
        tutorial.skipTutorial();
    }

    /**
     * setCallback must be called before the button can be tapped, because the callback is invoked
     * without a null check.
     */
    void onTutorialStartClicked() {
        callback.onButtonStartClicked();
        PreguntadosAnalytics.trackGachaStartTutorial(getContext());
    }

    public interface Callback {
        void onButtonStartClicked();
    }
}
