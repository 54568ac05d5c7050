/*
 * Dashboard button for the daily question mode, acting as the passive view for its presenter. The
 * constructor builds the presenter and routes clicks to it. Attaching to and detaching from the
 * window start and stop the presenter's subscriptions. The presenter in turn calls show, hide, the
 * badge methods and openDailyQuestion.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.dailyquestion.v2.presentation.DailyQuestionModule;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.PreguntadosDailyQuestionConfiguration;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;
import com.drabenex.preguntados.ui.newgame.NewGameHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DailyQuestionButton extends GameModeButton implements DailyQuestionButtonContract.View {
    private HashMap _$_findViewCache;
    /**
     * Package-visible so the click listener can reach it, and assigned once in the constructor.
     */
    DailyQuestionButtonContract.Presenter presenter;

    public DailyQuestionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        setButtonTitle("Daily Question");
        // Set before the click listener is installed, so a click never reads a null presenter.
        this.presenter = DailyQuestionButtonPresenterFactory.INSTANCE.create(this, context);
        setOnClickListener(new DailyQuestionButtonClickListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscriptions begin only once the button is in a window.
        this.presenter.onViewReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the presenter's subscriptions, and a later reattach subscribes again through
        // onViewReady.
        this.presenter.onViewReleased();
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // A hidden button takes no layout space.
        setVisibility(View.GONE);
    }

    @Override
    public void openDailyQuestion() {
        String lastPlayedLanguage = new NewGameHelper(getContext()).getLastPlayedLanguage().toString();
        Context context = getContext();
        DailyQuestionModule dailyQuestionModule = DailyQuestionModule.INSTANCE;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context2, "context");
        // The module builds the Intent from the last played language, and this view's own context
        // starts the activity.
        context.startActivity(dailyQuestionModule.start(context2, (SessionConfiguration) new PreguntadosDailyQuestionConfiguration(lastPlayedLanguage)));
    }

    @Override
    public void showNotifications(int notificationCount) {
        showBadge(notificationCount);
    }

    @Override
    public void hideNotifications() {
        hideBadge();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The cache is created lazily. A miss calls findViewById and stores the result, but a
        // stored null counts as a miss, so ids that find nothing are looked up again on each call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Does nothing if no lookup has created the cache yet.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
