/*
 * Profile info block that shows a username with its prefix and, when one can be found, a
 * nationality name. The constructors inflate the layout and find the three text views. loadData
 * then fills them from a user DTO and can be called again to refresh them.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widget.UsernameCustomFontTextView;

public class UserInfoPageProfile extends LinearLayout {

    protected CustomFontTextView descriptionView;
    protected UsernameCustomFontTextView usernameView;
    protected CustomFontTextView nationalityView;

    public UserInfoPageProfile(Context context) {
        super(context);
        initViews();
    }

    public UserInfoPageProfile(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.user_info_page_profile, this);
        descriptionView = (CustomFontTextView) findViewById(R.id.description);
        usernameView = (UsernameCustomFontTextView) findViewById(R.id.username);
        nationalityView = (CustomFontTextView) findViewById(R.id.nationality);
    }

    public void loadData(UserDTO userDTO) {
        // A null DTO leaves the views as they are, including any text set earlier.
        if (userDTO == null) {
            return;
        }
        usernameView.setUsernameWithArroba(userDTO.getUsername());

        // The nationality row is hidden when the DTO has no nationality and also when
        // NationalityManager returns an empty or null name. An unresolved value therefore never
        // shows as a blank row.
        if (userDTO.getNationality() == null) {
            nationalityView.setVisibility(GONE);
        } else {
            String nationalityName = NationalityManager.getName(getContext(), userDTO.getNationality());
            if (TextUtils.isEmpty(nationalityName)) {
                nationalityView.setVisibility(GONE);
            } else {
                nationalityView.setText(nationalityName);
                nationalityView.setVisibility(VISIBLE);
            }
        }

    }

}
