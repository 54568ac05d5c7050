/*
 * Shows the gem counter as a UserItemIndicatorView that uses the gems dashboard drawable as its
 * icon. It joins the hole-view visitor scheme by handing itself to any HoleableVisitor through
 * accept. Its registerForHoleUpdate override has an empty body, so it registers nothing with the
 * visitor it receives.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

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

    @Override
    public void accept(HoleableVisitor visitor) {
        visitor.visit(this);
    }

    public GachaGemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getItemIcon() {
        return R.drawable.dashboard_counter_gems;
    }

    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor holeUpdateRegisterVisitor) {
    }
}
