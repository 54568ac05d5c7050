/*
 * A recycler item for one card in the multiple-cards grid. bind fills the holder's views from the
 * card: the rarity background, the name from GachaResourceProvider, the large image, the boost,
 * the new badge and the click listener, then slides the view in when its position is above the
 * last one animated. The holder finds every child view in its constructor, so bind only sets them.
 * lastAnimatedPosition lives on the item rather than the adapter, so each item keeps its own
 * record of what it has animated.
 */
package com.drabenex.preguntados.ui.gacha.card.multiple.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.GachaCardImageView;
import com.drabenex.preguntados.ui.gacha.card.GachaCardDescriptionBoostView;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.ui.widget.RotatedCustomFontTextView;

public class GachaMultipleCardsViewItem<T extends RecyclerView.ViewHolder> implements RecyclerViewItem<GachaMultipleCardsViewItem.ViewHolder> {
    private GachaCardDTO card;
    private View.OnClickListener clickListener;
    /**
     * Starts at -1 so the first bind at any real position, 0 included, animates, while later binds
     * at the same or a lower position do not.
     */
    private int lastAnimatedPosition = -1;
    private GachaResourceProvider resourceProvider;

    public GachaMultipleCardsViewItem(Context context, GachaCardDTO card, View.OnClickListener clickListener) {
        this.card = card;
        this.clickListener = clickListener;
        // Built from the constructor's context; bind uses it to turn the card into its display
        // name.
        this.resourceProvider = new GachaResourceProvider(context);
    }

    private void setCardName(Context context, ViewHolder holder) {
        String cardName = resourceProvider.getCardName(card);
        holder.titleText.setText(cardName);
    }

    private void setupAccessibility(ViewHolder holder) {
        // Sets a new delegate on each bind, so a recycled holder's title never keeps more than
        // one.
        ViewCompat.setAccessibilityDelegate(holder.titleText, new AccessibilityDelegateCompat() {
            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                // super is not called, so the event carries only this text with a trailing ". " in
                // place of the view's default content; false reports the population as not
                // complete.
                event.getText().add(holder.titleText.getText().toString() + ". ");
                return false;
            }
        });
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void bind(ViewHolder holder) {
        Context context = holder.itemView.getContext();

        // Each rarity supplies its own small-card background resource.
        Drawable background = context.getResources().getDrawable(card.getRarity().getSmallCardBackground());
        holder.backgroundImage.setImageDrawable(background);
        setCardName(context, holder);
        holder.cardImage.load(card, CardSize.LARGE);
        holder.boostView.setBoost(card.getBoost());
        setupAccessibility(holder);

        // Both branches set visibility, because a recycled holder may still show the previous
        // card's badge.
        if (card.isNew()) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }

        // With a null listener the view keeps whatever listener an earlier bind gave it.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(clickListener);
        }

        // Before layout this can be NO_POSITION, -1, which is not above the starting -1, so no
        // animation runs then.
        int adapterPosition = holder.getAdapterPosition();
        // Example: binds at 0 and then 2 both animate; a later bind at 1 does not.
        if (adapterPosition > lastAnimatedPosition) {
            Animation bottomToTopAnimation = AnimationUtils.loadAnimation(context, R.anim.gacha_card_slide_in_from_top);
            // Keeps the slide's end state instead of letting the view jump back.
            bottomToTopAnimation.setFillAfter(true);
            holder.itemView.startAnimation(bottomToTopAnimation);
            lastAnimatedPosition = adapterPosition;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        GachaCardImageView cardImage;

        TextView titleText;
        RelativeLayout boostContainer;
        GachaCardDescriptionBoostView boostView;
        ImageView backgroundImage;
        RotatedCustomFontTextView newBadge;

        /**
         * Each lookup runs once per holder, so rebinding a recycled holder only sets values.
         */
        ViewHolder(View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.gacha_card_description_background);
            cardImage = itemView.findViewById(R.id.gacha_card_description_image);
            titleText = itemView.findViewById(R.id.gacha_card_description_title);
            boostView = itemView.findViewById(R.id.gacha_boost_view);
            boostContainer = itemView.findViewById(R.id.gacha_card_description_boost);
            newBadge = itemView.findViewById(R.id.gacha_card_description_new);
        }
    }
}
