/*
 * Presents the ways of earning ranking points as a scrolling list inside an immersive dialog. The
 * dialog keeps the activity as its lifecycle owner and gets an activity-scoped InfoPointsViewModel
 * lazily through ViewModelInitializer. onCreate wires the RecyclerView, starts observing the view
 * model's featureDetails LiveData, and then asks it to build the list. Each emitted list is pushed
 * into the adapter by FeatureDetailsObserver. dismiss stops that observation and drops the owner.
 */
package com.drabenex.preguntados.ranking.presentation.info;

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
import com.drabenex.preguntados.ranking.v1.presentation.info.FeatureDetail;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import java.util.List;

public final class InfoPointsDialog extends ImmersiveAlertDialog {

    private final FeatureDetailAdapterView adapter;

    private LifecycleOwner lifecycleOwner;

    private final Lazy viewModelDelegate;


    /**
     * The view model is not created here, only wrapped in a Lazy; the first getViewModel call runs
     * ViewModelInitializer with this activity.
     */
    public InfoPointsDialog(final AppCompatActivity activity) {
        super(activity, R.style.RankingInfoDialog);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        lifecycleOwner = activity;
        viewModelDelegate = LazyKt.lazy(new ViewModelInitializer(activity));
        setContentView(R.layout.dialog_info_points);
        setCanceledOnTouchOutside(true);
        // Mask bit 1 makes the adapter start with an empty list until the LiveData emits.
        adapter = new FeatureDetailAdapterView(null, 1, null);
    }

    /**
     * Keeps the default divider spacing between rows but gives the last row empty offsets, so no
     * gap is added after it. With three items, positions 0 and 1 get the divider offset and
     * position 2 gets none. isNotLastItem throws if the RecyclerView has no adapter, which is why
     * getItemOffsets checks for one first.
     */
    private DividerItemDecoration createDivider() {
        return new DividerItemDecoration(getContext(), RecyclerView.VERTICAL) {
            private boolean isNotLastItem(RecyclerView parent, int position) {
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    Intrinsics.checkExpressionValueIsNotNull(adapter, "parent.adapter!!");
                    return adapter.getItemCount() - 1 != position;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkParameterIsNotNull(outRect, "outRect");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(parent, "parent");
                Intrinsics.checkParameterIsNotNull(state, "state");
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() != null && !isNotLastItem(parent, childAdapterPosition)) {
                    outRect.setEmpty();
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The isInitialized check avoids creating the view model only to remove observers.
        // removeObservers drops every observer tied to this owner on featureDetails, and clearing
        // the field afterwards keeps this dialog from holding the activity once dismissed.
        if (this.lifecycleOwner != null && this.viewModelDelegate.isInitialized()) {
            getViewModel().getFeatureDetails().removeObservers(this.lifecycleOwner);
        }
        this.lifecycleOwner = (LifecycleOwner) null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ConstraintLayout) this.findViewById(R.id.container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
        // Same RecyclerView each time it is looked up: it gets the shared adapter and a vertical,
        // non-reversed linear layout.
        RecyclerView recycler = this.findViewById(R.id.features_recycler);
        Intrinsics.checkExpressionValueIsNotNull(recycler, "features_recycler");
        recycler.setAdapter(adapter);
        RecyclerView recyclerLayout = this.findViewById(R.id.features_recycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerLayout, "features_recycler");
        recyclerLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The divider drawable is required: if it cannot be loaded, the else branch throws
        // NullPointerException and the observing and loading steps below never run.
        DividerItemDecoration decoration = createDivider();
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.new_ranking_info_dialog_decoration);

        if (drawable != null) {
            decoration.setDrawable(drawable);

            ((RecyclerView) this.findViewById(R.id.features_recycler)).addItemDecoration(decoration);
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;

            // lifecycleOwner is null after dismiss, in which case no observer is attached;
            // otherwise updates are delivered only while the activity is at least started.
            if (lifecycleOwner != null) {
                LiveDataExtensionsKt.onChange(lifecycleOwner, getViewModel().getFeatureDetails(),
                        new FeatureDetailsObserver());
            }

            // The load is triggered after the observer is attached; the result arrives through
            // postValue, so the adapter is filled on a later main-thread pass, not within
            // onCreate.
            InfoPointsViewModel viewModel = this.getViewModel();
            Context context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            viewModel.updateFeatureDetails(context);
        } else {
            Intrinsics.throwNpe();
        }

    }

    private InfoPointsViewModel getViewModel() {
        Lazy delegate = viewModelDelegate;
        KProperty property = delegatedProperties[0];
        return (InfoPointsViewModel) delegate.getValue();
    }

    static final KProperty[] delegatedProperties = {
            Reflection.property1(
                    new PropertyReference1Impl(
                            Reflection.getOrCreateKotlinClass(InfoPointsDialog.class),
                            "viewModel",
                            "getViewModel()Lcom/drabenex/preguntados/ranking/presentation/info/InfoPointsViewModel;"
                    )
            )
    };
    /**
     * Function1 handed to onChange; invoke casts each emitted value to a List and replaces the
     * adapter's items. A null emission fails the non-null check before setItems is reached.
     */
    final class FeatureDetailsObserver extends Lambda implements Function1 {
        public final void submitItems(List<FeatureDetail> it) {
            FeatureDetailAdapterView view = adapter;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            view.setItems(it);
        }

        @Override
        public Object invoke(Object value) {
            submitItems((List) value);
            return Unit.INSTANCE;
        }

        FeatureDetailsObserver() {
            super(1);
        }
    }
}
