/*
 * A pill view that inflates its round-shadow layout into itself when built. When given a game
 * mode, it shows that mode's shadow color value as the pill image resource. The shorter
 * constructors pass through a defaults constructor, which puts a null attribute set and a zero
 * style in place of the arguments left out.
 */
package com.drabenex.dashboard.presentation.pills;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.presentation.GameModeItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoundShadowPill extends PillView {
    private GameModeItem gameMode;

    public RoundShadowPill(Context context) {
        // Here n2 is 6, which sets bits 2 and 4, so the attribute set becomes null and n becomes
        // 0.
        this(context, null, 0, 6, null);
    }

    public RoundShadowPill(Context context, AttributeSet attributeSet) {
        // Here n2 is 4, which sets only bit 4, so the given attribute set is kept and n becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public RoundShadowPill(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The layout is inflated into this view, which lets setGameMode find pillImage among its
        // children.
        View.inflate(context, R.layout.view_round_shadow_pill, this);
    }

    // Bits of n2 mark which arguments fall back to their defaults.
    public RoundShadowPill(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker marker) {
        this(context, (n2 & 2) != 0 ? null : attributeSet, (n2 & 4) != 0 ? 0 : n);
    }

    public final GameModeItem getGameMode() {
        return this.gameMode;
    }

    public final void setGameMode(GameModeItem gameModeImpl) {
        // The mode is stored even when it is null or has no shadow color; in those cases the image
        // is left as it was.
        this.gameMode = gameModeImpl;
        if (gameModeImpl != null) {
            Number number = gameModeImpl.getShadowColor();
            if (number != null) {
                ((ImageView)this.findViewById(R.id.pillImage)).setImageResource(number.intValue());
            }
        }

    }
}
