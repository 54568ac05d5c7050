/*
 * Builds a shareable view of a completed gacha series: user avatar, series name, a completion line
 * with the user's display name, and one GachaSerieCardView per card arranged in two rows. Each
 * card view and the avatar load report back asynchronously. A countdown fires the listener once,
 * when every pending report has arrived.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.gacha.GachaResourceProvider;

import java.util.List;

public class GachaSerieView extends ShareView implements GachaSerieCardView.IGachaSerieCardCallback {

    private TextView completedTextView;
    private LinearLayout firstCardsLine;
    private LinearLayout secondCardsLine;
    private AvatarView avatar;
    private TextView serieNameView;
    private final GachaSerieDTO serie;
    private final GachaResourceProvider resourceProvider;

    /**
     * Pending readiness reports; the listener is told when this reaches zero.
     */
    private int remainingCards;
    private final IGachaSerieViewListener listener;
    final CredentialsManager credentialsManager;

    public GachaSerieView(Context context, GachaSerieDTO serie, IGachaSerieViewListener listener) {
        super(context);
        this.serie = serie;
        this.listener = listener;
        // One count per card plus one extra, matching the one other callback-driven load started
        // here, the avatar. With 5 cards it starts at 6, so the sixth onCardReady call fires the
        // listener. It is set before setUpLayout creates the views that report back.
        this.remainingCards = this.serie.getCardCollection().size() + 1;
        this.resourceProvider = new GachaResourceProvider(context);
        this.credentialsManager = CredentialManagerFactory.provide();
        setUpLayout();
    }

    private String getSerieName() {
        return resourceProvider.getSerieName(serie);
    }

    final String getUserName() {
        // The Facebook name is used only when showing it is enabled and it is non-empty; otherwise
        // the account username is used.
        if (credentialsManager.getFbShowName() && !TextUtils.isEmpty(credentialsManager.getFacebookName())) {
            return credentialsManager.getFacebookName();
        } else {
            return credentialsManager.getUsername();
        }
    }

    @Override
    public String getShareText() {
        return getResources().getString(R.string.user_completed_series, getSerieName());
    }

    @Override
    public void onViewReadyToShare(View view) {
        onCardReady();
    }

    private void bindViews(View view) {
        avatar = (AvatarView) view.findViewById(com.drabenex.preguntados.R.id.share_gacha_serie_user_avatar);
        serieNameView = (TextView) view.findViewById(com.drabenex.preguntados.R.id.share_gacha_serie_name);
        completedTextView = (TextView) view.findViewById(com.drabenex.preguntados.R.id.share_gacha_serie_text);
        firstCardsLine = (LinearLayout) view.findViewById(com.drabenex.preguntados.R.id.share_gacha_serie_first_cards_line);
        secondCardsLine = (LinearLayout) view.findViewById(com.drabenex.preguntados.R.id.share_gacha_serie_second_cards_line);
    }

    final void onCardReady() {
        remainingCards--;
        // An exact-zero check fires the listener once, and any later calls push the count below
        // zero without firing again.
        if (remainingCards == 0) {
            listener.onViewReadyToShare(this);
        }
    }

    private void setUpLayout() {
        View view = RelativeLayout.inflate(getContext(), com.drabenex.preguntados.R.layout.view_share_gacha_serie, this);
        bindViews(view);
        fillViews();
    }

    /**
     * Runs from the constructor through setUpLayout, so a subclass override executes before the
     * subclass's own field initializers.
     */
    protected void fillViews() {
        serieNameView.setText(getSerieName());
        completedTextView.setText(getResources().getString(R.string.user_completed_series_3p, getUserName()));
        List<GachaCardDTO> cards = serie.getCardCollection();
        for (int i = 0; i < cards.size(); i++) {
            GachaSerieCardView cardView = new GachaSerieCardView(getContext(), cards.get(i), this);
            // Indices 0 to 2 go in the first row and every later card in the second. For example,
            // 5 cards split 3 and 2, and the second row has no size limit.
            if (i >= 3) {
                secondCardsLine.addView(cardView);
            } else {
                firstCardsLine.addView(cardView);
            }
        }
        SerieUserIcon userIcon = new SerieUserIcon(this);
        // The avatar's load callback receives this view, so its completion can count toward the
        // countdown.
        avatar.displayIconImage(userIcon, new SerieAvatarLoadedCallback(this));
    }

    /**
     * Hook for the WWF series view, which sets its card background here; this view keeps the
     * layout's.
     */
    protected void applyWwfBackground() {
    }

    /**
     * Receives this view once the cards and avatar have all reported ready.
     */
    public interface IGachaSerieViewListener {
        void onViewReadyToShare(ShareView view);
    }

}
