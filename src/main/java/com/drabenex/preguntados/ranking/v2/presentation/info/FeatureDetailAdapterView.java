/*
 * Renders a list of FeatureDetail entries as rows in a RecyclerView. onCreateViewHolder inflates
 * the row layout, the ViewHolder looks up its four child views once per row, and onBindViewHolder
 * fills those views from the item at the bound position. The list is replaced as a whole through
 * setItems, which triggers a full rebind, and both getItemCount and binding read that same field.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ranking.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeatureDetailAdapterView extends RecyclerView.Adapter
        <FeatureDetailAdapterView.ViewHolder> {

    /**
     * Backing list that every count and bind reads directly, so it must be non-null whenever the
     * RecyclerView queries the adapter.
     */
    private List<FeatureDetail> items;

    public FeatureDetailAdapterView() {
        this(null, 1, null);
    }

    public FeatureDetailAdapterView(List<FeatureDetail> items) {
        this.items = items;
    }

    /**
     * When bit 1 of the mask is set, the given list is discarded and an empty one is used instead,
     * so passing (null, 1, null), as the no-argument constructor and the dialog do, yields an
     * adapter that starts with zero rows.
     */
    public /* synthetic */ FeatureDetailAdapterView(List items, int i, DefaultConstructorMarker d) {
        this((i & 1) != 0 ? CollectionsKt.emptyList() : items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final List<FeatureDetail> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(FeatureDetailAdapterView.ViewHolder holder,
            int position) {
        FeatureDetail currentFeature = items.get(position);
        Resources resources = holder.itemView.getContext().getResources();

        ImageView image = holder.getImage();
        // Visibility is set in both directions because holders are recycled; a row reused from an
        // item with an image would otherwise keep showing that image for an item that has none.
        image.setVisibility((currentFeature.getImage() != null) ? View.VISIBLE : View.GONE);
        Number it = currentFeature.getImage();

        if (it != null) {
            int imageId = it.intValue();
            holder.getImage().setImageResource(imageId);
        }

        TextView title = holder.getTitle();
        title.setText(currentFeature.getTitle());

        TextView description = holder.getDescription();
        description.setText(currentFeature.getDescription());

        TextView points = holder.getPoints();
        // The points value is turned into a string and passed as the format argument of the
        // tooltip_points resource, so 25 points is shown as "25" inside whatever text that
        // resource defines.
        points.setText(resources.getString(R.string.tooltip_points,
                String.valueOf(currentFeature.getPoints())));
    }

    @Override
    public FeatureDetailAdapterView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_feature_detail_item_v2,
                parent, false);
        return new FeatureDetailAdapterView.ViewHolder(view);
    }

    public final void setItems(List<FeatureDetail> value) {
        // notifyDataSetChanged rebinds every visible row, because no difference against the old
        // list is computed.
        items = value;
        notifyDataSetChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;

        private final TextView title;

        private final TextView description;

        private final TextView points;

        /**
         * The casts assume the row layout holds an ImageView and three TextViews under these ids,
         * and the lookups happen once so that binding never has to search the view tree.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.feature_image);
            this.image = (ImageView) view;
            view = itemView.findViewById(R.id.feature_name);
            this.title = (TextView) view;
            view = itemView.findViewById(R.id.feature_description);
            this.description = (TextView) view;
            view = itemView.findViewById(R.id.feature_points);
            this.points = (TextView) view;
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
