/*
 * Screen for reporting a user: it offers four reason rows, a comment field and a send button.
 * ReportFragment_ fills preferences, dataSource, credentialsManager and abuserId in onCreate.
 * onViewCreated binds the views, and init, called after the click listeners are attached, selects
 * the picture reason. selectReason keeps exactly one row highlighted and reason in step with it.
 * Sending checks the comment length, starts ReportFragment$2 and closes the screen, and the task
 * later calls saveReportedUser to record the id locally.
 */
package com.drabenex.gamescommon.profile.ui;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.dto.AbusiveReportDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.CustomFontTextView;

public class ReportFragment extends NavigationFragment<ReportFragment$Callbacks>
{
	/**
	 * ReportFragment$2 compares API error codes to this value; a match still records the user
	 * through saveReportedUser.
	 */
	public static final int ALREADY_REPORTED_USER_ERROR = 3301;
    DrabenexGamesPreferences preferences;
    CommonDataSource dataSource;
	CredentialsManager credentialsManager;
    /**
     * Copied from the "mAbuserId" argument; stays 0 if the argument is missing.
     */
    long abuserId;
	protected RelativeLayout reportItemPicture;
	protected RelativeLayout reportItemCheat;
	protected RelativeLayout reportItemChat;
	protected RelativeLayout reportItemOther;
	protected CustomFontTextView txtReportItemPicture;
	protected CustomFontTextView txtReportItemCheat;
	protected CustomFontTextView txtReportItemChat;
	protected CustomFontTextView txtReportItemOther;
	protected CustomFontTextView btnSendReport;
	protected ImageView tickPicture;
	protected ImageView tickCheat;
	protected ImageView tickChat;
	protected ImageView tickOther;
	protected EditText inputCommentReport;
	/**
	 * Null until selectReason runs. init sets it, and ReportFragment$2 reads its id when sending.
	 */
	AbusiveReportDTO.Reason reason;
	
	
	public static Fragment getNewFragment(long abuserId) {
        // The builder stores abuserId under "mAbuserId", the key that ReportFragment_ reads back
        // in onCreate.
        return ReportFragment_.builder().mAbuserId(abuserId).build();
    }

	@Override
	public ReportFragment$Callbacks getDummyCallbacks() {
		return new ReportFragment$1(this);
	}
	
	/**
	 * The four row handlers differ only in the views and reason they pass to selectReason.
	 */
	public void reportItemPicture() {
		selectReason(reportItemPicture, tickPicture, txtReportItemPicture, AbusiveReportDTO.Reason.INAPPROPRIATE_PICTURE);
	}

	public void reportItemCheat() {
		selectReason(reportItemCheat, tickCheat, txtReportItemCheat, AbusiveReportDTO.Reason.CHEATER);
	}

	public void reportItemChat() {
		selectReason(reportItemChat, tickChat, txtReportItemChat, AbusiveReportDTO.Reason.CHAT_AGRESSION);
	}

	public void reportItemOther() {
		selectReason(reportItemOther, tickOther, txtReportItemOther, AbusiveReportDTO.Reason.OTHER);
	}
        
	public void btnSendReport() {
		String comment = inputCommentReport.getText().toString();
		// The comment must have at least 10 characters: a 9-character comment shows the toast, and
		// a 10-character one is sent.
		if (!TextUtils.isEmpty(comment) && comment.length() >= 10) {
			submitReport(comment);
            // The screen closes right after the task starts, without waiting for its result; the
            // task keeps its own reference to this fragment.
            getActivity().onBackPressed();
		} else {
			Toast.makeText(
					getActivity(),
					getActivity().getResources().getString(R.string.report_error_comment_short)
					.toString(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// These fields are bound before ReportFragment_ sends its notification, which leads to
		// init and selectReason, so they are set when those run.
		reportItemPicture = (RelativeLayout) view.findViewById(R.id.reportItemPicture);
		reportItemCheat = (RelativeLayout) view.findViewById(R.id.reportItemCheat);
		reportItemChat = (RelativeLayout) view.findViewById(R.id.reportItemChat);
		reportItemOther = (RelativeLayout) view.findViewById(R.id.reportItemOther);
		txtReportItemPicture = (CustomFontTextView) view.findViewById(R.id.txtReportItemPicture);
		txtReportItemCheat = (CustomFontTextView) view.findViewById(R.id.txtReportItemCheat);
		txtReportItemChat = (CustomFontTextView) view.findViewById(R.id.txtReportItemChat);
		txtReportItemOther = (CustomFontTextView) view.findViewById(R.id.txtReportItemOther);
		btnSendReport = (CustomFontTextView) view.findViewById(R.id.btnSendReport);
		tickPicture = (ImageView) view.findViewById(R.id.reportTickPicture);
		tickCheat = (ImageView) view.findViewById(R.id.reportTickCheat);
		tickChat = (ImageView) view.findViewById(R.id.reportTickChat);
		tickOther = (ImageView) view.findViewById(R.id.reportTickOther);
		inputCommentReport = (EditText) view.findViewById(R.id.inputComment);
	}

	public void init() {
		// Set default values
		selectReason(reportItemPicture, tickPicture, txtReportItemPicture, AbusiveReportDTO.Reason.INAPPROPRIATE_PICTURE);
	}

	protected void submitReport(String commentInput) {
		String title = getString(R.string.loading);
		// Passing this as the host is what onPostExecute and onException later cast back to
		// ReportFragment.
		new ReportFragment$2(this, title, commentInput).execute(this);
	}

	// Appends the reported user's id to the ';'-separated list kept in the preferences
	void saveReportedUser() {
		// The list is null or empty when nothing has been reported yet.
		String reportedUsers = preferences.getString(
				DrabenexGamesPreferences.Preference.REPORTED_USERS, null);
		String newReportedUsers;

		// For example, a stored "12;34" and an abuserId of 56 give "12;34;56", while no stored
		// value gives "56". The id is appended whether or not the list already holds it.
		if (!TextUtils.isEmpty(reportedUsers)) {
			newReportedUsers = reportedUsers + ";" + abuserId;
		} else
			newReportedUsers = Long.toString(abuserId);

		preferences.putString(
				DrabenexGamesPreferences.Preference.REPORTED_USERS,
				newReportedUsers);
	}
	
	private void selectReason(RelativeLayout reportItem, ImageView tick, CustomFontTextView text, AbusiveReportDTO.Reason m_reason) {
		// All four rows are reset first so that only the chosen one stays highlighted; tapping
		// Chat after Picture turns Picture back to black with its tick hidden.
		reportItemPicture.setSelected(false);
		reportItemCheat.setSelected(false);
		reportItemChat.setSelected(false);
		reportItemOther.setSelected(false);
		tickPicture.setVisibility(View.INVISIBLE);
		tickCheat.setVisibility(View.INVISIBLE);
		tickChat.setVisibility(View.INVISIBLE);
		tickOther.setVisibility(View.INVISIBLE);
		txtReportItemPicture.setTextColor(Color.BLACK);
		txtReportItemCheat.setTextColor(Color.BLACK);
		txtReportItemChat.setTextColor(Color.BLACK);
		txtReportItemOther.setTextColor(Color.BLACK);

		reportItem.setSelected(true);
		tick.setVisibility(View.VISIBLE);
		text.setTextColor(Color.WHITE);
		reason = m_reason;
		
	}
}
