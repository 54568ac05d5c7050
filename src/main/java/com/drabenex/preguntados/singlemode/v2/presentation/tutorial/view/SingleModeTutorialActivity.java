/*
 * Tutorial screen whose one action is the pulsing single-mode button. The presenter is created
 * with the activity. It gets button clicks through OpenGameClickListener and drives the screen
 * through openGame and close. The button pulses only between onResume and onPause. openGame passes
 * the Intent from SingleModeService, if one is present, to StartActivityConsumer, which launches
 * it.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.tutorial.view;

import android.view.View;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.SingleModeService;
import com.drabenex.preguntados.singlemode.v1.presentation.floatingbutton.view.SingleModeButton;
import com.drabenex.preguntados.singlemode.v2.presentation.tutorial.SingleModeTutorialView;
import com.drabenex.preguntados.singlemode.v2.presentation.tutorial.presenter.SingleModeTutorialPresenter;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ui.common.BaseActivity;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

public final class SingleModeTutorialActivity extends BaseActivity implements SingleModeTutorialView {

    /**
     * bind resolves the button on its first getValue, which first happens in onResume.
     */
    private final Lazy singleModeButtonDelegate = UIBindingsKt.bind(this, R.id.single_mode_button_v2);
    private SingleModeTutorialPresenter presenter;
    static final KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SingleModeTutorialActivity.class), "singleModeButton", "getSingleModeButton()Lcom/drabenex/preguntados/singlemode/v1/presentation/floatingbutton/view/SingleModeButton;"))};

    private final SingleModeButton getSingleModeButton2() {
        Lazy delegate = singleModeButtonDelegate;
        KProperty property = properties[0];
        return (SingleModeButton) delegate.getValue();
    }

    /**
     * Static bridge that lets OpenGameClickListener, a separate class, reach the private
     * presenter.
     */
    public static final SingleModeTutorialPresenter getPresenter(SingleModeTutorialActivity activity) {
        return activity.presenter;
    }

    public SingleModeTutorialActivity() {
        // Built at construction, before any lifecycle callback, so the presenter exists for the
        // activity's whole lifetime.
        presenter = new SingleModeTutorialPresenter((SingleModeTutorialView) this);
    }

    protected void onResume() {
        super.onResume();
        // A new listener is attached on every resume. setOnClickListener replaces the previous
        // one, so clicks never double up.
        getSingleModeButton2().setOnClickListener(new OpenGameClickListener(this));
        // Pairs with resetAnimation in onPause. Because setUpAnimation does nothing while a set
        // exists, each resume rebuilds and restarts the pulse.
        getSingleModeButton2().setUpAnimation();
    }

    protected void onPause() {
        super.onPause();
        getSingleModeButton2().resetAnimation();
    }

    @Override
    protected void setBaseLayout() {
        setContentView(R.layout.single_mode_tutorial_view);
    }

    @Override
    public void openGame() {
        // Stops the pulse before leaving. If getService gives an empty Optional, nothing is
        // launched and the screen stays.
        getSingleModeButton2().resetAnimation();
        SingleModeService.instance.getService(this).ifPresent(new StartActivityConsumer<>(this));
    }

    /**
     * Left empty, so the back action does not finish this screen.
     */
    public void onBackPressed() {
    }

    @Override
    public void close() {
        finish();
    }

}
