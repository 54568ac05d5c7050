/*
 * Shows a dialog listing how ranking points are earned, one row per supported event, in a
 * RecyclerView backed by FeatureDetailAdapterView. The view model is created lazily through the
 * activity's ViewModelProvider. onCreate wires the list, subscribes to the view model's feature
 * details with the activity as lifecycle owner, then asks the view model to compute them. Each
 * posted list reaches the adapter through FeatureDetailsObserver, and dismiss removes the
 * activity-bound observers and drops the activity reference.
 */
package com.drabenex.preguntados.ranking.v1.presentation.info;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog;
import com.drabenex.preguntados.ranking.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class InfoPointsDialog extends ImmersiveAlertDialog {

    private final FeatureDetailAdapterView adapter;
    /**
     * Held until dismiss sets it to null; onCreate registers the observer only while this is
     * non-null.
     */
    private LifecycleOwner lifecycleOwner;
    private final Lazy viewModel$delegate;

    public InfoPointsDialog(final AppCompatActivity activity) {
        super(activity, R.style.RankingInfoDialog);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.lifecycleOwner = activity;
        // The view model is not fetched here; ViewModelLoader runs on the first getViewModel call.
        this.viewModel$delegate = LazyKt.lazy(new ViewModelLoader(activity));
        setContentView(R.layout.dialog_info_points_v1);
        setCanceledOnTouchOutside(true);
        // Mask 1 gives an empty list, so the recycler shows no rows until the first feature
        // details arrive.
        this.adapter = new FeatureDetailAdapterView(null, 1, null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // isInitialized avoids creating a view model only to remove observers from it when
        // onCreate never ran. removeObservers drops every observer tied to that activity on this
        // LiveData.
        if (this.lifecycleOwner != null && this.viewModel$delegate.isInitialized()) {
            getViewModel().getFeatureDetails().removeObservers(this.lifecycleOwner);
        }
        this.lifecycleOwner = null;
    }

    private final InfoPointsViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        return (InfoPointsViewModel) lazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ConstraintLayout) findViewById(R.id.container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InfoPointsDialog.this.dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.features_recycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "features_recycler");
        recyclerView.setAdapter(this.adapter);
        RecyclerView features_recycler = findViewById(R.id.features_recycler);
        Intrinsics.checkExpressionValueIsNotNull(features_recycler, "features_recycler");
        // The layout is vertical and not reversed, so rows appear top to bottom in list order.
        features_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerDecoration = createDividerDecoration();
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.new_ranking_info_dialog_decoration);
        // The decoration drawable is required; if the resource is missing, this throws
        // NullPointerException.
        if (drawable == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        dividerDecoration.setDrawable(drawable);
        ((RecyclerView) findViewById(R.id.features_recycler)).addItemDecoration(dividerDecoration);
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        if (lifecycleOwner != null) {
            // The observer is bound to the activity's lifecycle, not the dialog's, and is removed on dismiss.
            LiveDataExtensionsKt.onChange(lifecycleOwner, getViewModel().getFeatureDetails(), new FeatureDetailsObserver());
        }
        InfoPointsViewModel viewModel = getViewModel();
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // Runs after the observer is registered. The result is posted, so the adapter is updated
        // on a later main-thread pass rather than within onCreate.
        viewModel.updateFeatureDetails(context);
    }

    private final DividerItemDecoration createDividerDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL) {
            // Returns true unless position is the adapter's final index. With 3 items, positions 0
            // and 1 return true and position 2 returns false.
            private final boolean isNotLastItem(RecyclerView parent, int position) {
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    Intrinsics.checkExpressionValueIsNotNull(adapter, "parent.adapter!!");
                    if (adapter.getItemCount() - 1 != position) {
                        return true;
                    }
                    return false;
                }
                Intrinsics.throwNpe();
                throw null;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkParameterIsNotNull(outRect, "outRect");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(parent, "parent");
                Intrinsics.checkParameterIsNotNull(state, "state");
                int position = parent.getChildAdapterPosition(view);
                // A null adapter short-circuits to the default offset, so isNotLastItem is reached
                // only when an adapter is set. The last row gets an empty rect and so no divider
                // space below it.
                if (parent.getAdapter() == null || isNotLastItem(parent, position)) {
                    super.getItemOffsets(outRect, view, parent, state);
                } else {
                    outRect.setEmpty();
                }
            }
        };
    }

    /**
     * Adapts a one-argument function to the adapter: each list it receives replaces the adapter's
     * items.
     */
    final class FeatureDetailsObserver extends Lambda implements Function1 {
        FeatureDetailsObserver() {
            super(1);
        }

        public final void update(List<FeatureDetail> list) {
            FeatureDetailAdapterView featureAdapter = InfoPointsDialog.this.adapter;
            Intrinsics.checkExpressionValueIsNotNull(list, "it");
            featureAdapter.setItems(list);
        }

        @Override
        public Object invoke(Object p1) {
            // The cast to List is unchecked, and a null value fails the not-null check in update.
            update((List) p1);
            return Unit.INSTANCE;
        }
    }
}
