/*
 * Feeds a RecyclerView one row per FeatureDetail, showing an optional image, a title, a
 * description and a formatted points line. With the no-argument constructor the list starts empty.
 * setItems replaces the whole list and asks the RecyclerView to rebind every row. Each ViewHolder
 * looks up its four child views once when it is created, so onBindViewHolder only copies values
 * into them.
 */
package com.drabenex.preguntados.ranking.v1.presentation.info;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ranking.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeatureDetailAdapterView extends RecyclerView.Adapter<FeatureDetailAdapterView.ViewHolder> {

    /**
     * The list is replaced rather than mutated here; getItemCount and onBindViewHolder read
     * whichever list is current.
     */
    private List<FeatureDetail> items;

    public FeatureDetailAdapterView(List<FeatureDetail> items) {
        this.items = items;
    }

    // Applies the default arguments selected by the mask bits.
    public FeatureDetailAdapterView(List list, int mask, DefaultConstructorMarker marker) {
        // Bit 1 in mask swaps the given list for an empty one. The no-argument constructor below
        // passes mask 1 and a null list, so it starts with no rows.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    public FeatureDetailAdapterView() {
        this(null, 1, null);
    }

    public final List<FeatureDetail> getItems() {
        return this.items;
    }

    public final void setItems(List<FeatureDetail> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.items = value;
        // notifyDataSetChanged carries no change detail, so every visible row is rebound even if
        // most items are unchanged.
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_feature_detail_item_v1, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…l_item_v1, parent, false)");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        FeatureDetail detail = items.get(position);
        Resources resources = holder.itemView.getContext().getResources();

        ImageView image = holder.getImage();
        Intrinsics.checkExpressionValueIsNotNull(image, "image");
        // Visibility is set on every bind because holders are reused. A row without an image must
        // hide an image view that a previous item may have shown.
        image.setVisibility(detail.getImage() != null ? View.VISIBLE : View.GONE);
        Integer image2 = detail.getImage();
        if (image2 != null) {
            int integer = image2.intValue();
            holder.getImage().setImageResource(integer);
        }

        TextView title = holder.getTitle();
        Intrinsics.checkExpressionValueIsNotNull(title, "title");
        title.setText(detail.getTitle());

        TextView description = holder.getDescription();
        Intrinsics.checkExpressionValueIsNotNull(description, "description");
        description.setText(detail.getDescription());

        TextView points = holder.getPoints();
        Intrinsics.checkExpressionValueIsNotNull(points, "points");
        // The points value is turned into a String and inserted into the tooltip_points format
        // resource; for example, points 50 becomes the argument "50".
        points.setText(resources.getString(R.string.tooltip_points, String.valueOf(detail.getPoints())));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView description;
        private final ImageView image;
        private final TextView points;
        private final TextView title;

        /**
         * Views are found once per holder and kept in final fields, so no findViewById runs on
         * each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.image = itemView.findViewById(R.id.feature_image);
            this.title = itemView.findViewById(R.id.feature_name);
            this.description = itemView.findViewById(R.id.feature_description);
            this.points = itemView.findViewById(R.id.feature_points);
        }

        public final TextView getDescription() {
            return this.description;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getPoints() {
            return this.points;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
