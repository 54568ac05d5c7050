package com.drabenex.socialmatch.ui.candidate;

import com.drabenex.socialmatch.model.Candidate;

/**
 * The view of a candidate card (id candidate_stats) that shows the candidate's stats.
 */
public interface CandidateStats {

    void showStats(Candidate candidate);
}
