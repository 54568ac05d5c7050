/*
 * Defines a smaller composite collect button with its own compact layout. Whenever its drawable
 * state changes, it mirrors its enabled flag onto the inner Button and DesignTextView. The two
 * children are looked up lazily by id, after the constructor has inflated them into this view.
 * Apart from the layout it inflates, its behaviour matches CollectButton.
 */
package com.drabenex.preguntados.widgets.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.R;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SmallCollectButton extends ConstraintLayout {

    /**
     * The lookup is deferred to first access, which comes after the constructor's inflate has run.
     */
    private final Lazy text$delegate = UIBindingsKt.bind(this, R.id.text);
    private final Lazy button$delegate = UIBindingsKt.bind(this, R.id.button);

    public SmallCollectButton(Context context) {
        // Mask 6 sets bits 2 and 4, which gives null attrs and a defStyleAttr of 0.
        this(context, null, 0, 6, null);
    }

    public SmallCollectButton(Context context, AttributeSet attrs) {
        // Mask 4 sets bit 4 only, which keeps attrs and gives a defStyleAttr of 0.
        this(context, attrs, 0, 4, null);
    }

    public SmallCollectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The compact layout is attached directly to this view, so the id lookups search inside
        // it.
        LayoutInflater.from(context).inflate(R.layout.layout_button_small_collect, this, true);
    }

    // Uses the default for each argument whose bit is set in the mask
    public SmallCollectButton(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        // View requires the super call; the parent's enabled flag is then copied to the label and
        // then to the button.
        super.drawableStateChanged();
        getText().setEnabled(isEnabled());
        getButton().setEnabled(isEnabled());
    }

    private final Button getButton() {
        // The cast requires the view under id button in layout_button_small_collect to be this
        // package's Button type.
        return (Button) this.button$delegate.getValue();
    }

    private final DesignTextView getText() {
        return (DesignTextView) this.text$delegate.getValue();
    }
}
