/*
 * Album row view that fills in a card's icon, name, boost, "new" badge and owned count from a
 * GachaCardDTO. bind first splits by card type, then by status: unobtained super cards show a
 * closed envelope in the primary colour and may shake. After that it shows either the new badge or
 * the count. The protected helpers let the grid subclass reuse image loading and the shake.
 * Through the hole visitor interfaces, the view hands its icon, name and boost views to visitors
 * together with static paints.
 */
package com.drabenex.preguntados.gacha.album.views;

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
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.card.GachaCardImageView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaCardType;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;

public class GachaAlbumListItemView extends RelativeLayout implements HoleableView {

    /**
     * Highest count shown. Any larger count is shown as this value.
     */
    private static final int sMaxQuantity = 99;
    /**
     * The paints are static, so one instance is shared by every row; each shake uses its own animation.
     */
    private static final Paint sIconPaint = new Paint();
    private static final Paint sTextPaint = new Paint();

    static {
        // The text paint gets its white colour from system resources once, when the class loads.
        sTextPaint.setColor(Resources.getSystem().getColor(android.R.color.white));
    }

    private GachaCardImageView mGachaIcon;
    private TextView mGachaName;
    private GachaAlbumBoostView mGachaReward;
    private View mGachaNewItem;
    private TextView mGachaItemQuantity;
    protected GachaResourceProvider mGachaResourceProvider;

    public GachaAlbumListItemView(Context context) {
        super(context);
        initLayout(context);
    }


    public GachaAlbumListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * Called from both constructors. Subclasses may override it to inflate their own layout, and
     * then the fields below stay null.
     */
    protected void initLayout(Context context) {
        RelativeLayout.inflate(context, R.layout.list_item_gacha_album_card, this);

        mGachaIcon = (GachaCardImageView) findViewById(R.id.gacha_icon);
        mGachaName = (TextView) findViewById(R.id.gacha_name);
        mGachaReward = (GachaAlbumBoostView) findViewById(R.id.gacha_reward);
        mGachaNewItem = findViewById(R.id.gacha_new_item);
        mGachaItemQuantity = (TextView) findViewById(R.id.gacha_item_quantity);

        setGravity(Gravity.CENTER);
        applyPadding();

        mGachaResourceProvider = new GachaResourceProvider(context);
    }

    private void applyPadding() {
        int padding = getResources().getDimensionPixelSize(R.dimen.gacha_album_list_padding);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * The name's content description is cleared first because rows are recycled. Only an
     * unobtained super card with its animation flag sets it again.
     */
    public void bind(GachaCardDTO card) {
        mGachaName.setContentDescription(null);
        if (isSuperCard(card)) {
            bindSuperCard(card);
        } else {
            bindListCard(card);
        }
        if(card.isNew()){
            showNewBadge();
        }else {
            bindQuantity(card);
        }
    }

    /**
     * The count shows only when it is above 1. For 1 or 0 it is hidden, 5 shows "5", and both 99
     * and 150 show "99".
     */
    private void bindQuantity(GachaCardDTO card) {
        mGachaNewItem.setVisibility(GONE);
        mGachaItemQuantity.setVisibility(VISIBLE);
        if(card.getOccurrences() > 1 && card.getOccurrences() < sMaxQuantity ) {
            mGachaItemQuantity.setText(String.valueOf(card.getOccurrences()));
        }else if(card.getOccurrences() >= sMaxQuantity ) {
            mGachaItemQuantity.setText(String.valueOf(sMaxQuantity));
        }else{
            mGachaItemQuantity.setVisibility(GONE);
        }
    }

    /**
     * The badge and the count share a slot, so showing one hides the other.
     */
    private void showNewBadge() {
        mGachaNewItem.setVisibility(VISIBLE);
        mGachaItemQuantity.setVisibility(GONE);
    }

    public View getGachaImageView() {
        return mGachaIcon;
    }

    protected boolean isSuperCard(GachaCardDTO card) {
        return GachaCardType.SUPER.equals(card.getType());
    }

    /**
     * Unobtained normal cards still show their real name and image. Only the boost is hidden, and
     * INVISIBLE keeps its space so rows stay aligned.
     */
    private void bindListCard(GachaCardDTO card) {
        bindName(card);

        if (isObtained(card)) {
            if (card.getBoost() != null) {
                mGachaReward.setVisibility(VISIBLE);
                mGachaReward.setBoost(card.getBoost());
            } else {
                mGachaReward.setVisibility(INVISIBLE);
            }
        } else {
            mGachaReward.setVisibility(INVISIBLE);
        }

        mGachaName.setTextColor(getContext().getResources().getColor(R.color.gray));
        loadCardImage(card, mGachaIcon, CardSize.MEDIUM);

    }

    private void bindName(GachaCardDTO gachaCard) {
        mGachaName.setText(mGachaResourceProvider.getCardName(gachaCard));
    }

    /**
     * An obtained super card binds like a normal card. An unobtained one is shown as a prize card
     * with no boost.
     */
    private void bindSuperCard(GachaCardDTO card) {
        if (isObtained(card)) {
            bindName(card);

            mGachaName.setTextColor(getContext().getResources().getColor(R.color.gray));
            loadCardImage(card, mGachaIcon, CardSize.MEDIUM);

            if (card.getBoost() != null) {
                mGachaReward.setVisibility(VISIBLE);
                mGachaReward.setBoost(card.getBoost());
            } else {
                mGachaReward.setVisibility(INVISIBLE);
            }

        } else {
            // This stops any shake still running on a recycled view before the envelope is loaded.
            mGachaIcon.clearAnimation();
            mGachaName.setText(getContext().getResources().getString(R.string.prize_card));
            mGachaName.setTextColor(getContext().getResources().getColor(R.color.primary));
            loadEnvelopeImage(mGachaIcon, false, CardSize.MEDIUM);
            mGachaReward.setVisibility(INVISIBLE);

            // The shake and the unblock hint depend on the card's flag, which GachaAlbumCardItem
            // clears on the first tap.
            if (card.showAnimation()) {
                mGachaName.setContentDescription(getContext().getResources().getString(R.string.prize_card) + ", " + getContext().getResources().getString(R.string.player_unblock));
                startShakeAnimation(mGachaIcon);
            }
        }
    }

    protected boolean isObtained(GachaCardDTO card) {
        return GachaCardStatus.OBTAINED.equals(card.getStatus());
    }

    /**
     * These hooks keep image loading in one place for list rows and grid cells.
     */
    protected void loadCardImage(GachaCardDTO gachaCard, GachaCardImageView imageView, CardSize cardSize) {
        imageView.load(gachaCard, cardSize);
    }

    protected void loadEnvelopeImage(GachaCardImageView imageView, boolean open, CardSize cardSize) {
        if (open) {
            imageView.loadOpenEnvelope(cardSize);
        } else {
            imageView.loadClosedEnvelope(cardSize);
        }
    }

    /**
     * Each call builds a new animation, so rows never share animation state.
     */
    protected static void startShakeAnimation(final ImageView imageView) {
        final Animation shakeAnimation = PreguntadosAnimations.getGachaShakeAnimation(650L,
                0.58f, 30);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        imageView.startAnimation(shakeAnimation);
    }

    /**
     * The icon and name are visited with the shared paints. The boost icon is visited without a
     * paint, and the boost views are skipped when the layout has no boost view.
     */
    @Override
    public void accept(HoleableVisitor holeableVisitor) {
        holeableVisitor.visit(mGachaIcon, sIconPaint);
        holeableVisitor.visit(mGachaName, sTextPaint);

        if (mGachaReward != null) {
            holeableVisitor.visit(mGachaReward.getGachaBoostIcon());
            holeableVisitor.visit(mGachaReward.getText(), sTextPaint);
        }
    }

    /**
     * Only the icon is registered for hole updates.
     */
    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor holeUpdateRegisterVisitor) {
        holeUpdateRegisterVisitor.registerForHoleUpdate(mGachaIcon);
    }
}
