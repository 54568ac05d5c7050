/*
 * Album card row: it inflates a layout with the card image, name, boost row, a new badge and a
 * quantity label, and bind fills them from a card by its type (super or normal), status (obtained
 * or not), boost and new flag. A super card not yet obtained appears as a closed envelope labeled
 * as a prize and may shake. The view hands its image and text children, with paints, to hole
 * visitors. Every instance shares one shake animation and two paints held in static fields.
 */
package com.drabenex.preguntados.ui.gacha.album.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaCardType;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.GachaCardImageView;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.gacha.card.RefreshItemsAdapter;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;

import java.lang.ref.WeakReference;

public class GachaAlbumListItemView extends RelativeLayout implements HoleableView {

    /**
     * Created once for the class and started on every view that shakes, so its listener is
     * replaced on each start.
     */
    private static final Animation shakeAnimation = PreguntadosAnimations.getGachaShakeAnimation(650, 0.58f, 30);

    private static final Paint imageHolePaint = new Paint();
    private static final Paint whitePaint = new Paint();

    protected GachaResourceProvider resourceProvider;

    private GachaCardImageView cardImage;
    private TextView nameText;
    private GachaAlbumBoostView boostView;
    private View newItemBadge;
    private TextView quantityText;

    static {
        // Resources.getSystem() reaches framework resources only, which is why the white comes
        // from android.R.
        whitePaint.setColor(Resources.getSystem().getColor(android.R.color.white));
    }

    public GachaAlbumListItemView(Context context) {
        super(context);
        initViews(context);
    }

    public GachaAlbumListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Runs from both constructors, before any subclass field initializer or constructor body; a
     * subclass may override it to use another layout.
     */
    protected void initViews(final Context context) {
        RelativeLayout.inflate(context, R.layout.list_item_gacha_album_card, this);
        cardImage = findViewById(R.id.gacha_icon);
        nameText = findViewById(R.id.gacha_name);
        boostView = findViewById(R.id.gacha_reward);
        newItemBadge = findViewById(R.id.gacha_new_item);
        quantityText = findViewById(R.id.gacha_item_quantity);
        setGravity(Gravity.CENTER);
        applyPadding();
        resourceProvider = new GachaResourceProvider(context);
    }

    private void applyPadding() {
        int padding = getResources().getDimensionPixelSize(R.dimen.gacha_album_list_padding);
        setPadding(padding, padding, padding, padding);
    }

    public void bind(GachaCardDTO card, RefreshItemsAdapter refreshItemsAdapter) {
        // Cleared first because only the unobtained animated super branch sets it, and a recycled
        // view would otherwise keep the previous card's description.
        nameText.setContentDescription(null);
        if (isSuper(card)) {
            bindSuperCard(card, refreshItemsAdapter);
        } else {
            bindNormalCard(card, refreshItemsAdapter);
        }

        // A new card shows the badge and hides the count; otherwise the badge is hidden and the
        // occurrence count decides the label.
        if (card.isNew()) {
            showNewBadge();
        } else {
            bindOccurrences(card);
        }
    }

    @Override
    public void accept(HoleableVisitor visitor) {
        // The card image goes with the hole paint, name and boost text with the white paint, and
        // the boost icon with no paint.
        visitor.visit(cardImage, imageHolePaint);
        visitor.visit(nameText, whitePaint);

        if (boostView != null) {
            visitor.visit(boostView.getGachaBoostIcon());
            visitor.visit(boostView.getText(), whitePaint);
        }
    }

    public View getGachaImageView() {
        return cardImage;
    }

    private void bindSuperCard(GachaCardDTO card, RefreshItemsAdapter refreshItemsAdapter) {
        if (isObtained(card)) {
            bindName(card);
            nameText.setTextColor(getContext().getResources().getColor(R.color.gray));
            loadCardImage(card, cardImage, CardSize.MEDIUM);
            // When the card has no boost, the boost view is hidden but keeps its space.
            if (card.getBoost() != null) {
                boostView.setVisibility(View.VISIBLE);
                boostView.setBoost(card.getBoost());
            } else {
                boostView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Stops a shake still running from an earlier bind before the envelope is shown.
            cardImage.clearAnimation();
            nameText.setText(getContext().getResources().getString(R.string.prize_card));
            nameText.setTextColor(getContext().getResources().getColor(R.color.primary));
            loadEnvelope(cardImage, false, CardSize.MEDIUM);
            boostView.setVisibility(View.INVISIBLE);
            if (card.showAnimation()) {
                nameText.setContentDescription(getContext().getResources().getString(R.string.prize_card) + ", " + getContext().getResources().getString(R.string.player_unblock));
                startShakeAnimation(cardImage);
            }
        }
    }

    /**
     * Name and medium image load whatever the status; the boost shows only for an obtained card
     * that has one.
     */
    private void bindNormalCard(GachaCardDTO card, RefreshItemsAdapter refreshItemsAdapter) {
        bindName(card);
        if (isObtained(card)) {
            if (card.getBoost() != null) {
                boostView.setVisibility(View.VISIBLE);
                boostView.setBoost(card.getBoost());
            } else {
                boostView.setVisibility(View.INVISIBLE);
            }
        } else {
            boostView.setVisibility(View.INVISIBLE);
        }

        nameText.setTextColor(getContext().getResources().getColor(R.color.gray));
        loadCardImage(card, cardImage, CardSize.MEDIUM);
    }

    private void bindName(GachaCardDTO card) {
        nameText.setText(resourceProvider.getCardName(card));
    }

    private void showNewBadge() {
        newItemBadge.setVisibility(View.VISIBLE);
        quantityText.setVisibility(View.GONE);
    }

    private void bindOccurrences(GachaCardDTO card) {
        newItemBadge.setVisibility(View.GONE);
        quantityText.setVisibility(View.VISIBLE);

        // The displayed count is capped at 99
        if (card.getOccurrences() > 1 && card.getOccurrences() < 99) {
            quantityText.setText(String.valueOf(card.getOccurrences()));
        } else if (card.getOccurrences() >= 99) {
            quantityText.setText(String.valueOf(99));
        } else {
            quantityText.setVisibility(View.GONE);
        }
    }

    protected boolean isObtained(GachaCardDTO card) {
        return GachaCardStatus.OBTAINED.equals(card.getStatus());
    }

    protected boolean isSuper(GachaCardDTO card) {
        return GachaCardType.SUPER.equals(card.getType());
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor visitor) {
        // Only the card image is registered for hole updates.
        visitor.registerForHoleUpdate(cardImage);
    }

    protected void loadCardImage(GachaCardDTO card, GachaCardImageView cardView, CardSize size) {
        cardView.load(card, size);
    }

    /**
     * Each call in these views passes false, so the closed envelope is what gets shown.
     */
    protected void loadEnvelope(GachaCardImageView cardView, boolean animate, CardSize size) {
        if (animate) {
            cardView.loadOpenEnvelope(size);
        } else {
            cardView.loadClosedEnvelope(size);
        }
    }

    /**
     * The listener holds the view through a weak reference, so the shared static animation does
     * not keep a detached view alive; when the animation ends it clears itself from the view.
     */
    protected static void startShakeAnimation(ImageView view) {
        final WeakReference<ImageView> viewRef = new WeakReference<>(view);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ImageView target = viewRef.get();
                if (target != null) {
                    target.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(shakeAnimation);
    }
}
