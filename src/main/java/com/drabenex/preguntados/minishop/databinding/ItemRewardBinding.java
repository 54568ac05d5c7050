/*
 * Binds the reward item layout, exposing its amount text and image. inflate adds the layout into a
 * caller-given parent and then binds that parent; bind finds both children by id and throws if
 * either is absent.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView;

public final class ItemRewardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AutoSizeTextView rewardItemAmount;

    @NonNull
    public final ImageView rewardItemImage;

    public ItemRewardBinding(@NonNull View rootView, @NonNull AutoSizeTextView rewardItemAmount,
            @NonNull ImageView rewardItemImage) {
        this.rootView = rootView;
        this.rewardItemAmount = rewardItemAmount;
        this.rewardItemImage = rewardItemImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front, since the layout is always attached into it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the layout to parent, and bind
        // then receives parent itself, so getRoot is the parent and the two children are searched
        // under it.
        inflater.inflate(R.layout.item_reward, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemRewardBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first view that is missing.
        int id;
        // rewardItemAmount is checked before rewardItemImage, so if both are absent the message
        // names rewardItemAmount.
        missingId: {
            id = R.id.rewardItemAmount;
            AutoSizeTextView rewardItemAmount = ViewBindings.findChildViewById(rootView, id);
            if (rewardItemAmount == null) {
                break missingId;
            }

            id = R.id.rewardItemImage;
            ImageView rewardItemImage = ViewBindings.findChildViewById(rootView, id);
            if (rewardItemImage == null) {
                break missingId;
            }

            return new ItemRewardBinding(rootView, rewardItemAmount, rewardItemImage);
        }
        // Builds the message from the resource name of the id that failed, for example one ending
        // in id/rewardItemImage when only the image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
