/*
 * Maps the ten league tiers handled here (APPRENTICE_1 to 3, EXPERT_1 to 3, MASTER_1 to 3 and
 * GENIUS) to Android resource ids for the league's display text, its icon and its ribbon image.
 * The three methods are independent, stateless lookups with the same shape: a null check, then a
 * switch that picks one resource id per tier. Callers use the single INSTANCE, because the
 * constructor is private.
 */
package com.drabenex.preguntados.ranking.v2.presentation.league;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName;

import kotlin.jvm.internal.Intrinsics;

public final class LeagueAssetsResolver {

    /**
     * Shared singleton instance. No fields are written after construction, so it can be used from
     * any caller without setup.
     */
    public static final LeagueAssetsResolver INSTANCE = new LeagueAssetsResolver();

    private LeagueAssetsResolver(){
    }

    /**
     * Returns the string resource for the league's display name. The EXPERT tiers take their text
     * from the league_advanced strings, so EXPERT_2, for example, resolves to
     * R.string.league_advanced_II.
     */
    @StringRes
    public final int resolveStringResId(LeagueName leagueName){
        // Throws before the switch when leagueName is null, with "leagueName" named in the
        // message. The check at the top of each of the other two methods works the same way.
        Intrinsics.checkParameterIsNotNull(leagueName, "leagueName");
        int stringResId;
        switch (leagueName) {
            case APPRENTICE_1:
                stringResId = R.string.league_apprentice_I;
                break;
            case APPRENTICE_2:
                stringResId = R.string.league_apprentice_II;
                break;
            case APPRENTICE_3:
                stringResId = R.string.league_apprentice_III;
                break;
            case EXPERT_1:
                stringResId = R.string.league_advanced_I;
                break;
            case EXPERT_2:
                stringResId = R.string.league_advanced_II;
                break;
            case EXPERT_3:
                stringResId = R.string.league_advanced_III;
                break;
            case MASTER_1:
                stringResId = R.string.league_master_I;
                break;
            case MASTER_2:
                stringResId = R.string.league_master_II;
                break;
            case MASTER_3:
                stringResId = R.string.league_master_III;
                break;
            case GENIUS:
                stringResId = R.string.league_genius;
                break;
            default:
                // Reached only for a LeagueName constant that has no case above. The other two
                // methods end with the same throw, so a new tier must be added to all three
                // switches.
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return stringResId;
    }

    /**
     * Returns the round icon drawable, which uses the ic_ prefixed names. MASTER_3, for example,
     * resolves to R.drawable.ic_master_3.
     */
    @DrawableRes
    public final int resolveImageResId(LeagueName leagueName){
        Intrinsics.checkParameterIsNotNull(leagueName, "leagueName");
        int imageResId;
        switch (leagueName) {
            case APPRENTICE_1:
                imageResId = R.drawable.ic_apprentice_1;
                break;
            case APPRENTICE_2:
                imageResId = R.drawable.ic_apprentice_2;
                break;
            case APPRENTICE_3:
                imageResId = R.drawable.ic_apprentice_3;
                break;
            case EXPERT_1:
                imageResId = R.drawable.ic_expert_1;
                break;
            case EXPERT_2:
                imageResId = R.drawable.ic_expert_2;
                break;
            case EXPERT_3:
                imageResId = R.drawable.ic_expert_3;
                break;
            case MASTER_1:
                imageResId = R.drawable.ic_master_1;
                break;
            case MASTER_2:
                imageResId = R.drawable.ic_master_2;
                break;
            case MASTER_3:
                imageResId = R.drawable.ic_master_3;
                break;
            case GENIUS:
                imageResId = R.drawable.ic_genius;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return imageResId;
    }

    /**
     * Returns the ribbon drawable. This is a separate image set from the icons, with unprefixed
     * names: GENIUS resolves to R.drawable.genius rather than ic_genius.
     */
    @DrawableRes
    public final int resolveRibbonImageResId(LeagueName leagueName){
        Intrinsics.checkParameterIsNotNull(leagueName, "leagueName");
        int ribbonResId;

        switch (leagueName){

            case APPRENTICE_1:
                ribbonResId = R.drawable.apprentice_1;
                break;
            case APPRENTICE_2:
                ribbonResId = R.drawable.apprentice_2;
                break;
            case APPRENTICE_3:
                ribbonResId = R.drawable.apprentice_3;
                break;
            case EXPERT_1:
                ribbonResId = R.drawable.expert_1;
                break;
            case EXPERT_2:
                ribbonResId = R.drawable.expert_2;
                break;
            case EXPERT_3:
                ribbonResId = R.drawable.expert_3;
                break;
            case MASTER_1:
                ribbonResId = R.drawable.master_1;
                break;
            case MASTER_2:
                ribbonResId = R.drawable.master_2;
                break;
            case MASTER_3:
                ribbonResId = R.drawable.master_3;
                break;
            case GENIUS:
                ribbonResId = R.drawable.genius;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        return ribbonResId;
    }
}
