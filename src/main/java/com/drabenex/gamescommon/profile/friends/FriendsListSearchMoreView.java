/*
 * A list row that inflates list_item_search_more and shows a prompt built from the search string
 * resource followed by the quoted query.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;

public class FriendsListSearchMoreView extends LinearLayout {

	private TextView searchText;

	public FriendsListSearchMoreView(Context context) {
		super(context);
		initSearchMoreViews();
	}

	public final void initSearchMoreViews(){
		inflate(getContext(), R.layout.list_item_search_more, this);
		searchText = (TextView) findViewById(R.id.search_text_friends);
	}

	public void populateView(String stringToSearch) {
		// For the query bob, the text is the resource string, a space, then bob wrapped in double
		// quotes.
		searchText.setText(getContext().getString(R.string.search) + " \"" + stringToSearch + "\"");
	}

}
