/*
 * Receives each placeable type through its own overload, chosen by dispatch.
 */
package com.drabenex.preguntados.ui.widget.holeview.animations;

public interface ViewLocator {

    public void locateViewInWindow(AnimationInfo animationInfo);
    public void locateViewInWindow(ViewInfo viewInfo);

}
