/*
 * Shows one candidate as a card with photo, name, country flag, country name and category stats.
 * init inflates the layout and requires a child with id candidate_stats that implements
 * CandidateStats; that child is hidden until bind. create gives an unbound placeholder card. bind
 * fills every field, reveals the country row, shadow and stats, and sets the card's spoken
 * description.
 */
package com.drabenex.socialmatch.ui.candidate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.socialmatch.model.Candidate;
import com.drabenex.socialmatch.ui.CandidateImageLoader;
import com.drabenex.tools.nationality.NationalityManager;

public class CandidateView extends PercentRelativeLayout {

    private ImageView image;
    private TextView description;
    /**
     * Typed as the interface, so any view in the layout that implements CandidateStats can serve
     * here.
     */
    private CandidateStats stats;
    private ImageView countryFlag;
    private RelativeLayout countryContent;
    private TextView countryDescription;
    private View imageShadow;

    private Candidate candidate;

    public CandidateView(Context context) {
        super(context);
        init();
    }

    public CandidateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds an unbound card showing only the placeholder image. candidate stays null, so
     * getCandidate returns null until bind is called.
     */
    public static CandidateView create(Context context) {
        CandidateView view = new CandidateView(context);
        view.setCardImageBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.social_match_searching_candidates_image));
        return view;
    }

    private void init() {
        // Inflating with this as parent attaches the layout's children to this card, so the
        // lookups below find them.
        inflate(getContext(), R.layout.view_candidate, this);
        image = (ImageView) findViewById(R.id.candidate_image);
        description = (TextView) findViewById(R.id.candidate_description);
        countryFlag = (ImageView) findViewById(R.id.candidate_country_flag);
        countryDescription = (TextView) findViewById(R.id.candidate_country_description);
        countryContent = (RelativeLayout) findViewById(R.id.candidate_country_content);
        imageShadow = findViewById(R.id.candidate_image_shadow);
        View statsView = findViewById(R.id.candidate_stats);
        // A missing stats view throws InflateException, and a view of the wrong type throws
        // RuntimeException. Either one aborts construction.
        if (statsView == null) {
            throw new InflateException("CandidateView must have a view with the id R.id.candidate_stats");
        } else if (statsView instanceof CandidateStats) {
            stats = (CandidateStats) statsView;
            // The stats stay hidden until bind calls showStats; CandidateStatsView makes itself
            // visible in its showStats.
            statsView.setVisibility(GONE);
        } else {
            throw new RuntimeException("R.id.candidate_stats must implements CandidateStats interface");
        }
    }

    private void showCandidateStats(Candidate candidate) {
        description.setVisibility(VISIBLE);
        stats.showStats(candidate);
    }

    private void updateAccessibility() {
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Reads the name that bind has just set, so this must run after description.setText.
        setContentDescription(description.getText().toString());
    }

    private void setCardImageBackground(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    public void bind(Candidate candidate) {
        // Kept so that getCandidate can return the bound candidate later.
        this.candidate = candidate;

        String candidateDescription = candidate.getName();
        description.setText(candidateDescription);

        // The flag and the country name are both looked up from the same candidate.getCountry
        // value.
        Drawable countryFlag = NationalityManager.getFlag(getContext(), candidate.getCountry());
        this.countryFlag.setImageDrawable(countryFlag);

        String countryName = NationalityManager.getName(getContext(), candidate.getCountry());
        countryDescription.setText(countryName);
        // The country text can take focus on its own, apart from the card.
        countryDescription.setFocusableInTouchMode(true);
        countryDescription.setFocusable(true);

        countryContent.setVisibility(VISIBLE);
        // Loading the photo is left to CandidateImageLoader, which receives the candidate and the
        // target ImageView.
        CandidateImageLoader.load(candidate, image);
        imageShadow.setVisibility(VISIBLE);
        showCandidateStats(candidate);
        // Runs last, so the description set on the card is the freshly bound name.
        updateAccessibility();
    }

    public Candidate getCandidate() {
        return candidate;
    }
}
