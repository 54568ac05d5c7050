/*
 * Dialog with no title that enters sticky immersive mode when shown. show wraps the normal show
 * between the delegate's preShow and postShow, then stretches the window to fill the screen in
 * both directions. The delegate is created lazily on its first use. The static KProperty array
 * describes that delegated property for reflection; the getter loads it but does not use it.
 */
package com.drabenex.preguntados.immersive.dialog;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDialog;
import android.view.Window;
import android.view.WindowManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/*
 * This AppCompatDialog gets immersive after showing the dialog.
 */
public class DialogImmersive extends AppCompatDialog {

    static final KProperty[] $$delegatedProperties;

    /**
     * LazyKt.lazy without a mode is synchronized, so the first access builds a single value, which
     * the getter casts to DialogImmersiveDelegate.
     */
    private final Lazy dialogImmersiveDelegate$delegate = LazyKt.lazy(new DialogImmersiveDelegateProvider(this));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogImmersive.class), "dialogImmersiveDelegate",
                "getDialogImmersiveDelegate()Lcom/drabenex/preguntados/immersive/dialog/DialogImmersiveDelegate;");
        Reflection.property1(propertyReference);
        properties[0] = propertyReference;
        $$delegatedProperties = properties;
    }

    private DialogImmersiveDelegate getDialogImmersiveDelegate() {
        Lazy delegate = this.dialogImmersiveDelegate$delegate;
        KProperty property = $$delegatedProperties[0];
        return (DialogImmersiveDelegate)delegate.getValue();
    }

    @Override
    public void show() {
        this.getDialogImmersiveDelegate().preShow();
        super.show();
        // postShow must follow super.show, because the delegate's calls are meant to bracket the
        // show.
        this.getDialogImmersiveDelegate().postShow();
        this.setDialogWidth();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupWindow() {
        // This runs in the constructor: a window feature must be requested before any content is
        // set, and a caller may set the content before show runs onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void setDialogWidth() {
        Window window = this.getWindow();
        if(window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window currentWindow = this.getWindow();
            if(currentWindow != null) {

                // Copies the current attributes first, so only width and height change when the
                // new params are applied.
                layoutParams.copyFrom(currentWindow.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            } else {
                Intrinsics.throwNpe();
            }
        }

    }

    /**
     * The theme is passed to AppCompatDialog. The context check can only come after super, which
     * must run first.
     */
    public DialogImmersive(Context context, int theme) {
        super(context, theme);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.setupWindow();
    }

}
