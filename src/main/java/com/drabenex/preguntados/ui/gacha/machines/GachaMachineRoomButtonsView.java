/*
 * Row of gacha machine room buttons with two layouts picked by an integer mode: expanded shows the
 * trade button and moves the album button right with a percent margin read from resources,
 * centered hides the trade button and centers the album button. Views and margin are read once at
 * construction and the centered layout is applied at once; setViewMode stores a new mode and
 * reapplies the layout. One listener receives clicks from both buttons.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.content.Context;
import androidx.percentlayout.widget.PercentFrameLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.widgetv2.CustomFontButton;

public class GachaMachineRoomButtonsView extends FrameLayout {

    private CustomFontButton albumButton;
    private CustomFontButton tradeButton;
    private View tradeButtonContent;
    /**
     * Starts at 0, so a new view begins in the centered layout.
     */
    private int viewMode = 0;
    /**
     * Used as the album button's right margin percent in the expanded layout only.
     */
    private float lateralMarginPercent;

    public GachaMachineRoomButtonsView(Context context) {
        super(context);
        initViews();
    }

    public GachaMachineRoomButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_gacha_machine_room_buttons_view, this, true);
        tradeButtonContent = view.findViewById(R.id.trade_button_content);
        albumButton = view.findViewById(R.id.album_button);
        tradeButton = view.findViewById(R.id.trade_button);
        final TypedValue typedValue = new TypedValue();
        // resolveRefs true follows resource references, and getFloat requires the resource to be
        // declared as a float value.
        getResources().getValue(R.dimen.gacha_machine_room_button_lateral_margin_percent, typedValue, true);
        lateralMarginPercent = typedValue.getFloat();
        updateLayout();
    }

    private void updateLayout() {
        if (!isExpandedMode()) {
            applyCenteredLayout();
        } else {
            applyExpandedLayout();
        }
    }

    private void applyExpandedLayout() {
        tradeButtonContent.setVisibility(VISIBLE);
        // The cast requires the album button's parent to be a PercentFrameLayout, otherwise it
        // throws ClassCastException.
        PercentFrameLayout.LayoutParams albumButtonLayoutParams = (PercentFrameLayout.LayoutParams) albumButton.getLayoutParams();
        albumButtonLayoutParams.getPercentLayoutInfo().rightMarginPercent = lateralMarginPercent;
        albumButtonLayoutParams.gravity = Gravity.RIGHT;
        // Needed because editing the params in place does not trigger a new layout pass.
        albumButton.requestLayout();
    }

    private void applyCenteredLayout() {
        // GONE rather than INVISIBLE removes the trade content from measuring, so the album button
        // centers in the full width.
        tradeButtonContent.setVisibility(GONE);
        PercentFrameLayout.LayoutParams albumButtonLayoutParams = (PercentFrameLayout.LayoutParams) albumButton.getLayoutParams();
        // Reset to 0 so switching back from expanded leaves no right offset behind.
        albumButtonLayoutParams.getPercentLayoutInfo().rightMarginPercent = 0;
        albumButtonLayoutParams.gravity = Gravity.CENTER;
        albumButton.requestLayout();
    }

    // Mode 1 shows the trade button next to the album button; any other mode centers the album button alone
    private boolean isExpandedMode() {
        return viewMode == 1;
    }

    /**
     * Replaces both click handlers at once; a null listener throws when a button is clicked.
     */
    public void setMachineRoomButtonsClickListener(final MachineRoomButtonsClickListener listener) {
        albumButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumButtonClick();
            }
        });
        tradeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTradeButtonClick();
            }
        });
    }

    /**
     * Any value but 1, e.g. 0 or 2, gives the centered layout; passing the current mode again just
     * redoes the same layout.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        updateLayout();
    }
}
