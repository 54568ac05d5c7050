/*
 * Declares the four lifecycle and user events that the Facebook link popup presenter handles.
 */
package com.drabenex.preguntados.facebooklink.v1.presentation;

public interface FacebookLinkContract$Presenter {
    void onCloseButtonClicked();

    void onDontShowSettingChanged(boolean dontShow);

    void onLinkButtonClicked();

    void onViewCreated();
}
