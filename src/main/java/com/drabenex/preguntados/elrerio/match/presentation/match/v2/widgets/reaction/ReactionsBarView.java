/*
 * A constraint layout bar of four reaction icons that, while enabled, turns a tap into a reaction
 * id published through the PlayerReactionPublisher obtained from the module provider at
 * construction. The constructor inflates the reactions_bar_view layout into this view, which must
 * hold ImageViews with the ids firstReaction through fourthReaction. No click handling exists
 * until enableOnClickListeners is called; that call binds each icon to a fixed reaction and clears
 * any grey tint, and disableOnClickListeners turns all four off and greys them out. The two may be
 * called in any order and repeatedly, since each one resets every icon.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReactionsBarView extends ConstraintLayout {

    private final PlayerReactionPublisher reactionPublisher;

    public ReactionsBarView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public ReactionsBarView(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4: attrs is kept and defStyleAttr falls back to 0.
        this(context, attrs, 0, 4, null);
    }

    public ReactionsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        reactionPublisher = ElreRioModule.INSTANCE.getProvider().providePlayerReactionPublisher();
        // Inflation must happen here because both public methods look the icons up by id and fail
        // their non-null checks if the views are absent.
        inflate(context, R.layout.reactions_bar_view, this);
    }

    // Bits of defaultsMask select which arguments fall back to their defaults
    public ReactionsBarView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void enableReaction(ImageView imageView, ReactionResource resource) {
        enableOnClickListener(imageView, resource);
        clearGrayscale(imageView);
    }

    private final void disableReaction(ImageView imageView) {
        disableOnClickListener(imageView);
        applyGrayscale(imageView);
    }

    private final void enableOnClickListener(ImageView view, ReactionResource reactionResource) {
        view.setEnabled(true);
        // Each enable call installs a fresh listener that replaces any earlier one, including the
        // no-op listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                publishReaction(reactionResource.getReactionId());
            }
        });
    }

    private final void disableOnClickListener(ImageView view) {
        view.setEnabled(false);
        // Replacing the listener drops the one bound to a reaction, so a disabled icon can no
        // longer publish.
        view.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    private final void publishReaction(String reactionId) {
        reactionPublisher.publish(reactionId);
    }

    private final void applyGrayscale(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 drops all colour, drawing the icon in greys; clearGrayscale removes this
        // filter to restore the original colours.
        matrix.setSaturation(0.f);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private final void clearGrayscale(ImageView imageView) {
        imageView.clearColorFilter();
    }

    public final void disableOnClickListeners() {
        ImageView firstReaction = findViewById(R.id.firstReaction);
        Intrinsics.checkExpressionValueIsNotNull(firstReaction, "firstReaction");
        disableReaction(firstReaction);

        ImageView secondReaction = findViewById(R.id.secondReaction);
        Intrinsics.checkExpressionValueIsNotNull(secondReaction, "secondReaction");
        disableReaction(secondReaction);

        ImageView thirdReaction = findViewById(R.id.thirdReaction);
        Intrinsics.checkExpressionValueIsNotNull(thirdReaction, "thirdReaction");
        disableReaction(thirdReaction);

        ImageView fourthReaction = findViewById(R.id.fourthReaction);
        Intrinsics.checkExpressionValueIsNotNull(fourthReaction, "fourthReaction");
        disableReaction(fourthReaction);
    }

    /**
     * Slot order differs from enum declaration order: first is FIST, second MUSCLE, third
     * GRINNING_FACE, fourth PALM_FACE.
     */
    public final void enableOnClickListeners() {
        ImageView firstReaction = findViewById(R.id.firstReaction);
        Intrinsics.checkExpressionValueIsNotNull(firstReaction, "firstReaction");
        enableReaction(firstReaction, ReactionResource.FIST);

        ImageView secondReaction = findViewById(R.id.secondReaction);
        Intrinsics.checkExpressionValueIsNotNull(secondReaction, "secondReaction");
        enableReaction(secondReaction, ReactionResource.MUSCLE);

        ImageView thirdReaction = findViewById(R.id.thirdReaction);
        Intrinsics.checkExpressionValueIsNotNull(thirdReaction, "thirdReaction");
        enableReaction(thirdReaction, ReactionResource.GRINNING_FACE);

        ImageView fourthReaction = findViewById(R.id.fourthReaction);
        Intrinsics.checkExpressionValueIsNotNull(fourthReaction, "fourthReaction");
        enableReaction(fourthReaction, ReactionResource.PALM_FACE);
    }
}
