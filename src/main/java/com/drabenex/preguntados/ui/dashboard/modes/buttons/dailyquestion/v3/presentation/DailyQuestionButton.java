/*
 * A dashboard game-mode button that serves as the view for its presenter. The constructor sets the
 * title, obtains a presenter from the factory and sends clicks to it. Attaching to and detaching
 * from the window start and stop the presenter's subscriptions. The presenter then calls back into
 * show, hide, the badge methods and openDailyQuestion.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.dailyquestion.v3.presentation.DailyQuestionModule;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.PreguntadosDailyQuestionConfiguration;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;
import com.drabenex.preguntados.ui.newgame.NewGameHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DailyQuestionButton extends GameModeButton implements DailyQuestionButtonContract$View {
    /**
     * Assigned in the constructor before the click listener is set, so a click always finds a
     * presenter.
     */
    DailyQuestionButtonContract$Presenter presenter;

    public DailyQuestionButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        String daily_question_title = context.getString(R.string.daily_question_title);
        Intrinsics.checkExpressionValueIsNotNull(daily_question_title, "context.getString(R.string.daily_question_title)");
        setButtonTitle(daily_question_title);
        // The factory receives this button as the view, so presenter callbacks land on this
        // instance.
        presenter = DailyQuestionButtonPresenterFactory.INSTANCE.create(this, context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onButtonClicked();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach subscribes again, because detaching cleared the earlier subscriptions.
        presenter.onViewReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing here stops feature and toggle results from reaching a button that is off
        // screen.
        presenter.onViewReleased();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // GONE also frees the button's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }

    @Override
    public void openDailyQuestion() {
        // The language is read at click time, so the session uses the latest last-played language,
        // in its toString form.
        final String language = new NewGameHelper(getContext()).getLastPlayedLanguage().toString();
        // The module builds the intent that is started, passing the language-bound configuration
        // and a mini shop for buying credits.
        getContext().startActivity(DailyQuestionModule.INSTANCE.start(getContext(),
                new PreguntadosDailyQuestionConfiguration(language),
                new DailyQuestionCreditsMiniShop()));
    }

    @Override
    public void showNotifications(int notifications) {
        showBadge(notifications);
    }

    @Override
    public void hideNotifications() {
        hideBadge();
    }

    /**
     * The map is created on the first lookup. A found view is cached by id. A miss stores null,
     * which reads the same as absent, so the next call searches again.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private HashMap cachedViews;
}
