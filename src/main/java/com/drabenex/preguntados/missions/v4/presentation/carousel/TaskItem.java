/*
 * Binds one mission task to a reused carousel row. bind copies texts and images from the view
 * model into the holder's views, then switches on the task state to choose one of three containers
 * and the image filter. Blocked tasks show the blocked container, with the task, background and
 * chest images grayed out. In-progress tasks show the progress container, with its text and bar
 * filled in. Finished tasks show the completed container. The holder's constructor finds every
 * child view once, and TaskItemViewFactory builds holders for the view type this item reports.
 */
package com.drabenex.preguntados.missions.v4.presentation.carousel;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.facebook.R;

import kotlin.jvm.internal.Intrinsics;
public final class TaskItem implements RecyclerViewItem<TaskItem.ViewHolder> {

    /**
     * Source of every text, drawable, progress value and state that bind writes into the holder.
     */
    private final TaskViewModel viewModel;

    public TaskItem(TaskViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    /**
     * Applies the same filter to the task, background and chest images; the completed and blocked
     * icons are never filtered. Passing null removes any filter from those three images.
     */
    private final void applyColorFilter(TaskItem.ViewHolder holder, ColorMatrixColorFilter filter) {
        holder.getTaskImage().setColorFilter(filter);
        holder.getBackgroundImage().setColorFilter(filter);
        holder.getChestImage().setColorFilter(filter);
    }

    /**
     * The maximum is set before the progress because ProgressBar clamps progress to its current
     * maximum. Setting progress 15 while the old max was still 10 would leave it at 10. With total
     * 10 and current 3, the bar is 30% full.
     */
    private final void updateProgress(TaskItem.ViewHolder holder) {
        holder.getProgressTextView().setText(viewModel.getProgressText());
        holder.getProgressBar().setMax(viewModel.getTotalProgress());
        holder.getProgressBar().setProgress(viewModel.getCurrentProgress());
    }

    /**
     * Saturation 0 removes all colour, leaving a grayscale image. A new matrix and filter are
     * built on every call.
     */
    private final void applyGrayscale(TaskItem.ViewHolder holder) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0F);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        this.applyColorFilter(holder, colorFilter);
    }

    /**
     * Needed because holders are reused. A row bound earlier as blocked would otherwise keep its
     * grayscale filter when rebound as in progress or finished.
     */
    private final void clearColorFilter(TaskItem.ViewHolder holder) {
        this.applyColorFilter(holder, (ColorMatrixColorFilter)null);
    }

    /**
     * Blocked rows skip updateProgress, so the progress text and bar keep whatever an earlier bind
     * set, hidden inside the gone container.
     */
    private final void showBlockedState(TaskItem.ViewHolder holder) {
        this.showBlockedContainer(holder);
        this.applyGrayscale(holder);
    }

    /**
     * Finished rows also skip updateProgress; only the completed container is visible.
     */
    private final void showFinishedState(TaskItem.ViewHolder holder) {
        this.showCompletedContainer(holder);
        this.clearColorFilter(holder);
    }

    private final void showInProgressState(TaskItem.ViewHolder holder) {
        this.showInProgress(holder);
        this.clearColorFilter(holder);
    }

    /**
     * Each of the three container methods sets all three containers. So exactly one is visible,
     * whatever state the reused holder was in before.
     */
    private final void showProgressContainer(TaskItem.ViewHolder holder) {
        holder.getProgressContainer().setVisibility(View.VISIBLE);
        holder.getProgressContainerComplete().setVisibility(View.GONE);
        holder.getProgressContainerBlocked().setVisibility(View.GONE);
    }

    /**
     * This is the only path that refreshes the progress text and bar from the view model.
     */
    private final void showInProgress(TaskItem.ViewHolder holder) {
        this.showProgressContainer(holder);
        this.updateProgress(holder);
    }

    private final void showBlockedContainer(TaskItem.ViewHolder holder) {
        holder.getProgressContainer().setVisibility(View.GONE);
        holder.getProgressContainerComplete().setVisibility(View.GONE);
        holder.getProgressContainerBlocked().setVisibility(View.VISIBLE);
    }

    private final void showCompletedContainer(TaskItem.ViewHolder holder) {
        holder.getProgressContainer().setVisibility(View.GONE);
        holder.getProgressContainerComplete().setVisibility(View.VISIBLE);
        holder.getProgressContainerBlocked().setVisibility(View.GONE);
    }

    @Override
    public void bind(ViewHolder holder) {
        // The shared texts, drawables and card background are set on every bind before the state
        // switch, so none of the previous task's values remain in those views.
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getTitleTextView().setText(viewModel.getTitle());
        holder.getRewardTextView().setText(viewModel.getRewardQuantity());
        holder.getDescriptionTextView().setText(viewModel.getDescription());
        holder.getTaskImage().setImageDrawable(viewModel.getCharacterImage());
        holder.getChestImage().setImageDrawable(viewModel.getChestImage());
        holder.getProgressCompletedIcon().setImageDrawable(viewModel.getCompletedIconImage());
        holder.getProgressBlockedIcon().setImageDrawable(viewModel.getBlockedIconImage());
        holder.getBackgroundImage().setImageDrawable(viewModel.getBackgroundImage());
        // The description card gets the view model's drawable as its background, not as an image.
        ViewCompat.setBackground(holder.getMissionDescriptionCardView(), viewModel.getDescriptionCardImage());

        // Only BLOCKED, IN_PROGRESS and FINISHED are handled. For any other value, the containers
        // and filters stay as the holder last had them. A null state makes the switch throw
        // NullPointerException.
        switch (viewModel.getTaskState()) {
            case BLOCKED:
                this.showBlockedState(holder);
                break;
            case IN_PROGRESS:
                this.showInProgressState(holder);
                break;
            case FINISHED:
                this.showFinishedState(holder);
                break;
        }
    }

    @Override
    public int getItemViewType() {
        // Must match the single type that TaskItemViewFactory accepts; otherwise its getViewHolder
        // throws.
        return TaskItemViewFactory.Companion.getTASK_ITEM();
    }

    /**
     * Looks up every child view once at construction, so bind never searches the view tree.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleTextView;
        private final ImageView taskImage;
        private final TextView rewardTextView;
        private final TextView descriptionTextView;
        private final TextView progressTextView;
        private final ProgressBar progressBar;
        private final ImageView backgroundImage;
        private final ImageView chestImage;
        private final View missionDescriptionCardView;
        private final View progressContainer;
        private final View progressContainerComplete;
        private final ImageView progressCompletedIcon;
        private final View progressContainerBlocked;
        private final ImageView progressBlockedIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup throws NullPointerException if the layout lacks the id, so a mismatched
            // layout fails when the holder is created, not during bind. A view of the wrong class
            // fails on the cast instead.
            View view = itemView.findViewById(R.id.title);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.titleTextView = (TextView)view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.task_image_view);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.taskImage = (ImageView)view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.reward_quantity);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.rewardTextView = (TextView)view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.description);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.descriptionTextView = (TextView)view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.textViewProgress);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.progressTextView = (TextView)view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.missionProgressBar);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.progressBar = (ProgressBar)view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.background_image);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.backgroundImage = (ImageView)view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.mission_chest_image);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.chestImage = (ImageView)view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.mission_description_card);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The card and the three containers are kept as plain View, since only their
            // background and visibility are changed.
            this.missionDescriptionCardView = view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.progress_container);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.progressContainer = view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.progress_container_complete);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.progressContainerComplete = view;
            // The completed and blocked icons are looked up inside their own containers, not the
            // whole row, so those ids must exist within those containers.
            view = this.progressContainerComplete.findViewById(com.drabenex.preguntados.R.id.completed_icon);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.progressCompletedIcon = (ImageView)view;
            view = itemView.findViewById(com.drabenex.preguntados.R.id.progress_container_blocked);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.progressContainerBlocked = view;
            view = this.progressContainerBlocked.findViewById(com.drabenex.preguntados.R.id.blocked_icon);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.progressBlockedIcon = (ImageView)view;
        }

        /**
         * The getters only return the views found in the constructor; TaskItem reads them on every
         * bind.
         */
        public final ImageView getBackgroundImage() {
            return this.backgroundImage;
        }

        public final ImageView getChestImage() {
            return this.chestImage;
        }

        public final TextView getDescriptionTextView() {
            return this.descriptionTextView;
        }

        public final View getMissionDescriptionCardView() {
            return this.missionDescriptionCardView;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final ImageView getProgressBlockedIcon() {
            return this.progressBlockedIcon;
        }

        public final ImageView getProgressCompletedIcon() {
            return this.progressCompletedIcon;
        }

        public final View getProgressContainer() {
            return this.progressContainer;
        }

        public final View getProgressContainerBlocked() {
            return this.progressContainerBlocked;
        }

        public final View getProgressContainerComplete() {
            return this.progressContainerComplete;
        }

        public final TextView getProgressTextView() {
            return this.progressTextView;
        }

        public final TextView getRewardTextView() {
            return this.rewardTextView;
        }

        public final ImageView getTaskImage() {
            return this.taskImage;
        }

        public final TextView getTitleTextView() {
            return this.titleTextView;
        }
    }
}
