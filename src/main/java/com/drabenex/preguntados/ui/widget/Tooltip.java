/*
 * Shows a text bubble with an arrow in a PopupWindow placed directly above an anchor view. Builder
 * collects the text, padding, alignments and layout params, and build hands them to the
 * constructor, which inflates the bubble layout and styles its text. show measures the bubble,
 * creates the popup as wide as the anchor, positions it and then moves the arrow.
 * computeTooltipOffset and configurePopUp read popUp, so they are usable only after show has
 * created it; dismiss releases it again.
 */
package com.drabenex.preguntados.ui.widget;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.model.validation.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Tooltip {

    private final int arrowAlignment;
    private final int tooltipAlignment;
    private ImageView arrow;
    private View parentView;
    private PopupWindow popUp = null;
    private RelativeLayout tooltipView;

    public Tooltip(@NonNull View parentView, String text, int tooltipAlignment,
        int arrowAlignmentRes, RelativeLayout.LayoutParams layoutParams, int paddingInPixels) {
        // Both anchor and text go through Preconditions.checkNotNull, so Builder.withText has to
        // be called before build.
        Preconditions.checkNotNull(parentView, "A parent view must be provided");
        Preconditions.checkNotNull(text, "A text must be provided");
        this.parentView = parentView;
        this.tooltipAlignment = tooltipAlignment;
        this.arrowAlignment = arrowAlignmentRes;

        tooltipView = (RelativeLayout) LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.view_tooltip, null);
        arrow = tooltipView.findViewById(R.id.tooltip_arrow);
        tooltipView.setLayoutParams(layoutParams);

        setupTextView(text, paddingInPixels);
    }

    public static Builder forView(View view) {
        return new Builder(view);
    }

    public final int computeTooltipOffset() {
        int tooltipOffset = 0;
        if (tooltipAlignment == Alignment.TOP_RIGHT) {
            // For TOP_RIGHT the popup's right edge is lined up with the anchor's; because show
            // sizes the popup to the anchor's measured width, this is 0 when measured and laid-out
            // widths agree.
            tooltipOffset = (parentView.getWidth() - popUp.getWidth());
        }
        return tooltipOffset;
    }

    public final int computeArrowOffset(int measuredWidth) {
        float arrowLeftPadding =
            tooltipView.getResources().getDimension(R.dimen.quick_action_arrow_left_padding);
        float arrowRightPadding =
            tooltipView.getResources().getDimension(R.dimen.quick_action_arrow_right_padding);

        int extraOffset;
        // Example: RIGHT with measuredWidth 400 and a right padding of 30 gives 370; LEFT gives
        // the left padding; CENTER and any unknown value give half the anchor width.
        switch (arrowAlignment) {
            case ArrowAlignment.LEFT:
                extraOffset = (int) arrowLeftPadding;
                break;
            case ArrowAlignment.RIGHT:
                extraOffset = (int) (measuredWidth - arrowRightPadding);
                break;
            case ArrowAlignment.CENTER:
                extraOffset = parentView.getWidth() / 2;
                break;
            default:
                extraOffset = parentView.getWidth() / 2;
        }
        return extraOffset;
    }

    public final void configurePopUp() {
        popUp.setTouchable(false);
        // The popup ignores touches, so taps fall through to the views beneath, and it gets a
        // fully transparent background drawable.
        popUp.setBackgroundDrawable(new ColorDrawable(0));
    }

    public final void setupTextView(String text, int padding) {
        TextView tooltipText = tooltipView.findViewById(R.id.tooltip_text);
        tooltipText.setPadding(0, padding, 0, padding);
        tooltipText.setText(text);
        tooltipText.setTypeface(null, Typeface.BOLD);
        tooltipText.setContentDescription(text);
    }

    public void dismiss() {
        if (popUp != null) {
            popUp.dismiss();
            popUp = null;
        }
    }

    public final void setArrowPosition(int offset) {
        // Centres the arrow image on the offset: an offset of 370 with a 20-pixel-wide drawable
        // gives a left margin of 360.
        int arrowXAxis = offset - ((arrow.getDrawable().getIntrinsicWidth() / 2));
        ((ViewGroup.MarginLayoutParams) arrow.getLayoutParams()).leftMargin = arrowXAxis;
    }

    public void show() {
        // Measuring with unspecified specs yields the bubble's natural height, which becomes the
        // popup height.
        tooltipView.measure(0, 0);
        int measuredHeight = tooltipView.getMeasuredHeight();
        int measuredWidth = parentView.getMeasuredWidth();
        int[] location = new int[2];
        parentView.getLocationInWindow(location);

        popUp = new PopupWindow(tooltipView, measuredWidth, measuredHeight);
        popUp.setOutsideTouchable(false);
        configurePopUp();

        int offset = computeTooltipOffset();
        popUp.showAtLocation(parentView, Gravity.NO_GRAVITY, location[0] + offset,
                location[1] - popUp.getHeight());
        setArrowPosition(computeArrowOffset(measuredWidth));
    }

    /**
     * SOURCE retention means these exist only for lint checks at call sites; at runtime the values
     * are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            Alignment.TOP_LEFT, Alignment.TOP_RIGHT
    })
    public @interface Alignment {
        int TOP_RIGHT = 1;
        int TOP_LEFT = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ArrowAlignment.CENTER, ArrowAlignment.LEFT, ArrowAlignment.RIGHT
    })
    public @interface ArrowAlignment {
        int RIGHT = 2;
        int LEFT = 1;
        int CENTER = 0;
    }

    public static class Builder {
        private View view;
        private RelativeLayout.LayoutParams tooltipLayout;
        private String text;
        private int paddingInPixels;
        /**
         * Alignments never set stay 0, which means TOP_LEFT and CENTER.
         */
        private int tooltipAlignment;
        private int arrowAlignment;

        public Builder(View view) {
            this.view = view;
        }

        public final void createDefaultLayoutParams() {
            // Used by build when fillParentWidth has not supplied params.
            tooltipLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        public Builder alignedTo(@Alignment int alignment) {
            tooltipAlignment = alignment;
            return this;
        }

        public Builder arrowPlacedAt(@ArrowAlignment int arrowAlignment) {
            this.arrowAlignment = arrowAlignment;
            return this;
        }

        public Tooltip build() {
            if (tooltipLayout == null) {
                createDefaultLayoutParams();
            }
            return new Tooltip(view, text, tooltipAlignment, arrowAlignment, tooltipLayout,
                paddingInPixels);
        }

        public Builder fillParentWidth() {
            // Takes the anchor's measured width, which is 0 until the anchor has been measured.
            tooltipLayout =
                new RelativeLayout.LayoutParams(view.getMeasuredWidth(),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            return this;
        }

        public Builder withPadding(@DimenRes int paddingResource) {
            // Converts the dimension resource to whole pixels, later applied as the text's top and
            // bottom padding.
            this.paddingInPixels = view.getResources().getDimensionPixelSize(paddingResource);
            return this;
        }

        public Builder withText(String text) {
            this.text = text;
            return this;
        }
    }
}
