package com.drabenex.preguntados.classic.newgame.presentation.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.newgame.presentation.Opponent;

/**
 * A friend row of the older new game list (list_item_new_game_friend): the opponent's name, and the
 * row selected while the opponent is.
 */
public final class NewGameOpponentView extends FrameLayout {

    public NewGameOpponentView(Context context) {
        super(context);
    }

    public NewGameOpponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bind(Opponent opponent) {
        ((TextView) findViewById(R.id.opponent_name)).setText(opponent.getName());
        setSelected(opponent.isSelected());
    }
}
