/*
 * Composite button that inflates a layout holding a Button3D, an OutlineTextView label and a shine
 * view, then styles them from XML attributes. Custom background ids are kept in fields so
 * setEnabled can swap in gray drawables when disabled and restore the originals when enabled
 * again. Children are found lazily on first access and cached, and click listeners go to the inner
 * Button3D.
 */
package com.drabenex.preguntados.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ShinyTextButton extends FrameLayout {

    /**
     * Each lazy lookup must first run after the inflate in the constructor, or findViewById would
     * return null and that null would be cached.
     */
    private final Lazy button3D$delegate = LazyKt.lazy(new Function0<Button3D>() {
        @Override
        public Button3D invoke() {
            return (Button3D) ShinyTextButton.this.findViewById(R.id.button_3d);
        }
    });

    private final Lazy outlineTextView$delegate = LazyKt.lazy(new Function0<OutlineTextView>() {
        @Override
        public OutlineTextView invoke() {
            return (OutlineTextView) ShinyTextButton.this.findViewById(R.id.text);
        }
    });

    private final Lazy shineView$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return ShinyTextButton.this.findViewById(R.id.button_shine_view);
        }
    });
    /**
     * Null when XML gave no background; setEnabled(true) then leaves whatever background is
     * currently set.
     */
    private Integer button3DBackground;
    private Integer shinyViewBackground;


    public ShinyTextButton(Context context) {
        this(context, null);
    }

    public ShinyTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinyTextButton(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_shiny_text_button, this, true);
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShinyTextButton);

            // getResourceId returns 0 for an absent attribute; this and each block below turn 0
            // into null and skip the setting.
            Integer button3DBackground = a.getResourceId(R.styleable.ShinyTextButton_trivia_crack_3d_button_background, 0);
            button3DBackground = button3DBackground != 0 ? button3DBackground : null;
            if(button3DBackground != null) {
                int backgroundId = button3DBackground.intValue();
                getButton3D().setBackgroundResource(backgroundId);
                this.button3DBackground = backgroundId;
            }

            Integer fontId = a.getResourceId(R.styleable.ShinyTextButton_trivia_crack_text_font, 0);
            fontId = fontId != 0 ? fontId : null;
            if(fontId != null) {
                int font = fontId.intValue();
                Typeface typeface = ResourcesCompat.getFont(context, font);
                // A font that fails to load leaves the layout's typeface as is.
                if(typeface != null)
                    getOutlineTextView().setTypeface(typeface);
            }

            Integer shinyViewBackgroundId = a.getResourceId(R.styleable.ShinyTextButton_trivia_crack_text_shine_background, 0);
            shinyViewBackgroundId = shinyViewBackgroundId != 0 ? shinyViewBackgroundId : null;
            if(shinyViewBackgroundId != null) {
                shinyViewBackground = shinyViewBackgroundId.intValue();
                // The id is also stored so setEnabled(true) can restore it after the gray
                // background.
                getShineView().setBackgroundResource(shinyViewBackgroundId);
            }

            Integer fontSize = a.getDimensionPixelSize(R.styleable.ShinyTextButton_trivia_crack_text_font_size, 0);
            // A size of 0 px means unset, so auto-sizing is turned on only when a nonzero size is
            // given.
            fontSize = fontSize != 0 ? fontSize : null;
            if(fontSize != null) {
                int maxFontSize = fontSize.intValue();
                // Auto-sizes from 1 to the given size in steps of 1; unit 0 is
                // TypedValue.COMPLEX_UNIT_PX, so e.g. 24px lets the text shrink anywhere from 24px
                // down to 1px.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(getOutlineTextView(), 1, maxFontSize, 1, 0);
            }

            Integer shineViewHeight = a.getDimensionPixelSize(R.styleable.ShinyTextButton_trivia_crack_text_shine_height, 0);
            shineViewHeight = shineViewHeight != 0 ? shineViewHeight : null;
            if(shineViewHeight != null) {
                int viewHeight = shineViewHeight.intValue();
                // These new params replace the ones from the inflated
                // layout, constraints included.
                getShineView().setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, viewHeight));
                getShineView().invalidate();
            }

            // A missing text attribute gives null, which TextView shows as empty.
            getOutlineTextView().setText(a.getString(R.styleable.ShinyTextButton_trivia_crack_text));
            // Outline colors default to 0, fully transparent, overriding OutlineTextView's black
            // default when these attributes are absent.
            getOutlineTextView().setOutlineColor(a.getColor(R.styleable.ShinyTextButton_trivia_crack_text_outline_color, 0));
            getOutlineTextView().setOutlineShadowColor(a.getColor(R.styleable.ShinyTextButton_trivia_crack_text_outline_shadow_color, 0));
            getOutlineTextView().setTextColor(a.getColor(R.styleable.ShinyTextButton_trivia_crack_text_color, Color.WHITE));

            a.recycle();
        }
    }

    private final Button3D getButton3D() {
        return (Button3D) this.button3D$delegate.getValue();
    }

    private final OutlineTextView getOutlineTextView() {
        return (OutlineTextView) this.outlineTextView$delegate.getValue();
    }

    private final View getShineView() {
        return (View) this.shineView$delegate.getValue();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The inner Button3D holds the click listener, so it must get the enabled state too.
        getButton3D().setEnabled(enabled);
        if(!enabled) {
            // Gray drawables replace the custom ones in the views; the originals survive only in
            // the fields.
            getButton3D().setBackgroundResource(R.drawable.background_gray_button);
            getShineView().setBackgroundResource(R.drawable.background_gray_button_shine_rounded);
        } else {
            Integer shinyViewBackground = this.shinyViewBackground;
            if(shinyViewBackground != null) {
                int backgroundId = shinyViewBackground.intValue();
                getShineView().setBackgroundResource(backgroundId);
            }

            Integer button3DBackground = this.button3DBackground;
            if(button3DBackground != null) {
                int backgroundId = button3DBackground.intValue();
                getButton3D().setBackgroundResource(backgroundId);
            }
        }

    }

    public void setOnClickListener(OnClickListener l) {
        getButton3D().setOnClickListener(l);
    }
}
