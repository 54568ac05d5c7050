/*
 * Element that passes its wrapped view to the visitor's matching overload.
 */
package com.drabenex.preguntados.ui.widget.holeview;

public interface HoleableView {
    public void accept(HoleableVisitor holeableVisitor);
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor holeableVisitor) ;
}
