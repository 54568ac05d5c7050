/*
 * Dashboard game mode button for Trivia Rush. The constructor sets the title and sends each click
 * to a presenter built with this view. Through this view, the presenter can call showTriviaRush,
 * which opens the battlegrounds room screen.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button.TriviaRushButtonContract$Presenter;
import com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button.TriviaRushButtonContract$View;
import com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button.TriviaRushButtonPresenterFactory;
import com.drabenex.preguntados.pro.R;

public final class TriviaRushGameModeButtonView extends GameModeButton implements TriviaRushButtonContract$View {

    public TriviaRushGameModeButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        String buttonTitle = context.getString(R.string.new_trush_game);
        setButtonTitle(buttonTitle);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onButtonClicked();
            }
        });
    }

    /**
     * Java runs this initializer right after super returns and before the constructor body, so the
     * presenter already exists when the click listener is set.
     */
    final TriviaRushButtonContract$Presenter presenter = TriviaRushButtonPresenterFactory.INSTANCE.createButtonPresenter(this);


    @Override
    public void showTriviaRush() {
        // The new-task flag lets the launch work even when the view's context is not an Activity.
        getContext().startActivity(BattlegroundsRoomActivity.newIntent(getContext()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
