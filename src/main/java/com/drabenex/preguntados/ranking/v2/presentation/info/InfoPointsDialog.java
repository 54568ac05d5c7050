/*
 * Shows a dialog that lists how each supported game event earns ranking points. onCreate wires the
 * RecyclerView, adds a divider that leaves no gap after the last row, registers an observer on the
 * view model's LiveData that pushes each posted list into the adapter, and then asks the view
 * model to compute that list. The view model is created lazily on first access and scoped to the
 * activity. Tapping the container or the close button dismisses the dialog, and dismiss removes
 * the observers and drops the activity reference.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info;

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
import com.drabenex.preguntados.widgets.design.red.CloseButton;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InfoPointsDialog extends ImmersiveAlertDialog {

    private final FeatureDetailAdapterView adapter;

    /**
     * Held only from construction until dismiss; it serves both as the owner passed when observing
     * and as the key for removing those observers.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * Wraps ViewModelInitializer, so the view model is not looked up until getViewModel is first
     * called from onCreate.
     */
    private final Lazy viewModelDelegate;

    public InfoPointsDialog(AppCompatActivity activity) {
        super(activity, R.style.RankingInfoDialog);
        lifecycleOwner = activity;
        viewModelDelegate = LazyKt.lazy(new ViewModelInitializer(activity));
        this.setContentView(R.layout.dialog_info_points_v2);
        this.setCanceledOnTouchOutside(true);
        // Starts with an empty list, so rows appear only after the view model posts details.
        adapter = new FeatureDetailAdapterView(null, 1, null);
    }

    private final DividerItemDecoration createItemDecoration() {
        return new DividerItemDecoration(this.getContext(), 1) {
            // Compares the position with the adapter's current count; with 3 rows, position 2 is
            // the last one because 3 - 1 equals 2.
            private boolean isNotLastItem(RecyclerView parent, int position) {
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    return adapter.getItemCount() - 1 != position;
                }else {
                    throw new NullPointerException();
                }

            }

            @Override
            public void getItemOffsets(Rect outRect, View view,
                    RecyclerView parent, RecyclerView.State state) {
                // getChildAdapterPosition can return NO_POSITION (-1), which isNotLastItem treats
                // as not last while the adapter holds any rows, so such a view keeps the default
                // offset.
                int position = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() == null || this.isNotLastItem(parent, position)) {
                    super.getItemOffsets(outRect, view, parent, state);
                    return;
                }
                // No divider after the last item
                outRect.setEmpty();
            }
        };
    }

    private final InfoPointsViewModel getViewModel() {
        return (InfoPointsViewModel)this.viewModelDelegate.getValue();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops observing and drops the activity reference once the dialog closes.
        if (this.lifecycleOwner != null && this.viewModelDelegate.isInitialized()) {
            getViewModel().getFeatureDetails().removeObservers(this.lifecycleOwner);
        }
        this.lifecycleOwner = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ConstraintLayout)this.findViewById(R.id.container))
                .setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InfoPointsDialog.this.dismiss();
            }
        }));

        RecyclerView recyclerView = this.findViewById(R.id.features_recycler);
        recyclerView.setAdapter(adapter);

        recyclerView = this.findViewById(R.id.features_recycler);
        // Vertical, non-reversed layout, matching the vertical orientation given to the divider
        // decoration.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        DividerItemDecoration itemDecoration = this.createItemDecoration();
        Drawable dividerDrawable = ContextCompat.getDrawable(this.getContext(),
                R.drawable.new_ranking_info_dialog_decoration);

        if (dividerDrawable != null) {
            itemDecoration.setDrawable(dividerDrawable);
            ((RecyclerView)this.findViewById(R.id.features_recycler)).addItemDecoration(itemDecoration);
            // Read from the field because dismiss clears it; the observer is registered only while
            // an owner is still held.
            LifecycleOwner currentOwner = this.lifecycleOwner;
            if (currentOwner != null) {
                LifecycleOwner owner = currentOwner;
                Function1 detailsObserver = new Function1<List<? extends FeatureDetail>,
                        Unit>() {
                    @Override
                    public Unit invoke(List<? extends FeatureDetail> o) {
                        updateAdapter((List<FeatureDetail>) o);
                        return Unit.INSTANCE;
                    }

                    public final void updateAdapter(List<FeatureDetail> it) {
                        adapter.setItems(it);
                    }
                };
                // Each list the view model posts replaces the adapter's items, so the value posted
                // by updateFeatureDetails below is what fills the rows.
                LiveDataExtensionsKt.onChange(owner, getViewModel().getFeatureDetails(), detailsObserver);
            }

            ((CloseButton)this.findViewById(R.id.close_button))
                    .setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InfoPointsDialog.this.dismiss();
                }
            }));

            InfoPointsViewModel viewModel = this.getViewModel();
            Context context = this.getContext();
            // Called after the observer is attached; because the view model posts the value, it
            // reaches the observer on the main thread after this method has returned.
            viewModel.updateFeatureDetails(context);
        }else {
            throw new NullPointerException();
        }
    }
}
