/*
 * Stand-in for androidx.percentlayout:percentlayout's PercentLayoutHelper (no version of that artifact is served to
 * this build): only the percent info that PercentRelativeLayout's and PercentFrameLayout's children carry, with the
 * fractions that the project sets (the bonus roulette's prize width; the trivia rush tournament result's full-height
 * square image; the older gacha machine room's album button margin). A negative fraction means "not given".
 */
package androidx.percentlayout.widget;

public class PercentLayoutHelper {

    public static class PercentLayoutInfo {
        /** Width of the child as a fraction of its parent's width; below 0 it keeps its own width. */
        public float widthPercent = -1f;
        /** Height of the child as a fraction of its parent's height; below 0 it keeps its own height. */
        public float heightPercent = -1f;
        /** Right margin of the child as a fraction of its parent's width; below 0 it keeps its own margin. */
        public float rightMarginPercent = -1f;
        /** Width / height of the child, used when only one of the two fractions is given; 0 or below: none. */
        public float aspectRatio = 0f;
    }
}
