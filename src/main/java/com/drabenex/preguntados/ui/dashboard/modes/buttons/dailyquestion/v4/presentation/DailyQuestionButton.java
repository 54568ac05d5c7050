/*
 * Dashboard button that opens the daily question mode and shows or hides itself and its badge as
 * its presenter directs. The constructor sets the title, builds the presenter through the factory
 * and routes clicks to it. Attaching to a window starts the presenter and detaching releases it,
 * so feature-status updates reach the view only between those two calls. On a click the presenter
 * calls back openDailyQuestion, which starts the activity built by the daily question module.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.dailyquestion.v4.presentation.DailyQuestionModule;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.PreguntadosDailyQuestionConfiguration;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;
import com.drabenex.preguntados.ui.newgame.NewGameHelper;

public final class DailyQuestionButton extends GameModeButton implements DailyQuestionButtonContract.View {

    private DailyQuestionButtonContract.Presenter presenter;

    public DailyQuestionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        String buttonTitle = context.getString(R.string.daily_question_title);
        setButtonTitle(buttonTitle);
        // Created in the constructor so the presenter exists before any attach, detach or click
        // callback reaches it.
        this.presenter = DailyQuestionButtonPresenterFactory.INSTANCE.create(this);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DailyQuestionButton.this.presenter.onButtonClicked();
            }
        });
    }

    @Override
    public void hide() {
        // The hidden button takes no layout space.
        setVisibility(View.GONE);
    }

    @Override
    public void hideNotifications() {
        hideBadge();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the presenter's feature-status subscription; paired with onViewReleased below, so
        // each attach and detach cycle subscribes once and clears once.
        this.presenter.onViewReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the presenter's subscription so no later status event drives a detached view.
        this.presenter.onViewReleased();
    }

    @Override
    public void openDailyQuestion() {
        // The last played language is turned into a string and passed to the module through the
        // configuration.
        String language = new NewGameHelper(getContext()).getLastPlayedLanguage().toString();
        Context context = getContext();
        DailyQuestionModule dailyQuestionModule = DailyQuestionModule.INSTANCE;
        Context moduleContext = getContext();
        // The module builds the intent, and startActivity launches it from the view's context.
        context.startActivity(dailyQuestionModule.start(moduleContext, new PreguntadosDailyQuestionConfiguration(language), new DailyQuestionCreditsMiniShop()));
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotifications(int count) {
        showBadge(count);
    }
}
