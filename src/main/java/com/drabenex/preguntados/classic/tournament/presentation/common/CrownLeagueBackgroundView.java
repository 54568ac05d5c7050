/*
 * Image view that picks its background drawable once, at construction, from a feature toggle. When
 * the toggle is on, it shows the YPF crown league background; otherwise it shows the standard one.
 * The shorter constructors go through the mask-based constructor, which fills in defaults and ends
 * in the three-argument constructor, where the image is set. The toggle is looked up with a
 * default of false, so a missing toggle gives the standard image.
 */
package com.drabenex.preguntados.classic.tournament.presentation.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.drabenex.preguntados.classic.tournament.R;
import com.drabenex.preguntados.toggles.TogglesModule;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CrownLeagueBackgroundView extends ImageView {

    public CrownLeagueBackgroundView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set becomes null and the style becomes 0.
        this(context, null, 0, 6, null);
    }

    public CrownLeagueBackgroundView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the style becomes 0 and the given attributes are kept.
        this(context, attributeSet, 0, 4, null);
    }

    public CrownLeagueBackgroundView(Context context, AttributeSet attributeSet,
                                     int n) {
        super(context, attributeSet, n);
        // The image is chosen only here, so a later toggle change does not swap the image of a
        // view that already exists.
        this.setImageResource(this.resolveBackgroundRes());
    }

    // Bits of the mask select which arguments fall back to their defaults.
    public CrownLeagueBackgroundView(Context context, AttributeSet attributeSet, int n, int mask,
                                     DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : n);
    }

    @DrawableRes
    private final int resolveBackgroundRes() {
        return this.isYpfBackgroundEnabled() ?
                R.drawable.bg_crown_league_ypf :
                R.drawable.bg_crown_league;
    }

    private final boolean isYpfBackgroundEnabled() {
        // Falls back to false when the toggle is not found.
        return TogglesModule.Companion.getTogglesService()
                .find("is_classic_tournament_ypf_background_enabled", false).isEnabled();
    }
}
