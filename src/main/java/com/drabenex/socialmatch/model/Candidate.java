package com.drabenex.socialmatch.model;

import com.drabenex.tools.nationality.Nationality;

import java.io.Serializable;
import java.util.List;

/**
 * A player that social match offers: name, country, Facebook id (for the picture) and stats per
 * category. Serializable, as SocialMatchActivity returns it in its result intent.
 */
public class Candidate implements Serializable {

    private final long facebookId;
    private final String name;
    private final Nationality country;
    private final List<CandidateStat> stats;

    public Candidate(long facebookId, String name, Nationality country, List<CandidateStat> stats) {
        this.facebookId = facebookId;
        this.name = name;
        this.country = country;
        this.stats = stats;
    }

    public long getFacebookId() {
        return facebookId;
    }

    public String getName() {
        return name;
    }

    public Nationality getCountry() {
        return country;
    }

    public List<CandidateStat> getStats() {
        return stats;
    }
}
