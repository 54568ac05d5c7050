/*
 * Contract for a fragment that configures the ActionBar it is given.
 */
package com.drabenex.preguntados.utils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

public interface ToolbarFragment {

    void setupToolbar(@NonNull ActionBar actionBar);
}
