/*
 * Stand-in for androidx.percentlayout:percentlayout's PercentFrameLayout (no version of that artifact is served
 * to this build): a FrameLayout whose children carry a PercentLayoutInfo. A child whose widthPercent or
 * heightPercent is set (0 or more) is measured at that fraction of this layout's size (a rightMarginPercent: its right
 * margin at that fraction of the width), and one with an
 * aspectRatio (width / height, above 0) and only one of the two sizes given takes the other from the ratio.
 * Only what the project calls is here.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
                boolean widthSet = info.widthPercent >= 0 && width > 0;
                boolean heightSet = info.heightPercent >= 0 && height > 0;
                if (widthSet) {
                    params.width = Math.round(width * info.widthPercent);
                }
                if (heightSet) {
                    params.height = Math.round(height * info.heightPercent);
                }
                if (info.rightMarginPercent >= 0 && width > 0) {
                    params.rightMargin = Math.round(width * info.rightMarginPercent);
                }
                if (info.aspectRatio > 0) {
                    if (widthSet && !heightSet) {
                        params.height = Math.round(params.width / info.aspectRatio);
                    } else if (heightSet && !widthSet) {
                        params.width = Math.round(params.height * info.aspectRatio);
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        private final PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
        }

        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }
    }
}
