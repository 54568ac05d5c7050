/*
 * Dashboard game-mode button that is the passive view for the daily question presenter. The
 * constructor builds the presenter through its factory. Attaching to the window starts the
 * presenter listening, and detaching makes it clear its subscriptions. The presenter calls back
 * into show, hide, the badge methods and openDailyQuestion. A click only forwards to the
 * presenter, which then asks the view to open the feature.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.dailyquestion.PreguntadosDailyQuestionConfiguration;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v1.presentation.welcome.WelcomeActivity;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DailyQuestionButton extends GameModeButton implements DailyQuestionButtonContract.View {

    private HashMap cachedViews;
    DailyQuestionButtonContract.Presenter presenter;

    public DailyQuestionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both arguments must be non-null; a null throws before the title or presenter is set.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");

        this.setButtonTitle("Daily Question");
        // The factory needs the context as well as this view, because it builds the analytics from
        // it.
        this.presenter = DailyQuestionButtonPresenterFactory.INSTANCE.create(DailyQuestionButton.this, context);

        setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {

                presenter.onButtonClicked();
            }
        });
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach subscribes to feature status again; the clear on detach keeps a reattached
        // button from receiving every event twice.
        this.presenter.onViewReady();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.presenter.onViewReleased();
    }

    @Override
    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        this.setVisibility(GONE);
    }

    public void openDailyQuestion() {
        Context context = this.getContext();
        WelcomeActivity.Companion companion = WelcomeActivity.Companion;
        Context viewContext = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
        // Opens the welcome screen with a new configuration, which reads the user id only when
        // asked.
        context.startActivity(companion.newIntent(viewContext, (SessionConfiguration) (new PreguntadosDailyQuestionConfiguration())));
    }


    public void showNotifications(int count) {
        // The presenter calls this only with a count above zero; zero goes to hideNotifications.
        this.showBadge(count);
    }

    public void hideNotifications() {
        this.hideBadge();
    }

    /**
     * Empties the child-view cache so the next lookup searches the hierarchy again; does nothing
     * if no cache was built.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Finds a child by id once and keeps it in a lazily created map keyed by the boxed id. A
     * stored null counts as a miss, so an id that was not found is searched again on the next
     * call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;

    }
}
