package com.drabenex.preguntados.immersive.core.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import g.f0.c.a_2;
import g.f0.d.n;
import g.f0.d.r;
import g.f0.d.x;
import g.i_2;
import g.j0.g_2;

public class ImmersiveDialog extends AppCompatDialog {

    private final g.g_2 immersiveDialogDelegateLazy;

    static final g_2[] delegatedProperties;

    static {
        r propertyReference = new r(x.a(ImmersiveDialog.class), "immersiveDialogDelegate",
                "getImmersiveDialogDelegate()Lcom/drabenex/preguntados/immersive/core/dialog/ImmersiveDialogDelegate;");
        x.a(propertyReference);
        delegatedProperties = new g_2[]{propertyReference};
    }

    public ImmersiveDialog(Context context, int themeResId) {
        super(context, themeResId);

        final class DelegateProvider extends n<ImmersiveDialogDelegate> implements a_2<ImmersiveDialogDelegate> {
            @Override
            public final ImmersiveDialogDelegate invoke() {
                return new ImmersiveDialogDelegate(ImmersiveDialog.this);
            }

            DelegateProvider() {
                super(0);
            }
        }

        this.immersiveDialogDelegateLazy = i_2.a(new DelegateProvider());

        // requestWindowFeature only takes effect before content is added, hence the call in the
        // constructor.
        setupWindow();
    }

    /**
     * Order matters. The window is made non-focusable before it appears, gets immersive flags once
     * shown, and only then becomes focusable again.
     */
    @Override
    public void show() {
        getImmersiveDialogDelegate().preShow();

        super.show();

        getImmersiveDialogDelegate().postShow();

        // Applied after super.show(), once the window exists with its final attributes.
        setDialogWidth();
    }

    private void setDialogWidth() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window1 = getWindow();
            // Starts from the current attributes so only the size changes.
            layoutParams.copyFrom(window1.getAttributes());
            // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
            layoutParams.width = -1;
            layoutParams.height = -1;
            window.setAttributes(layoutParams);
        }

    }

    private ImmersiveDialogDelegate getImmersiveDialogDelegate() {
        g.g_2 dialogDelegateLazy = this.immersiveDialogDelegateLazy;
        g_2 property = delegatedProperties[0];
        return (ImmersiveDialogDelegate) dialogDelegateLazy.getValue();
    }

    private final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
