package com.drabenex.socialmatch.ui.matching;

import com.drabenex.socialmatch.model.Candidate;

/**
 * The host of SocialMatchFragment: told the candidate the player picked, or that the player gave up.
 */
public interface SocialMatchListener {

    void onCandidateSelected(Candidate candidate);

    void onCancel();
}
