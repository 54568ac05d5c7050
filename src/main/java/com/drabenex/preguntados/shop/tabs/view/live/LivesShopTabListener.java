package com.drabenex.preguntados.shop.tabs.view.live;

import com.drabenex.preguntados.lives.domain.model.LivesState;

/**
 * The lives tab as its presenter sees it: the lives to show, the time left to the next life, and
 * whether the tab is on screen.
 */
public interface LivesShopTabListener {

    void update(LivesState lives);

    void setLives(long millisToNextLife);

    boolean isAttached();
}
