/*
 * Gives typed access to the character view and the ladder RecyclerView of a progress layout.
 * inflate adds the layout's views into a caller's parent and binds that parent. bind finds the
 * character first, then the recycler, and throws with the resource name of whichever is missing
 * first.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.treasuremine.R;
import com.drabenex.preguntados.treasuremine.presentation.progress.CharacterView;

public final class ViewProgressBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CharacterView progressCharacter;

    @NonNull
    public final RecyclerView progressLadderRecycler;

    public ViewProgressBinding(@NonNull View rootView,
            @NonNull CharacterView progressCharacter,
            @NonNull RecyclerView progressLadderRecycler) {
        this.rootView = rootView;
        this.progressCharacter = progressCharacter;
        this.progressLadderRecycler = progressLadderRecycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProgressBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            // findChildViewById looks among the views below rootView; a null here means no view
            // with this ID exists under rootView.
            id = R.id.progressCharacter;
            CharacterView progressCharacter = ViewBindings.findChildViewById(rootView, id);
            if (progressCharacter == null) {
                break missingId;
            }

            id = R.id.progressLadderRecycler;
            // If the view under this ID is not a RecyclerView, the assignment throws
            // ClassCastException instead of the missing-view error.
            RecyclerView progressLadderRecycler = ViewBindings.findChildViewById(rootView, id);
            if (progressLadderRecycler == null) {
                break missingId;
            }

            return new ViewProgressBinding(rootView, progressCharacter, progressLadderRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because the layout is attached to parent, getRoot on the result returns parent, not a
        // view created here.
        inflater.inflate(R.layout.view_progress, parent);
        return bind(parent);
    }
}
