/*
 * Builds a shareable card showing a completed gacha series, with the series name, a line naming
 * the logged-in user, the user's avatar and one GachaSerieCardView per card in the series. It
 * counts the outstanding image loads, one per card plus one for the avatar, and notifies the
 * IGachaSerieViewListener once all of them have reported back. Only then is the view ready to be
 * captured for sharing. Series text comes from GachaResourceProvider. User data is read from the
 * CredentialsManager singleton.
 */
package com.drabenex.preguntados.gacha.sharing;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.sharing.ShareView;

import java.util.List;

public class GachaSerieView extends ShareView implements GachaSerieCardView.IGachaSerieCardCallback {

    private final GachaSerieDTO gachaSerie;
    private final GachaResourceProvider gachaResourceProvider;
    private final CredentialsManager credentialsManager;
    private AvatarView avatarView;
    private TextView serieName;
    private TextView shareText;
    private LinearLayout firstLine;
    private LinearLayout secondLine;
    private final IGachaSerieViewListener listener;
    /**
     * Loads still pending before the view can be shared; onLoadFinished decrements it and notifies
     * the listener on the call that makes it exactly zero.
     */
    private int loadsToShare;

    public GachaSerieView(Context context, GachaSerieDTO gachaSerie, IGachaSerieViewListener listener) {
        super(context);
        this.gachaSerie = gachaSerie;
        this.listener = listener;
        // One slot per card plus one for the avatar; a series of 5 cards starts at 6, so the
        // listener fires on the sixth finished load.
        loadsToShare = gachaSerie.getCardCollection().size() + 1;

        gachaResourceProvider = new GachaResourceProvider(context);
        credentialsManager = CredentialsManager.getInstance();

        // Runs last because populateView needs the resource provider, the credentials manager and
        // the counter already set.
        inflateLayout();
    }

    private void bindViews(View view) {
        avatarView = view.findViewById(R.id.share_gacha_serie_user_avatar);
        serieName = view.findViewById(R.id.share_gacha_serie_name);
        shareText = view.findViewById(R.id.share_gacha_serie_text);
        firstLine = view.findViewById(R.id.share_gacha_serie_first_cards_line);
        secondLine = view.findViewById(R.id.share_gacha_serie_second_cards_line);
    }

    private String getSerieName() {
        return gachaResourceProvider.getSerieName(gachaSerie);
    }

    private String getUserName() {
        return credentialsManager.getUsername();
    }

    /**
     * Shared by the card callbacks and the avatar listener; a call that takes the counter below
     * zero never notifies again.
     */
    public final void onLoadFinished() {
        if (--loadsToShare == 0) {
            listener.onViewReadyToShare(this);
        }
    }

    public final void inflateLayout() {
        View view = inflate(getContext(), R.layout.view_share_gacha_serie, this);
        bindViews(view);
        populateView();
    }

    public void populateView() {
        serieName.setText(getSerieName());
        // The on-screen text names the user through the third-person string, while getShareText
        // builds a separate caption from the series name.
        shareText.setText(getResources().getString(R.string.user_completed_series_3p, getUserName()));

        List<GachaCardDTO> cardCollection = gachaSerie.getCardCollection();
        for (int i = 0; i < cardCollection.size(); i++) {
            GachaSerieCardView gachaSerieCardView = new GachaSerieCardView(getContext(),
                    cardCollection.get(i), this);
            // Indices 0–2 fill the first row and every later card goes to the second row, so 5
            // cards split as 3 and 2.
            if (i >= 3) {
                secondLine.addView(gachaSerieCardView);
            } else {
                firstLine.addView(gachaSerieCardView);
            }
        }

        // Adapts the credentials to the avatar's user interface, reading each value at the time it
        // is asked for instead of copying it.
        IUserPopulable userPopulable = new IUserPopulable() {
            private static final long serialVersionUID = 1053320386463033200L;

            @Override
            public String getFacebookId() {
                return credentialsManager.getFacebookId();
            }

            @Override
            public Long getId() {
                return credentialsManager.getUserId();
            }

            @Override
            public String getName() {
                return getUserName();
            }

            @Override
            public String getPhotoUrl() {
                return credentialsManager.getPhotoUrl();
            }

            @Override
            public boolean isFbShowPicture() {
                return credentialsManager.getFbShowPicture();
            }
        };

        // The avatar load is the extra "+1" counted in the constructor.
        avatarView.displayIconImage(userPopulable, new AvatarView.IAvatarListener() {
            @Override
            public void onAvatarLoaded() {
                GachaSerieView.this.onLoadFinished();
            }
        });
    }

    @Override
    public String getShareText() {
        // Caption sent alongside the shared image; it uses the series name, not the user name
        // shown in the view.
        return getResources().getString(R.string.user_completed_series, getSerieName());
    }

    @Override
    public void onViewReadyToShare(View view) {
        onLoadFinished();
    }

    public interface IGachaSerieViewListener {
        void onViewReadyToShare(ShareView shareView);
    }
}
