/*
 * Backs a RecyclerView with a list of FeatureDetail rows, one dialog_feature_detail_item layout
 * per row. The ViewHolder looks up the image, title, description and points views once.
 * onBindViewHolder then copies one item's fields into them each time a row is shown. setItems
 * swaps in a whole new list and asks the RecyclerView to rebind everything.
 */
package com.drabenex.preguntados.ranking.presentation.info;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.presentation.info.FeatureDetail;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeatureDetailAdapterView extends RecyclerView.Adapter<FeatureDetailAdapterView.ViewHolder> {

    private List<FeatureDetail> items;

    public FeatureDetailAdapterView(List<FeatureDetail> items) {
        this.items = items;
    }

    // Default-arguments constructor: bit 1 defaults the items to an empty list.
    public FeatureDetailAdapterView(List<FeatureDetail> items, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CollectionsKt.<FeatureDetail>emptyList() : items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.dialog_feature_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position comes from the RecyclerView and stays below getItemCount, which reads this same
        // list.
        FeatureDetail item = items.get(position);
        Resources resources = holder.itemView.getContext().getResources();

        ImageView image = holder.getImage();
        // Visibility is set on every bind, not only when an image exists, because holders are
        // recycled: otherwise a row with no image could keep the picture of an earlier row. GONE
        // also removes the space the image would take.
        image.setVisibility(item.getImage() != null ? View.VISIBLE : View.GONE);
        if (item.getImage() != null) {
            image.setImageResource(item.getImage());
        }

        holder.getTitle().setText(item.getTitle());
        holder.getDescription().setText(item.getDescription());
        // The points value is turned into a string and passed as the format argument of
        // tooltip_points.
        holder.getPoints().setText(resources.getString(R.string.tooltip_points, String.valueOf(item.getPoints())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final List<FeatureDetail> getItems() {
        return this.items;
    }

    /**
     * The list is stored as given, not copied, and notifyDataSetChanged rebinds every visible row,
     * since no diff against the old list is computed.
     */
    public final void setItems(List<FeatureDetail> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.items = value;
        notifyDataSetChanged();
    }

    /**
     * Equivalent to passing an empty list, so getItemCount is 0 until setItems is called.
     */
    public FeatureDetailAdapterView() {
        this(CollectionsKt.emptyList());
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView points;

        private final TextView title;

        private final TextView description;

        private final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            image = itemView.findViewById(R.id.feature_image);
            title = itemView.findViewById(R.id.feature_name);
            description = itemView.findViewById(R.id.feature_description);
            points = itemView.findViewById(R.id.feature_points);
        }

        public TextView getDescription() {
            return this.description;
        }

        public ImageView getImage() {
            return this.image;
        }

        public TextView getPoints() {
            return this.points;
        }

        public TextView getTitle() {
            return this.title;
        }
    }

}
