/*
 * Contract for showing debug options against a given fragment activity.
 */
package com.drabenex.tools.navigation;

public interface IApplicationDebug {
    void showDebugOptions(IFragmentActivity activity);
}
