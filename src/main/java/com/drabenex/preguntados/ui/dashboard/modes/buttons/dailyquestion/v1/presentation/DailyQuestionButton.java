/*
 * A dashboard game-mode button that forwards its window lifecycle and clicks to a presenter, and
 * carries out the presenter's show, hide, badge and navigation commands. The constructor builds
 * the presenter through the factory. The presenter starts listening when the view is attached and
 * stops when it is detached, so the button reacts to feature and toggle updates only while it is
 * on screen. A click goes through the presenter, which tracks analytics before asking the view to
 * open the daily question welcome screen.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.dailyquestion.v1.PreguntadosDailyQuestionConfiguration;
import com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.WelcomeActivity;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

import java.util.HashMap;

public final class DailyQuestionButton extends GameModeButton implements DailyQuestionButtonContract.View {
    
    private HashMap _$_findViewCache;
    /**
     * Set once in the constructor. The lifecycle and click callbacks rely on it being non-null.
     */
    DailyQuestionButtonContract.Presenter presenter;
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.presenter.onViewReady();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.presenter.onViewReleased();
    }
    
    public DailyQuestionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setButtonTitle("Daily Question");
        this.presenter = DailyQuestionButtonPresenterFactory.INSTANCE.create(this, context);
        setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DailyQuestionButton.this.presenter.onButtonClicked();
            }
        });
    }
    
    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }
    
    @Override
    public void hide() {
        // The hidden button takes no layout space.
        setVisibility(View.GONE);
    }
    
    @Override
    public void openDailyQuestion() {
        // Launches from the view's own Context with a fresh configuration each time.
        getContext().startActivity(WelcomeActivity.Companion.newIntent(getContext(), new PreguntadosDailyQuestionConfiguration()));
    }
    
    @Override
    public void showNotifications(int i) {
        showBadge(i);
    }
    
    @Override
    public void hideNotifications() {
        hideBadge();
    }
    
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
    
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
