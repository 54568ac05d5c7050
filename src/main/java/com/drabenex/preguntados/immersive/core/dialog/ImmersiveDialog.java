/*
 * Builds a dialog with no title bar that brackets each show() with its immersive delegate and then
 * stretches its window to fill the screen. The delegate is held in a Kotlin Lazy and created on
 * first show. The static KProperty array holds a property reference named after it.
 */
package com.drabenex.preguntados.immersive.core.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

public class ImmersiveDialog extends AppCompatDialog {

    private final Lazy immersiveDialogDelegateLazy;

    static final KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImmersiveDialog.class), "immersiveDialogDelegate",
                "getImmersiveDialogDelegate()Lcom/drabenex/preguntados/immersive/core/dialog/ImmersiveDialogDelegate;");
        Reflection.property1(propertyReference);
        delegatedProperties = new KProperty[]{propertyReference};
    }

    public ImmersiveDialog(Context context, int themeResId) {
        super(context, themeResId);

        // Zero-argument function the Lazy calls once to build the delegate bound to this dialog.
        final class DelegateProvider extends Lambda<ImmersiveDialogDelegate> implements Function0<ImmersiveDialogDelegate> {
            @Override
            public final ImmersiveDialogDelegate invoke() {
                return new ImmersiveDialogDelegate(ImmersiveDialog.this);
            }

            DelegateProvider() {
                super(0);
            }
        }

        // LazyKt.lazy with no mode is synchronized, so the delegate is created at most once.
        this.immersiveDialogDelegateLazy = LazyKt.lazy(new DelegateProvider());

        // requestWindowFeature must run before any content is added, which is why it is called in
        // the constructor.
        setupWindow();
    }

    @Override
    public void show() {
        // The window is made not focusable before super.show(), so it appears without taking
        // focus. postShow then sets the sticky flags and makes the window focusable again.
        getImmersiveDialogDelegate().preShow();

        super.show();

        getImmersiveDialogDelegate().postShow();

        // Runs after show on every call, so the size is set again each time the dialog is shown.
        setDialogWidth();
    }

    private void setDialogWidth() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window currentWindow = getWindow();
            // Starts from a copy of the current attributes so only width and height change.
            layoutParams.copyFrom(currentWindow.getAttributes());
            // The dialog fills the screen in both directions.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

    }

    private ImmersiveDialogDelegate getImmersiveDialogDelegate() {
        Lazy dialogDelegateLazy = this.immersiveDialogDelegateLazy;
        KProperty property = delegatedProperties[0];
        // The first call creates the delegate; later calls return that same instance.
        return (ImmersiveDialogDelegate) dialogDelegateLazy.getValue();
    }

    private final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
