/*
 * Hosts the age selection screen, adding a UserAgeSelectionFragment into mainContent only on first
 * creation, so a recreated activity keeps its restored fragment instead of stacking a second one.
 */
package com.drabenex.preguntados.coppa.view;

import android.os.Bundle;

import com.drabenex.preguntados.privacy.rules.view.UserAgeSelectionFragment;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.FragmentUtils;

public class UserAgeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState == null){
			FragmentUtils.addFragment(this, UserAgeSelectionFragment.newInstance(false), R.id.mainContent);
		}
	}

}
