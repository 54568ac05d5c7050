/*
 * Fills a ranking header row with either a promotion-zone or a relegation-zone banner for a given
 * league. The row's child views are held as Lazy handles created in the constructor and read
 * through private getters. Each public show method sets the text, arrow group, spacers, background
 * image and shadow visibility, and calls getLocalizedLeagueName to put the league's name into the
 * header text.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName;
import com.drabenex.preguntados.ranking.v2.presentation.league.LeagueAssetsResolver;

import kotlin.Lazy;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each delegate holds one child view of itemView, looked up by id through UIBindingsKt.bind
     * and cast to its type in the matching getter.
     */
    private final Lazy headerTextView$delegate;

    private final Lazy promotionArrows$delegate;

    private final Lazy demotionArrows$delegate;

    private final Lazy headerBackground$delegate;

    private final Lazy headerShadowBackground$delegate;

    private final Lazy topSpace$delegate;

    private final Lazy bigBottomSpace$delegate;

    public HeaderViewHolder(View itemView) {
        super(itemView);


        headerTextView$delegate = UIBindingsKt.bind(itemView, R.id.ranking_header_text);
        promotionArrows$delegate = UIBindingsKt.bind(itemView, R.id.ranking_promotion_arrows);
        demotionArrows$delegate = UIBindingsKt.bind(itemView, R.id.ranking_demotion_arrows);
        headerBackground$delegate = UIBindingsKt.bind(itemView, R.id.header_image);
        headerShadowBackground$delegate = UIBindingsKt.bind(itemView, R.id.header_shadow_image);
        topSpace$delegate = UIBindingsKt.bind(itemView, R.id.top_space);
        bigBottomSpace$delegate = UIBindingsKt.bind(itemView, R.id.bottom_space);
    }

    private final Space getBigBottomSpace() {
        return (Space) this.bigBottomSpace$delegate.getValue();
    }

    private final Group getDemotionArrows() {
        return (Group) this.demotionArrows$delegate.getValue();
    }

    private final ImageView getHeaderBackground() {
        return (ImageView) this.headerBackground$delegate.getValue();
    }

    private final ImageView getHeaderShadowBackground() {
        return (ImageView) this.headerShadowBackground$delegate.getValue();
    }

    private final TextView getHeaderTextView() {
        return (TextView) this.headerTextView$delegate.getValue();
    }

    /**
     * Turns the league into a string resource id through LeagueAssetsResolver, then loads that
     * string from the item view's resources, so the text follows the device locale.
     */
    private final String getLocalizedLeagueName(LeagueName league) {


        int stringResId = LeagueAssetsResolver.INSTANCE.resolveStringResId(league);


        View itemView = this.itemView;


        return itemView.getResources().getString(stringResId);

    }

    private final Group getPromotionArrows() {
        return (Group) this.promotionArrows$delegate.getValue();
    }

    private final Space getTopSpace() {
        return (Space) this.topSpace$delegate.getValue();
    }

    /**
     * Both show methods set every view that differs between the two banners, because a recycled
     * holder may still show the other banner; leaving out any line here would keep that view's old
     * state.
     */
    public final void showDemotionHeader(LeagueName league) {


        // The localized league name is passed as the format argument of relegation_zone, so the
        // header reads as that league's relegation text.
        getHeaderTextView().setText(itemView.getResources().getString(R.string.relegation_zone, getLocalizedLeagueName(league)));
        getDemotionArrows().setVisibility(View.VISIBLE);
        getPromotionArrows().setVisibility(View.GONE);
        getTopSpace().setVisibility(View.VISIBLE);
        getHeaderBackground().setImageResource(R.drawable.new_ranking_demotion_header_background);
        // The demotion banner hides the shadow image and the large bottom spacer but keeps the top
        // spacer; the promotion banner does the reverse.
        getHeaderShadowBackground().setVisibility(View.GONE);
        getBigBottomSpace().setVisibility(View.GONE);
    }

    public final void showPromotionHeader(LeagueName league) {


        // Same pattern as the relegation header, with the promotion_zone string taking the
        // localized league name.
        getHeaderTextView().setText(itemView.getResources().getString(R.string.promotion_zone, getLocalizedLeagueName(league)));
        getPromotionArrows().setVisibility(View.VISIBLE);
        getDemotionArrows().setVisibility(View.GONE);
        getTopSpace().setVisibility(View.GONE);
        getHeaderBackground().setImageResource(R.drawable.new_ranking_promotion_header_background);
        getHeaderShadowBackground().setVisibility(View.VISIBLE);
        getBigBottomSpace().setVisibility(View.VISIBLE);
    }
}
