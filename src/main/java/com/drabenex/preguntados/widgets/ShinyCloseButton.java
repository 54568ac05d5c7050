/*
 * Frame layout that inflates a close-button layout into itself and forwards click listeners to the
 * Button3D inside it, which is found lazily on first use and then cached.
 */
package com.drabenex.preguntados.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ShinyCloseButton extends FrameLayout {
   /**
    * Resolved on first access, which must come after the constructor's inflate so R.id.button_3d
    * exists.
    */
   private final Lazy button3D$delegate = LazyKt.lazy(new Function0<Button3D>() {
      @Override
      public Button3D invoke() {
         return (Button3D) ShinyCloseButton.this.findViewById(R.id.button_3d);
      }
   });

   private final Button3D getButton3D() {
      return (Button3D) this.button3D$delegate.getValue();
   }

   public ShinyCloseButton(Context context) {
      this(context, null, 0);
   }

   public ShinyCloseButton(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * The listener is set on the inner button, not on this frame.
    */
   public void setOnClickListener(OnClickListener l) {
      this.getButton3D().setOnClickListener(l);
   }

   public ShinyCloseButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      LayoutInflater.from(context).inflate(R.layout.view_shiny_close_button, this, true);
   }
}
