/*
 * Stand-in for androidx.percentlayout:percentlayout's PercentLayoutHelper (no version of that artifact is served to
 * this build): only the percent info that PercentRelativeLayout's children carry, with the width fraction that the
 * bonus roulette's prize views set. A negative fraction means "not given".
 */
package androidx.percentlayout.widget;

public class PercentLayoutHelper {

    public static class PercentLayoutInfo {
        /** Width of the child as a fraction of its parent's width; below 0 it keeps its own width. */
        public float widthPercent = -1f;
    }
}
