/*
 * Wraps a Button3D from an inflated layout inside a frame, so a click listener set on this view
 * reaches the inner button. The constructor inflates the layout into the frame. The inner button
 * is then found by id only on first use and kept for later calls.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.teaser;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.widgets.Button3D;


public final class InfoButton extends FrameLayout {

    /**
     * Resolved once, on the first getButton3D call, and cached. The layout must already be
     * inflated by then, which holds for any call made after construction.
     */
    private final Lazy button3DLazy = LazyKt.lazy(new Button3DFinder(this));

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Clicks go to the inner button rather than the frame, because the inner button is the
        // view that receives the touch.
        getButton3D().setOnClickListener(onClickListener);
    }

    public InfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the layout's views as children of this frame, which is what lets
        // Button3DFinder find button_3d inside it.
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v2_view_info_button, this, true);
    }

    public InfoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoButton(Context context) {
        this(context, null, 0);
    }

    private final Button3D getButton3D() {
        return (Button3D) this.button3DLazy.getValue();
    }


    // Looks up the inflated button lazily, on first access
    static final class Button3DFinder extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return findButton3D();
        }

        public final Button3D findButton3D() {
            // Searches this frame's child views. It runs only once, because the Lazy keeps the
            // result.
            return infoButton.findViewById(R.id.button_3d);
        }

        final InfoButton infoButton;

        Button3DFinder(InfoButton infoButton) {
            super(0);
            this.infoButton = infoButton;
        }
    }
}
