package com.drabenex.preguntados.singlemode.infrastructure.factory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.SingleModePresenter;
import com.drabenex.preguntados.singlemode.SingleModeService;
import com.drabenex.preguntados.singlemode.SingleModeView;
import com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view.dashboardv2.SingleModeButton;

/**
 * The single mode button's factory of the dashboard v2 (written from its GameModesView, which
 * reaches it through SingleModeProviders): the mode's start intent, the button that the container
 * holds (none where its layout holds another kind of button) and the button's presenter.
 */
public final class SingleModeFactory {

    public final Optional<Intent> createIntentHolder(Context context) {
        return SingleModeService.instance.getService(context);
    }

    public final Optional<SingleModeButton> bindButton(View container) {
        View button = container.findViewById(R.id.single_mode_button);
        return button instanceof SingleModeButton
                ? Optional.of((SingleModeButton) button) : Optional.<SingleModeButton>empty();
    }

    public final Optional<SingleModePresenter> bindPresenter(SingleModeView view) {
        return Optional.of(new SingleModePresenter(view));
    }
}
