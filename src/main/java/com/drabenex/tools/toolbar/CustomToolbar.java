/*
 * Contract for classes that are given an androidx Toolbar through setToolbar.
 */
package com.drabenex.tools.toolbar;

import androidx.appcompat.widget.Toolbar;

public interface CustomToolbar {

    void setToolbar(Toolbar toolbar);

}
