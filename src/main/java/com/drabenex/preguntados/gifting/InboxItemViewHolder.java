/*
 * Holds the views of one inbox row so InboxMessagesAdapter looks them up once per inflated row and
 * reuses them through the row view's tag.
 */
package com.drabenex.preguntados.gifting;

import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.widgetv2.CustomFontButton;

public class InboxItemViewHolder {
    AvatarView randomAvatar;
    TextView contactName;
    TextView messageReseived;
    ImageView tiltImage;
    ImageView giftImage;
    CustomFontButton acceptSendButton;
}
