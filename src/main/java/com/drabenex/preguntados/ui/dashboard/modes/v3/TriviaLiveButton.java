/*
 * Dashboard game-mode button titled "Trivia Live" with a coin icon. The constructor sets the title
 * and icon and routes clicks through handleClick to launchTrivia.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.preguntados.pro.R;

public final class TriviaLiveButton extends GameModeButton {
    private final LoginDataSource loginDataSource;

    public TriviaLiveButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loginDataSource = LoginDataSource.getInstance();
        setButtonTitle("Trivia Live");
        setButtonIcon(ContextCompat.getDrawable(context, R.drawable.coin_l));
        // The listener captures the constructor's context and passes it on, rather than reading
        // the context from the clicked view.
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                handleClick(context);
            }
        });
    }

    private final void launchTrivia(Context context) {
    }

    private final void handleClick(Context context) {
        launchTrivia(context);
    }

    public final void refresh() {
    }
}
