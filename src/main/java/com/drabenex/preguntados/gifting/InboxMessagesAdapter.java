/*
 * Supplies the inbox dialog's list rows from the gifts and asks arrays of the fragment's mInbox,
 * with all gifts first and then all asks. The constructor copies both arrays once, treats a
 * missing array as empty and writes their lengths into the fragment's pending counters. Each row's
 * button calls back into the fragment's acceptGift or acceptAsk. The fragment's markAccepted and
 * markPending set the row's look from the entry state.
 */
package com.drabenex.preguntados.gifting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.gifting.dto.GiftItemDTO;
import com.drabenex.gamescommon.gifting.dto.GiftsDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.R;
import com.drabenex.tools.widgetv2.CustomFontButton;

public class InboxMessagesAdapter extends BaseAdapter {

    /**
     * Never null after the constructor, so getCount and getView need no null checks.
     */
    private GiftsDTO.Gift mGifts[];
    private GiftsDTO.Gift mAsks[];
    private InboxDialogFragment inboxDialogFragment;

    public InboxMessagesAdapter(InboxDialogFragment inboxDialogFragment) {
        this.inboxDialogFragment = inboxDialogFragment;

        if (inboxDialogFragment.mInbox != null) {
            mGifts = inboxDialogFragment.mInbox.getGifts();
            mAsks = inboxDialogFragment.mInbox.getAsks();
        }

        // A missing array becomes an empty one with a zero counter; otherwise the counter starts
        // at the full length, including entries already READ.
        if (mGifts == null) {
            mGifts = new GiftsDTO.Gift[0];
            inboxDialogFragment.mRemainingGifts = 0;
        } else {
            inboxDialogFragment.mRemainingGifts = mGifts.length;
        }

        if (mAsks == null) {
            mAsks = new GiftsDTO.Gift[0];
            inboxDialogFragment.mRemainingAsks = 0;
        } else {
            inboxDialogFragment.mRemainingAsks = mAsks.length;
        }
    }

    @Override
    public int getCount() {
        // Gift rows come first, then ask rows; 2 gifts and 3 asks give 5 rows.
        return mGifts.length + mAsks.length;
    }

    @Override
    public Object getItem(int arg0) {
        // getItem and getItemId return placeholders, because getView resolves each entry straight
        // from its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InboxItemViewHolder holder;

        // A fresh row is inflated and its views are cached in a holder stored as the tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(inboxDialogFragment.getActivity()).inflate(R.layout.inbox_item, null);
            holder = new InboxItemViewHolder();
            holder.randomAvatar = (AvatarView) convertView.findViewById(R.id.inbox_item_random_avatar_image);
            holder.contactName = (TextView) convertView.findViewById(R.id.inbox_item_sender_name);
            holder.messageReseived = (TextView) convertView.findViewById(R.id.inbox_item_sender_message);
            holder.tiltImage = (ImageView) convertView.findViewById(R.id.inbox_item_tilt);
            holder.giftImage = (ImageView) convertView.findViewById(R.id.inbox_item_gift);
            holder.acceptSendButton = (CustomFontButton) convertView.findViewById(R.id.inbox_item_accept_send_button);

            convertView.setTag(holder);
        } else {
            holder = (InboxItemViewHolder) convertView.getTag();
        }

        final GiftsDTO.Gift gift;
        final int imageResource, messageResource, colorResource;
        final boolean isGift;
        // Positions below the gift count are gifts, and the rest index into asks after subtracting
        // it; with 2 gifts, position 3 maps to asks[1].
        if (position < mGifts.length) {
            isGift = true;

            gift = mGifts[position];

            holder.acceptSendButton.setText(inboxDialogFragment.getResources().getString(R.string.accept));
        } else {
            isGift = false;

            gift = mAsks[position - mGifts.length];

            holder.acceptSendButton.setText(inboxDialogFragment.getResources().getString(R.string.send));
        }
        // The type of the first item picks the texts, icon and color: EXTRA_SHOT uses the spin set
        // and every other type uses the life set. Entries are assumed to have at least one item.
        if (gift.getItems()[0].getType() == GiftItemDTO.GiftType.EXTRA_SHOT) {
            messageResource = isGift ? R.string.user_sent_spin : R.string.user_needs_spin;
            imageResource = R.drawable.character_spin_shop;
            colorResource = R.color.send_gift_spin;
        } else {
            messageResource = isGift ? R.string.user_sent_life : R.string.user_needs_life;
            imageResource = R.drawable.icon_live;
            colorResource = R.color.send_gift_life;
        }
        // Ask rows get the green button background and gift rows the blue one.
        if (!isGift) {
            inboxDialogFragment.setViewBackground(holder.acceptSendButton, com.drabenex.preguntados.widgets.R.drawable.selector_button_green);
        } else {
            inboxDialogFragment.setViewBackground(holder.acceptSendButton, com.drabenex.preguntados.R.drawable.selector_button_blue);
        }

        holder.giftImage.setImageResource(imageResource);
        holder.messageReseived.setText(inboxDialogFragment.getResources().getString(messageResource));
        holder.messageReseived.setTextColor(inboxDialogFragment.getResources().getColor(colorResource));
        holder.contactName.setText(gift.getSender().getName());
        holder.randomAvatar.displayIconImage(gift.getSender());

        // The accepted or pending look is reset on every bind so recycled rows match this entry's
        // state.
        if (gift.getState() == GiftsDTO.GiftState.READ) {
            inboxDialogFragment.markAccepted(holder);
        } else {
            inboxDialogFragment.markPending(holder);
        }

        // The listener is replaced on each bind and captures this row's position and entry, so a
        // recycled row never acts on the entry it showed before.
        holder.acceptSendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (position < mGifts.length) {
                    inboxDialogFragment.acceptGift(holder, gift);
                } else {
                    inboxDialogFragment.acceptAsk(holder, gift);
                }

            }

        });
        return convertView;
    }

}
