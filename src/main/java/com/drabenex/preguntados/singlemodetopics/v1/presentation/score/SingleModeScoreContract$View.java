/*
 * Operations the score presenter drives on its screen: score, mission and high-score bonus,
 * loading and error states, a prize sound, and an ad banner's lifecycle. isActive lets the
 * presenter skip UI work once the screen is gone.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score;

import com.drabenex.ads.core.domain.AdServer;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import java.util.HashMap;

public interface SingleModeScoreContract$View {
    void close();

    void destroyBanner(AdServer adServer);

    void hideLoading();

    boolean isActive();

    void playCollectPrizeSound();

    void setSegmentsBanners(AdServer adServer, HashMap<String, String> segments);

    void showBonusByHighScore(float highScoreMultiplier);

    void showLoading();

    void showMission();

    void showScore(Game game);

    void showUnknownError();

    void startBanner(AdSpace adSpace);

    void stopBanner(AdServer adServer);
}
