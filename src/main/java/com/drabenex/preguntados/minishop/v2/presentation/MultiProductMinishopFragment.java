/*
 * Dialog fragment that shows a multi-product minishop item passed in its arguments. newInstance
 * stores the item in the arguments bundle under the "minishop" key. onCreate applies
 * MinishopTheme, onCreateView inflates the layout, and onViewCreated reads the item back and
 * writes its toString text into the minishop TextView. That TextView comes from a Lazy created
 * when the fragment is constructed, and getMinishop is called only from onViewCreated, after the
 * layout has been inflated.
 */
package com.drabenex.preguntados.minishop.v2.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductMinishopItem;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.io.Serializable;

public final class MultiProductMinishopFragment extends ImmersiveDialogFragment {
    /**
     * Bundle key shared by newInstance, which writes it, and onViewCreated, which reads it;
     * changing only one side leaves the TextView empty.
     */
    private static final String MinishopKey = "minishop";
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MultiProductMinishopFragment.class), "minishop", "getMinishop()Landroid/widget/TextView;"))};
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final Lazy minishop$delegate = UIBindingsKt.bind(this, R.id.minishop);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Build the fragment through this method so that its arguments hold the item; a fragment
         * made with the bare constructor has no arguments, and onViewCreated then leaves the text
         * untouched.
         */
        public final MultiProductMinishopFragment newInstance(MultiProductMinishopItem multiProductMinishopItem) {
            Intrinsics.checkParameterIsNotNull(multiProductMinishopItem, "minishop");
            MultiProductMinishopFragment multiProductMinishopFragment = new MultiProductMinishopFragment();
            multiProductMinishopFragment.setArguments(BundleKt.bundleOf(TuplesKt.to(MultiProductMinishopFragment.MinishopKey, multiProductMinishopItem)));
            return multiProductMinishopFragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the theme is changed.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MinishopTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.multi_product_minishop_layout, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String text;
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // With no arguments, the TextView keeps whatever text the layout gave it.
        if (arguments != null) {
            TextView minishop = getMinishop();
            Serializable serializable = arguments.getSerializable(MinishopKey);
            if (serializable != null) {
                text = serializable.toString();
            } else {
                // A missing or null entry passes null, which a TextView shows as empty text.
                text = null;
            }
            minishop.setText(text);
        }
    }

    /**
     * Returns the value of the Lazy delegate made from R.id.minishop, cast to TextView.
     */
    private final TextView getMinishop() {
        Lazy lazy = this.minishop$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TextView) lazy.getValue();
    }
}
