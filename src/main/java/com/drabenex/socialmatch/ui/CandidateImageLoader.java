package com.drabenex.socialmatch.ui;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drabenex.preguntados.avatar.presentation.provider.AvatarType;
import com.drabenex.preguntados.avatar.presentation.provider.configurator.FacebookUrlConfigurator;
import com.drabenex.socialmatch.model.Candidate;

/**
 * Loads a candidate's Facebook picture, large, into the card's image.
 */
public final class CandidateImageLoader {

    private CandidateImageLoader() {
    }

    public static void load(Candidate candidate, ImageView image) {
        String url = new FacebookUrlConfigurator(null, null, AvatarType.BIG_IMAGE)
                .createUrl(String.valueOf(candidate.getFacebookId()));
        Glide.with(image).load(url).into(image);
    }
}
