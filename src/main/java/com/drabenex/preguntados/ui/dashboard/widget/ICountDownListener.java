/*
 * Callbacks for a countdown, receiving each tick and the finish.
 */
package com.drabenex.preguntados.ui.dashboard.widget;

public interface ICountDownListener {
    void onTick( long millisUntilFinished );

    void onFinish( );
}
