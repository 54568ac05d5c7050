package com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.service;

import f.b.B;

/**
 * Reports whether a named toggle is enabled.
 */
public interface ToggleService {

    B<Boolean> isEnabled(String toggle);

}
