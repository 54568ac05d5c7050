/*
 * Creates holders for task rows in the carousel. It inflates the task item layout into a
 * TaskItem.ViewHolder for the single view type 0 and rejects any other type. The Companion exposes
 * that type so TaskItem can report the same value.
 */
package com.drabenex.preguntados.missions.v4.presentation.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.recycler.RecyclerViewFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class TaskItemViewFactory
    implements RecyclerViewFactory {

    private static final int TASK_ITEM;
    public static final Companion Companion;

    private final View createTaskItemView(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the context and layout parameters.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_task_item, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any viewType other than 0 throws IllegalArgumentException before anything is inflated.
        if (viewType != TASK_ITEM) {
            throw new IllegalArgumentException("Invalid viewType");
        } else {
            View view = this.createTaskItemView(parent);
            Intrinsics.checkNotNullExpressionValue(view, "createTaskItemView(parent)");
            return (RecyclerView.ViewHolder)(new TaskItem.ViewHolder(view));
        }
    }

    static {
        TASK_ITEM = 0;
        Companion = new Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        public final int getTASK_ITEM() {
            return TaskItemViewFactory.TASK_ITEM;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
