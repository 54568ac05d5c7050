/*
 * Dashboard button for the ElreRio mode with the same view and presenter split as the daily
 * question button. The constructor takes its presenter and session generator from
 * ElreRioButtonFactory, sets the title and forwards clicks to the presenter. The presenter is
 * started on attach and released on detach, and it calls back show, hide, the badge methods and
 * openFeature.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.ElreRioButtonFactory;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.SessionGenerator;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

public final class ElreRioButton extends GameModeButton implements ElreRioButtonContract.View {

    private final SessionGenerator sessionGenerator;
    private final ElreRioButtonContract.Presenter presenter;

    public ElreRioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory builds the presenter for this view and uses the constructor's context for
        // its analytics action.
        this.presenter = ElreRioButtonFactory.INSTANCE.create(this, context);
        this.sessionGenerator = ElreRioButtonFactory.INSTANCE.createSessionGenerator();
        String title = context.getString(R.string.elrerio);
        setButtonTitle(title);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ElreRioButton.this.presenter.onButtonClicked();
            }
        });
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        setVisibility(View.GONE);
    }

    @Override
    public void hideNotification() {
        hideBadge();
    }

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

    @Override
    public void openFeature() {
        ElreRioModule elreRioModule = ElreRioModule.INSTANCE;
        Context context = getContext();
        // A new session is generated from the current context on every open and handed, with that
        // context, to the ElreRio module.
        elreRioModule.start(context, this.sessionGenerator.generate(context));
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotification() {
        // The badge is shown without a count, unlike the daily question button's numbered badge.
        showBadge();
    }
}
