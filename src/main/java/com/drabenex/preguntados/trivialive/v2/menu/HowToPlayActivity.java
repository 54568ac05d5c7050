package com.drabenex.preguntados.trivialive.v2.menu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.drabenex.preguntados.trivialive.IdRes;
import com.drabenex.preguntados.trivialive.LayoutRes;
import com.drabenex.preguntados.trivialive.v2.presentation.widgets.TriviaLiveSign;
import com.drabenex.preguntados.trivialive.v2.utils.views.ViewBindingsKt;

import d.d.b.q;
import d.d.b.u;
import d.d_2;
import d.g.e_2;

public final class HowToPlayActivity extends AppCompatActivity {

    /**
     * Entry order matters: getCloseButton reads index 0 and getSign index 1, so reordering entries
     * breaks those getters.
     */
    static final e_2[] delegates = {u.a(new q(u.a(HowToPlayActivity.class), "closeButton", "getCloseButton()Landroid/view/View;")), u.a(new q(u.a(HowToPlayActivity.class), "sign", "getSign()Lcom/drabenex/preguntados/trivialive/v2/presentation/widgets/TriviaLiveSign;"))};
    public static final HowToPlayActivityCompanion Companion = new HowToPlayActivityCompanion(null);
    private final d_2 closeButton = ViewBindingsKt.bindView(this, IdRes.close_button);
    private final d_2 sign = ViewBindingsKt.bindView(this, IdRes.logo);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the bound views below are first read.
        setContentView(LayoutRes.trivia_live_v2_activity_how_to_play);
        getLifecycle().a(getSign());
        getCloseButton().setOnClickListener(new HowToPlayActivity$onCreate$1(this));
    }

    /**
     * Back is ignored here; the close button finishes the screen instead.
     */
    @Override
    public void onBackPressed() {
    }

    private final View getCloseButton() {
        d_2 delegate = this.closeButton;
        e_2 property = delegates[0];
        return (View) delegate.a();
    }

    private final TriviaLiveSign getSign() {
        d_2 delegate = this.sign;
        e_2 property = delegates[1];
        return (TriviaLiveSign) delegate.a();
    }
}
