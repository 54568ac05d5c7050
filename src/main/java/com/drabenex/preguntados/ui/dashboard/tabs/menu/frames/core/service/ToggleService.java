/*
 * Asynchronous check of whether a named toggle is enabled.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.service;

import io.reactivex.Single;

public interface ToggleService {

    Single<Boolean> isEnabled(String toggle);

}
