/*
 * Gem counter view that reuses its parent's item indicator behaviour, supplies the gem counter
 * drawable as its icon, and joins the hole-view visitor scheme by handing itself to any visitor it
 * accepts.
 */
package com.drabenex.preguntados.gacha.machines.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;

public class GachaGemContainer extends UserItemIndicatorView implements HoleableView {

    public GachaGemContainer(Context context) {
        super(context);
    }

    public GachaGemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void accept(HoleableVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Registers nothing, so this view never subscribes to hole updates.
     */
    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor visitor) {
    }

    @Override
    public int getItemIcon() {
        return R.drawable.dashboard_counter_gems;
    }
}
