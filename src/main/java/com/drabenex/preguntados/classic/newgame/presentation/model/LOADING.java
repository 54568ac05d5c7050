/*
 * Loading state that carries a view's position info; unlike the singleton loading states, a new
 * instance is built for each value.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model;

import com.drabenex.preguntados.classic.newgame.presentation.ViewPositionInfo;

public final class LOADING extends State {
    private final ViewPositionInfo viewPositionInfo;

    public LOADING(ViewPositionInfo viewPositionInfo) {
        super(null);
        this.viewPositionInfo = viewPositionInfo;
    }

    public final ViewPositionInfo getViewPositionInfo() {
        return this.viewPositionInfo;
    }
}
