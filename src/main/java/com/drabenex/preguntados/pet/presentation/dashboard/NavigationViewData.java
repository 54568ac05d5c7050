/*
 * Four navigation targets that a dashboard can request, with no data attached.
 */
package com.drabenex.preguntados.pet.presentation.dashboard;

public enum NavigationViewData {
    GO_TO_HOME,
    GO_TO_NAME,
    GO_TO_COMING_SOON,
    GO_TO_CUSTOMIZATION;
}
