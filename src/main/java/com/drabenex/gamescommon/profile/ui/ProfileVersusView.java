/*
 * Compound view that shows wins against losses as an animated bar, inflated from profile_versus in
 * each constructor. setWinsAndLoses sets the won and lost labels and skips unchanged counts after
 * the first call. Otherwise it restarts the bar animation with the new counts. The tournament
 * overload reuses it, then switches to a single total label and value.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.widget.ProfileProgressBar;

public class ProfileVersusView extends RelativeLayout {

	/**
	 * Makes the first call always animate, even when both counts are 0 and match the default
	 * fields.
	 */
	private boolean firstLoad = true;

	private int myWins, opponentWins;

	protected TextView youWonText;
	protected TextView youLostText;

	protected TextView totalValue;
	protected TextView totalText;

	protected ProfileProgressBar versusProgressBar;
	protected TextView versusSectionTitle;

	protected View containerProgressVersus;

	public ProfileVersusView(Context context) {
		super(context);
		initViews();
	}

	public ProfileVersusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ProfileVersusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public void setWinsAndLoses(int wins, int loses) {
		totalText.setVisibility(View.GONE);
		youWonText.setVisibility(View.VISIBLE);
		youLostText.setVisibility(View.VISIBLE);
		totalValue.setVisibility(View.GONE);

		// Label visibility is reset before this check, so leaving the tournament layout still
		// works when the counts have not changed.
		if (!firstLoad && myWins == wins && opponentWins == loses) {
			return;
		}

		// Stops a running animation before the bar gets new counts and starts again.
		if (versusProgressBar.isInAnimation()) {
			versusProgressBar.cancelAnimation();
		}

		firstLoad = false;

		myWins = wins;
		opponentWins = loses;

		setVisibility(View.VISIBLE);

		Resources res = getContext().getResources();
		containerProgressVersus.setContentDescription(res
				.getString(R.string.you_won) + " " + wins + ". "
				+ res.getString(R.string.you_lost) + ". " + loses);

		versusProgressBar.setWins(wins);
		versusProgressBar.setLoses(loses);
		versusProgressBar.startAnimation();
	}

	public void setWinsAndLoses(int wins, int loses, boolean isTournament) {
		setWinsAndLoses(wins, loses);

		totalText.setVisibility(View.VISIBLE);
		youWonText.setVisibility(View.GONE);
		youLostText.setVisibility(View.GONE);
		totalValue.setVisibility(View.VISIBLE);

		Resources res = getContext().getResources();
		// Runs even when the base call returned early, so the total layout always replaces the
		// labels; for 3 wins and 2 losses the total reads 5.
		containerProgressVersus.setContentDescription(res.getString(R.string.you_won) +" "+ wins +". "+ res.getString(R.string.you_lost)+" "+ loses+ ". " + String.valueOf(totalText.getText()) + " " + (loses + wins) + ". ");
		totalValue.setText(Integer.toString(wins + loses));
	}

	public final void initViews() {
		inflate(getContext(), R.layout.profile_versus, this);

		versusProgressBar = findViewById(R.id.versusProgressBar);
		versusSectionTitle = findViewById(R.id.versusSectionTitle);
		totalValue = findViewById(R.id.totalValue);
		totalText = findViewById(R.id.totalText);
		youWonText = findViewById(R.id.youWonText);
		youLostText = findViewById(R.id.youLostText);

		containerProgressVersus = findViewById(R.id.containerProgressVersus);
	}

	public void setSectionBackground(int backgroundResId) {
		versusSectionTitle.setBackgroundResource(backgroundResId);
	}

	public void setSectionText(int resId) {
		versusSectionTitle.setText(getContext().getString(resId));
	}

}
