/*
 * Callback that adds holes to a tutorial fragment before it is shown.
 */
package com.drabenex.preguntados.ui.tutorial.holetutorial;

import com.drabenex.preguntados.ui.widget.holeview.HolesFragment;

public interface IHoleSetupActions {
    public void addHoles(HolesFragment holesFragment);
}
