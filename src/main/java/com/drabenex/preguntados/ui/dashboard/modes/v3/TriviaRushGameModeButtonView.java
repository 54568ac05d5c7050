/*
 * Shows the Trivia Rush game-mode button: it builds its presenter, sets the rush icon and title,
 * and forwards each click to the presenter. When the presenter calls showTriviaRush, the view
 * opens the battlegrounds room screen. Unlike the classic button it keeps FrameLayout's default
 * child clipping and has no out-of-lives path.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button.TriviaRushButtonContract$Presenter;
import com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button.TriviaRushButtonContract$View;
import com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button.TriviaRushButtonPresenterFactory;
import com.drabenex.preguntados.pro.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TriviaRushGameModeButtonView extends GameModeButton
        implements TriviaRushButtonContract$View {

    final TriviaRushButtonContract$Presenter presenter;

    public TriviaRushGameModeButtonView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Built after super() has inflated the base layout; the click listener below reads this
        // field, which is set before any click can arrive.
        presenter = TriviaRushButtonPresenterFactory.INSTANCE.createButtonPresenter(this);
        setButtonIcon(ContextCompat.getDrawable(context, R.drawable.dashboard_v3_rush));
        String title = context.getString(R.string.new_trush_game);
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "context.getString(R.string.new_trush_game)");
        setButtonTitle(title);
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                presenter.onButtonClicked();
            }
        });
    }

    @Override
    public void showTriviaRush()
    {
        // FLAG_ACTIVITY_NEW_TASK allows starting the activity when the view's context is not an
        // Activity, which Android otherwise rejects.
        getContext().startActivity(BattlegroundsRoomActivity.newIntent(getContext())
                                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public View _$_findCachedViewById(int i)
    {
        if (this.cachedViews3 == null) {
            this.cachedViews3 = new HashMap();
        }
        // This map is its own, separate from the base class's private cache; a null lookup result
        // is stored but treated as a miss next time.
        View view = (View) this.cachedViews3.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.cachedViews3.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache()
    {
        HashMap hashMap = this.cachedViews3;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private HashMap cachedViews3;
}
