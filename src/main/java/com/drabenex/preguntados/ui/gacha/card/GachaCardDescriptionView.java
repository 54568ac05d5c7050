/*
 * Draws the front of a gacha card: images, colours and rarity dots taken from the card's rarity,
 * the number badge, name, description, artwork and a boost row. The constructor inflates the
 * layout, looks up the views, stores the card and a resource provider, then fills everything in
 * one populate pass, so the view shows a single card for its lifetime. For accessibility, the
 * number and title add their own spoken text, and the boost title is hidden. As a hole-able view,
 * it exposes only its background image to hole visitors.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardRarity;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.GachaCardImageView;
import com.drabenex.preguntados.ui.widget.RotatedCustomFontTextView;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;
import com.drabenex.tools.widget.CustomFontTextView;

public class GachaCardDescriptionView extends RelativeLayout implements HoleableView {

    protected ImageView backgroundImage;
    protected ImageView leftCornerImage;
    protected ImageView rightCornerImage;
    private CustomFontTextView numberText;
    private CustomFontTextView boostTitleText;
    private CustomFontTextView rarityText;
    private TextView titleText;
    private TextView descriptionText;
    private GachaCardImageView cardImage;
    /**
     * Supplies the card's localized name and description; must exist before populate runs.
     */
    GachaResourceProvider resourceProvider;
    private GachaCardDescriptionBoostView boostView;
    private RotatedCustomFontTextView newBadge;
    private GachaCardDTO card;

    public GachaCardDescriptionView(Context context, GachaCardDTO card) {
        super(context);
        // Inflation and view lookup come before storing the card, and populate runs last, because
        // it needs both the views and the resource provider.
        inflate(context, R.layout.view_gacha_card_description, this);
        findViews();
        this.card = card;
        this.resourceProvider = new GachaResourceProvider(context);
        populate();
    }

    /**
     * The lint suppression covers setBackground, which needs a newer API level than the base
     * platform.
     */
    @SuppressLint("NewApi")
    private void bindNumber(GachaCardDTO card) {
        numberText.setText(card.getNumber());
        // Text colour and circle background both follow the rarity, so the badge matches the
        // card's frame.
        numberText.setTextColor(getResources().getColor(card.getRarity().getCardColorResId()));
        numberText.setBackground(getResources().getDrawable(card.getRarity().getCardCircleResId()));
    }

    private void findViews() {
        backgroundImage = findViewById(R.id.gacha_card_description_background);
        leftCornerImage = findViewById(R.id.gacha_card_description_left_corner);
        rightCornerImage = findViewById(R.id.gacha_card_description_right_corner);
        numberText = findViewById(R.id.gacha_card_description_number);
        boostTitleText = findViewById(R.id.gacha_card_description_boost_title);
        rarityText = findViewById(R.id.gacha_card_description_rarity);
        titleText = findViewById(R.id.gacha_card_description_title);
        descriptionText = findViewById(R.id.gacha_card_description_text);
        cardImage = findViewById(R.id.gacha_card_description_image);
        boostView = findViewById(R.id.gacha_boost_view);
        newBadge = findViewById(R.id.gacha_card_description_new);
    }

    /**
     * Same as calling the constructor directly.
     */
    public static GachaCardDescriptionView getInstance(Context context, GachaCardDTO card) {
        return new GachaCardDescriptionView(context, card);
    }

    @Override
    public void accept(HoleableVisitor visitor) {
        // Only the background image is visited, so a hole is shaped around the card's background
        // and not its inner views.
        visitor.visit(backgroundImage);
    }

    private void populate() {
        applyRarityImages(card.getRarity());
        bindNumber(card);
        bindRarityText(card.getRarity());
        loadImage();
        bindTitleAndDescription(card);
        boostView.setBoost(card.getBoost());
        setAccessibilityDelegates(card);
        // The badge is only ever made visible here. When the card is not new, it keeps whatever
        // visibility the layout gives it.
        if (card.isNew()) {
            newBadge.setVisibility(View.VISIBLE);
        }
    }

    private void bindRarityText(GachaCardRarity rarity) {
        rarityText.setTextColor(getResources().getColor(rarity.getCardColorResId()));
        // Rarity is shown as a string of dots chosen per rarity, in the rarity colour.
        rarityText.setText(getResources().getString(rarity.getCardDotsStringId()));
    }

    private void loadImage() {
        // The artwork is loaded at its large size.
        cardImage.load(card, CardSize.LARGE);
    }

    /**
     * Background and both corners come from the same rarity, so the whole frame changes together;
     * protected so subclasses can call or replace it.
     */
    protected void applyRarityImages(GachaCardRarity rarity) {
        backgroundImage.setImageDrawable(getResources().getDrawable(rarity.getCardBackgroundResId()));
        leftCornerImage.setImageDrawable(getResources().getDrawable(rarity.getCardLeftCornerResId()));
        rightCornerImage.setImageDrawable(getResources().getDrawable(rarity.getCardRightCornerResId()));
    }

    private void bindTitleAndDescription(GachaCardDTO card) {
        titleText.setText(resourceProvider.getCardName(card));
        descriptionText.setText(resourceProvider.getCardDescription(card));
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor visitor) {
    }

    private void setAccessibilityDelegates(GachaCardDTO card) {
        ViewCompat.setAccessibilityDelegate(numberText, new AccessibilityDelegateCompat() {
            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                // Only this text is read for the number, e.g. "<gacha_card> 12. ".
                event.getText().add(getResources().getString(R.string.gacha_card) + " " + card.getNumber() + ". ");
                return false;
            }
        });
        ViewCompat.setAccessibilityDelegate(titleText, new AccessibilityDelegateCompat() {
            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                // The name is lowercased and ends in a full stop, e.g. a card named "Pyramid" is
                // read as "pyramid. ".
                event.getText().add(resourceProvider.getCardName(card).toLowerCase() + ". ");
                return false;
            }
        });
        // The boost title is silent here; the boost row's own content description already opens
        // with the bonus label.
        ViewCompat.setImportantForAccessibility(boostTitleText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
