package com.drabenex.preguntados.singlemode;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view.SingleModeButton;

/**
 * SingleModeFactory's members: the mode's start intent, the button that the container holds (none
 * where its layout holds another kind of button) and the button's presenter.
 */
public final class SingleModeFactoryCompanion {

    public final Optional<Intent> provideSingleModeIntent(Context context) {
        return SingleModeService.instance.getService(context);
    }

    public final Optional<SingleModeButton> provideSingleModeButton(View container) {
        View button = container.findViewById(R.id.single_mode_button);
        return button instanceof SingleModeButton
                ? Optional.of((SingleModeButton) button) : Optional.<SingleModeButton>empty();
    }

    public final Optional<SingleModePresenter> providePresenter(SingleModeView view) {
        return Optional.of(new SingleModePresenter(view));
    }
}
