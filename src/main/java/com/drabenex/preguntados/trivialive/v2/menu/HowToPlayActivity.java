/*
 * Screen that inflates its layout, ties the sign widget to the activity lifecycle and lets the
 * close button finish it. The close button and sign are Lazy view bindings, so their getters must
 * run only after setContentView in onCreate. Back presses are ignored.
 */
package com.drabenex.preguntados.trivialive.v2.menu;

import kotlin.Lazy;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.presentation.widgets.TriviaLiveSign;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class HowToPlayActivity extends AppCompatActivity {

    /**
     * Property references for closeButton and sign, at indexes 0 and 1 as the getters below read
     * them.
     */
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HowToPlayActivity.class), "closeButton", "getCloseButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HowToPlayActivity.class), "sign", "getSign()Lcom/drabenex/preguntados/trivialive/v2/presentation/widgets/TriviaLiveSign;"))};
    public static final HowToPlayActivityCompanion Companion = new HowToPlayActivityCompanion(null);
    /**
     * Lazy handles bound to view ids; reading them before setContentView would have no inflated
     * layout to search.
     */
    private final Lazy closeButton = UIBindingsKt.bind(this, R.id.close_button);
    private final Lazy sign = UIBindingsKt.bind(this, R.id.logo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trivia_live_v2_activity_how_to_play);
        // Registering the sign as a lifecycle observer lets it react to this activity's lifecycle
        // events; calling getSign() here also resolves its binding.
        getLifecycle().addObserver(getSign());
        getCloseButton().setOnClickListener(new HowToPlayActivity$onCreate$1(this));
    }

    /**
     * Without a call to super.onBackPressed() the back key does nothing, so the close button is
     * the exit this screen provides.
     */
    @Override
    public void onBackPressed() {
    }

    private final View getCloseButton() {
        Lazy delegate = this.closeButton;
        KProperty property = delegates[0];
        return (View) delegate.getValue();
    }

    private final TriviaLiveSign getSign() {
        Lazy delegate = this.sign;
        KProperty property = delegates[1];
        return (TriviaLiveSign) delegate.getValue();
    }
}
