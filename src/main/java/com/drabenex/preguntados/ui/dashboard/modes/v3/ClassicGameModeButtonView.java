/*
 * Shows the classic game-mode button: on construction it builds its presenter, sets the classic
 * icon and the new-game title, and forwards each click to the presenter. The presenter answers
 * through the contract methods, which either start the new-game screen or hand the out-of-lives
 * case to a callback supplied by the host. The callback is optional state set from outside; until
 * it is set, the out-of-lives case does nothing.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dashboard.modes.v3.domain.OutOfLivesCallback;
import com.drabenex.preguntados.ui.dashboard.modes.v3.presentation.button.ClassicGameButtonContract$View;
import com.drabenex.preguntados.ui.dashboard.modes.v3.presentation.button.ClassicGameButtonPresenter;
import com.drabenex.preguntados.ui.dashboard.modes.v3.presentation.button.ClassicGameButtonPresenterFactory;
import com.drabenex.preguntados.ui.newgame.factory.NewGameActivityFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ClassicGameModeButtonView extends GameModeButton
        implements ClassicGameButtonContract$View {

    private final NewGameActivityFactory newGameActivityFactory = new NewGameActivityFactory();
    private OutOfLivesCallback outOfLivesCallback;

    final ClassicGameButtonPresenter presenter;

    public ClassicGameModeButtonView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Built after super() has inflated the base layout; the click listener below reads this
        // field, which is set before any click can arrive.
        presenter = ClassicGameButtonPresenterFactory.INSTANCE.createButtonPresenter(this);
        setButtonIcon(ContextCompat.getDrawable(context, R.drawable.dashboard_v3_classic));
        String title = context.getString(R.string.new_game);
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "context.getString(R.string.new_game)");
        setButtonTitle(title);
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                presenter.onButtonClicked();
            }
        });
        // Lets child views draw outside this button's bounds.
        setClipChildren(false);
    }

    @Override
    public void setOutOfLivesCallback(OutOfLivesCallback callback)
    {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        outOfLivesCallback = callback;
    }

    @Override
    public void showNewGame()
    {
        // FLAG_ACTIVITY_NEW_TASK is needed because the view's context may not be an Activity, and
        // Android refuses to start an activity from a non-Activity context without it.
        getContext().startActivity(newGameActivityFactory.newIntent(getContext()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void showOutOfLivesView()
    {
        // Copied to a local so the null check and the call see the same value; with no callback
        // set, the call is skipped silently.
        OutOfLivesCallback callback = outOfLivesCallback;
        if (callback != null) {
            callback.onNotEnoughLives();
        }
    }

    @Override
    public View _$_findCachedViewById(int i)
    {
        if (this.cachedViews2 == null) {
            this.cachedViews2 = new HashMap();
        }
        View view = (View) this.cachedViews2.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.cachedViews2.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache()
    {
        HashMap hashMap = this.cachedViews2;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private HashMap cachedViews2;
}
