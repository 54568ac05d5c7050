/*
 * Builds a large detail view for one gacha card. The constructor inflates a layout, looks up its
 * child views, then fills them from the card's rarity, number, image, name, description and boost.
 * The rarity supplies text colors, a dots string and three background drawables, and a resource
 * provider supplies the localized name and description. Accessibility delegates set the spoken
 * text for the number and the name. For hole drawing, visitors receive only the background image.
 */
package com.drabenex.preguntados.gacha.card;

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
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardRarity;
import com.drabenex.preguntados.ui.widget.RotatedCustomFontTextView;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;
import com.drabenex.tools.widget.CustomFontTextView;

public class GachaCardDescriptionView extends RelativeLayout implements HoleableView {

    /**
     * Set once in the constructor and read during bindCard; the accessibility delegates capture
     * the same object.
     */
    private GachaCardDTO gachaCard;
    /**
     * Created for each view; it is used at bind time and again each time the title's accessibility
     * event is populated.
     */
    private GachaResourceProvider gachaResourceProvider;

    private CustomFontTextView cardNumber;
    private CustomFontTextView cardDescriptionBoostTitle;
    private CustomFontTextView cardRarityText;
    private TextView title;
    private TextView descriptionText;
    private GachaCardImageView cardImage;
    private GachaCardDescriptionBoostView gachaBoostView;
    /**
     * These are protected so subclasses can use them along with applyRarityBackground; the
     * background is also the view handed to hole visitors.
     */
    protected ImageView backgroundImage;
    protected ImageView leftConnerImage;
    protected ImageView rightCornerImage;
    private RotatedCustomFontTextView newCardText;

    /**
     * Order matters: bindViews runs after inflate because the children only exist once the layout
     * is attached, and the card and provider must be set before bindCard reads them.
     */
    public GachaCardDescriptionView(Context context, GachaCardDTO gachaCard) {
        super(context);
        inflate(context, R.layout.view_gacha_card_description, this);
        bindViews();
        this.gachaCard = gachaCard;
        gachaResourceProvider = new GachaResourceProvider(context);
        bindCard();
    }

    /**
     * Both the text color and the circle background come from the rarity's resource ids; the
     * annotation only silences lint's minimum-API check for these calls.
     */
    @SuppressLint("NewApi")
    private void bindCardNumber(GachaCardDTO gachaCard) {
        cardNumber.setText(gachaCard.getNumber());
        cardNumber.setTextColor(getResources().getColor(gachaCard.getRarity().getCardColorResId()));
        cardNumber.setBackground(getResources().getDrawable(gachaCard.getRarity().getCardCircleResId()));
    }

    /**
     * Each id must exist in the layout with a compatible view type, or the generic findViewById
     * assignment throws a ClassCastException; a missing id leaves the field null, and bindCard
     * fails later.
     */
    private void bindViews() {
        backgroundImage = findViewById(R.id.gacha_card_description_background);
        leftConnerImage = findViewById(R.id.gacha_card_description_left_corner);
        rightCornerImage = findViewById(R.id.gacha_card_description_right_corner);
        cardNumber = findViewById(R.id.gacha_card_description_number);
        cardDescriptionBoostTitle = findViewById(R.id.gacha_card_description_boost_title);
        cardRarityText = findViewById(R.id.gacha_card_description_rarity);
        title = findViewById(R.id.gacha_card_description_title);
        descriptionText = findViewById(R.id.gacha_card_description_text);
        cardImage = findViewById(R.id.gacha_card_description_image);
        gachaBoostView = findViewById(R.id.gacha_boost_view);
        newCardText = findViewById(R.id.gacha_card_description_new);
    }

    public static GachaCardDescriptionView getInstance(Context context, GachaCardDTO gachaCard) {
        return new GachaCardDescriptionView(context, gachaCard);
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor holeUpdateRegisterVisitor) {

    }

    /**
     * Only the background image is visited; the corners, texts and card image are not.
     */
    @Override
    public void accept(HoleableVisitor visitor) {
        visitor.visit(backgroundImage);
    }

    /**
     * The new badge is only ever made visible here and never hidden, so cards that are not new
     * rely on the layout's default visibility.
     */
    private void bindCard() {
        applyRarityBackground(gachaCard.getRarity());
        bindCardNumber(gachaCard);
        bindRarity(gachaCard.getRarity());
        loadCardImage();
        bindCardTexts(gachaCard);
        gachaBoostView.setBoost(gachaCard.getBoost());
        setupAccessibility(gachaCard);

        if(gachaCard.isNew()) {
            newCardText.setVisibility(VISIBLE);
        }
    }

    private void bindRarity(GachaCardRarity gachaCardRarity) {
        cardRarityText.setTextColor(getResources().getColor(gachaCardRarity.getCardColorResId()));
        cardRarityText.setText(getResources().getString(gachaCardRarity.getCardDotsStringId()));
    }

    private void loadCardImage() {
        cardImage.load(gachaCard, CardSize.LARGE);
    }

    /**
     * The three drawables replace the background and both corners together, so every rarity must
     * define all three ids.
     */
    protected void applyRarityBackground(GachaCardRarity gachaCardRarity) {
        backgroundImage.setImageDrawable(getResources().getDrawable(gachaCardRarity.getCardBackgroundResId()));
        leftConnerImage.setImageDrawable(getResources().getDrawable(gachaCardRarity.getCardLeftCornerResId()));
        rightCornerImage.setImageDrawable(getResources().getDrawable(gachaCardRarity.getCardRightCornerResId()));
    }

    private void bindCardTexts(GachaCardDTO gachaCard) {
        title.setText(gachaResourceProvider.getCardName(gachaCard));
        descriptionText.setText(gachaResourceProvider.getCardDescription(gachaCard));
    }

    /**
     * The card is final so the anonymous delegates can capture it; they read it when events are
     * populated, not at setup.
     */
    private void setupAccessibility(final GachaCardDTO gachaCard) {
        // Custom announcements for the card number and name; the boost title is not read.
        ViewCompat.setAccessibilityDelegate(this.cardNumber, new AccessibilityDelegateCompat() {

            // Overriding without calling super skips the default population, so only this text is
            // added, for example the gacha_card label, then " 12. " for card number 12; returning
            // false reports that population is not complete.
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                event.getText().add(getResources().getString(R.string.gacha_card) + " " + gachaCard.getNumber() + ". ");
                return false;

            }
        });

        ViewCompat.setAccessibilityDelegate(this.title, new AccessibilityDelegateCompat() {
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                // The name is looked up again on each event and lowercased with the default
                // locale, then followed by ". ".
                event.getText().add(gachaResourceProvider.getCardName(gachaCard).toLowerCase() + ". ");
                return false;
            }
        });

        ViewCompat.setImportantForAccessibility(this.cardDescriptionBoostTitle, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
