/*
 * Fills the views of a duel results list (player rows, the top header, a section header and two
 * buttons) for a BaseAdapter-based list. The new...View methods create each kind of view, and the
 * matching populate methods bind data into them. Player rows show rank, avatar, names, level and a
 * status-dependent result, and also get a spoken description built from those same values. The
 * header shows theme images and either a running countdown or the final outcome with any coin
 * reward. Button and avatar clicks go to an IDuelModeResultCallbacks, and the header is subscribed
 * to or removed from a HeaderCountDownTimer depending on whether the duel has finished.
 */
package com.drabenex.preguntados.ui.game.duelmode.adapter;

import android.content.Context;
import android.content.res.Resources;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.datasource.dto.DuelPlayerDTO;
import com.drabenex.preguntados.datasource.dto.RewardDTO;
import com.drabenex.preguntados.datasource.dto.enums.DuelGamePlayerStatus;
import com.drabenex.preguntados.datasource.dto.enums.RewardType;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactoryProvider;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.game.duelmode.DuelModeThemeResourceMapper;
import com.drabenex.preguntados.ui.rankings.adapter.view.ListSectionHeaderView;
import com.drabenex.preguntados.utils.TimeUtils;
import com.drabenex.tools.widget.adapter.IListPopulator;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.List;

public class DuelModeResultsListPopulator implements IListPopulator<DuelPlayerDTO> {

    /**
     * Used for colors and strings in populateItem, populateHeader and the section titles,
     * separately from the context that each factory method receives.
     */
    private Context context;
    /**
     * Supplies the theme-specific background and result images used by the header.
     */
    private DuelModeThemeResourceMapper themeResourceMapper;

    public DuelModeResultsListPopulator(Context context, DuelModeThemeResourceMapper themeResourceMapper) {
        this.context = context;
        this.themeResourceMapper = themeResourceMapper;
    }

    public View newHeaderView(Context context) {
        return new DuelModeResultsHeaderView(context);
    }

    public View newButtonPlayAgainView(Context context) {
        // Inflated with a null parent, so the layout parameters declared on the XML root are
        // ignored.
        return LayoutInflater.from(context).inflate(R.layout.new_duel_item_button_continue_view, null);
    }

    public View newButtonShareView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.new_duel_item_button_share_view, null);
    }

    @Override
    public View newSectionView(Context context) {
        return new ListSectionHeaderView(context);
    }

    @Override
    public View newItemView(Context context) {
        return new DuelModeResultsListItemView(context);
    }

    @Override
    public void populateItem(BaseAdapter adapter, View view, ListItem<DuelPlayerDTO> item) {

        // Only player rows are filled; any other ListItem leaves the view untouched.
        if (item instanceof DuelPlayerListItem) {
            final View subContainer = view.findViewById(R.id.item_sub_container);
            // The value 4 is Android's no-hide-descendants mode, so accessibility services read
            // the row's combined description set at the end rather than each child view.
            ViewCompat.setImportantForAccessibility(view.findViewById(R.id.item_sub_container), 4);

            TextView number = view.findViewById(R.id.item_number);

            ProfileFrameView profilePicture = view.findViewById(R.id.profileAvatar);
            TextView name = view.findViewById(R.id.item_name);
            TextView smallName = view.findViewById(R.id.item_name_small);
            TextView score = view.findViewById(R.id.item_score);
            TextView time = view.findViewById(R.id.item_time);
            TextView level = view.findViewById(R.id.level);

            DuelPlayerDTO player = item.getItem();
            Resources resources = context.getResources();

            // Every text color and the background are set in both branches, so whatever a view
            // showed before is fully replaced.
            if (player.isMe()) {

                subContainer.setBackgroundColor(resources.getColor(R.color.aqua));
                number.setTextColor(resources.getColor(R.color.white));
                name.setTextColor(resources.getColor(R.color.white));
                smallName.setTextColor(resources.getColor(R.color.white));
                score.setTextColor(resources.getColor(R.color.white));
                time.setTextColor(resources.getColor(R.color.white));
            } else {
                subContainer.setBackgroundColor(resources.getColor(R.color.white));
                number.setTextColor(resources.getColor(R.color.grayDarker));
                name.setTextColor(resources.getColor(R.color.grayDarker));
                smallName.setTextColor(resources.getColor(R.color.gray));
                score.setTextColor(resources.getColor(R.color.aqua));
                time.setTextColor(resources.getColor(R.color.grayLight));
            }

            // Accessibility description, built up alongside the visible fields
            String placeText = resources.getString(R.string.challenge_place, ((DuelPlayerListItem) item).getNumber()) + ", ";
            number.setText(String.valueOf(((DuelPlayerListItem) item).getNumber()));

            profilePicture.display(PlayerViewModelFactoryProvider.provide().create(player));

            String username;

            // With no social name, the main label shows the visible username and the small line is
            // hidden; otherwise the social name leads and the visible username moves to the small
            // line.
            if (TextUtils.isEmpty(player.getFacebook_name())) {
                username = player.getVisibleUsername();
                placeText += player.getUsername() + ", ";
                smallName.setVisibility(View.GONE);
            } else {
                username = player.getFacebook_name();
                placeText += player.getFacebook_name() + ", ";
                smallName.setText(player.getVisibleUsername());
                smallName.setVisibility(View.VISIBLE);
            }
            name.setText(username);

            final String levelText;
            // Missing level data gives a null text, which the emptiness check below treats as
            // empty, hiding the level badge and leaving level out of the description. Level 42
            // gives "42"; levels above 999 are replaced by a fixed string.
            if (player.getLevelData() != null) {
                if (player.getLevelData().getLevel() > 999)
                    levelText = "+99";
                else
                    levelText = String.valueOf(player.getLevelData().getLevel());

            } else {
                levelText = null;
            }

            if (TextUtils.isEmpty(levelText)) {
                level.setVisibility(View.GONE);
            } else {
                level.setText(levelText);
                placeText += resources.getString(R.string.level) + ": " + levelText + ", ";
                level.setVisibility(View.VISIBLE);
            }

            DuelGamePlayerStatus status = player.getStatus();
            // A null status throws here. Each case sets time and score visibility itself; a status
            // not listed keeps whatever those views already showed.
            switch (status) {
                case ENDED:
                    // Example: a finished player with 8 correct answers gets the correct-answers
                    // label, then 8, then the formatted finish time, appended after place, name
                    // and level.
                    placeText += resources.getString(R.string.answers_correct_plural) + " " + player.getCorrectAnswers() + ", " + TimeUtils.getMinutesSecondsAndMilliseconds(player.getFinishTime());
                    score.setText(String.valueOf(player.getCorrectAnswers()));
                    time.setText(TimeUtils.getMinutesSecondsAndMilliseconds(player.getFinishTime()));
                    time.setVisibility(View.VISIBLE);
                    score.setVisibility(View.VISIBLE);
                    break;
                // Expired, pending and rejected players show only a status word in the time slot,
                // and the score column is hidden.
                case EXPIRED:
                    placeText += resources.getString(R.string.gamescore_expired);
                    time.setText(resources.getString(R.string.gamescore_expired));
                    time.setVisibility(View.VISIBLE);
                    score.setVisibility(View.GONE);
                    break;
                case PENDING:
                    placeText += resources.getString(R.string.pending);
                    time.setText(resources.getString(R.string.pending));
                    time.setVisibility(View.VISIBLE);
                    score.setVisibility(View.GONE);
                    break;
                case REJECTED:
                    placeText += resources.getString(R.string.gamescore_rejected);
                    time.setText(resources.getString(R.string.gamescore_rejected));
                    time.setVisibility(View.VISIBLE);
                    score.setVisibility(View.GONE);
                    break;

            }

            // The description has accumulated in order: place, name, level if present, then the
            // result.
            view.setContentDescription(placeText);
        }

    }

    public void populateHeader(View view, HeaderCountDownTimer countDownTimer, boolean finished, boolean won,
                               DuelGamePlayerStatus gamePlayerStatus, List<RewardDTO> rewardDTOList) {

        View item_background = view.findViewById(R.id.item_background);
        ImageView item_image = view.findViewById(R.id.item_image);
        TextView item_result_textview = view.findViewById(R.id.item_result_textview);
        TextView item_finish_in_textview = view.findViewById(R.id.item_finish_in_textview);
        View item_timer_container = view.findViewById(R.id.item_timer_container);
        ImageView item_reward_image = view.findViewById(R.id.item_reward_image);
        TextView item_timer_textview = view.findViewById(R.id.item_timer_textview);

        item_background.setBackgroundResource(themeResourceMapper.getBackgroundImageId());

        // Every branch below assigns imageId, which the final setImageResource needs.
        int imageId;
        if (!finished) {
            item_timer_container.setVisibility(View.VISIBLE);
            imageId = themeResourceMapper.getResultsEndImageId();
            item_finish_in_textview.setVisibility(View.VISIBLE);
            item_result_textview.setVisibility(View.GONE);
            item_reward_image.setVisibility(View.GONE);

            // While the duel runs, the header subscribes to timer ticks (only if it implements the
            // tick listener) to show remaining time; once finished, it is unsubscribed below so
            // ticks stop reaching it.
            if (view instanceof ICountDownTickListener) {
                countDownTimer.addTickObserver((ICountDownTickListener) view);
            }

        } else {
            item_timer_container.setVisibility(View.GONE);

            if (view instanceof ICountDownTickListener) {
                countDownTimer.removeTickObserver((ICountDownTickListener) view);
            }

            item_finish_in_textview.setVisibility(View.GONE);
            item_result_textview.setVisibility(View.VISIBLE);

            // Only ENDED separates a win from a loss. Every other status shows the finished text
            // and end image whatever won says, and a null status throws.
            switch (gamePlayerStatus) {

                case ENDED:
                    if (won) {
                        item_result_textview.setText(context.getResources().getString(R.string.you_won));
                        imageId = themeResourceMapper.getResultsWinImageId();

                        // The timer container, hidden just above, is shown again here only when a
                        // reward list exists, to hold the reward. Only COINS rewards set the image
                        // and quantity; with two coin rewards the last one's quantity wins, and
                        // other types are ignored.
                        if (rewardDTOList != null) {

                            item_timer_container.setVisibility(View.VISIBLE);
                            for (RewardDTO reward : rewardDTOList) {
                                RewardType type = reward.getType();
                                switch (type) {
                                    case COINS:
                                        item_reward_image.setImageResource(R.drawable.coins_challenge);
                                        item_reward_image.setVisibility(View.VISIBLE);
                                        item_timer_textview.setText(String.valueOf(reward.getQuantity()));
                                        break;
                                }
                            }
                        }

                    } else {
                        item_result_textview.setText(context.getResources().getString(R.string.you_lost));
                        if (DuelGamePlayerStatus.REJECTED.equals(gamePlayerStatus)) {
                            imageId = themeResourceMapper.getResultsEndImageId();
                        } else {
                            imageId = themeResourceMapper.getResultsLoseImageId();
                        }
                    }
                    break;
                default:
                    item_result_textview.setText(context.getResources().getString(R.string.finished));
                    imageId = themeResourceMapper.getResultsEndImageId();
                    break;

            }
        }
        item_image.setImageResource(imageId);
    }

    public void populateSectionHeader(ListSectionHeaderView sectionView) {

        // The header color comes from the section view's own context, while the titles come from
        // the stored context.
        sectionView.setHeaderColor(sectionView.getContext().getResources().getColor(R.color.new_duel_list_section));

        sectionView.setLeftTitle(context.getResources().getString(R.string.result_plural));
        sectionView.setRightTitle(context.getResources().getString(R.string.answers_correct_plural));
    }

    /**
     * Section binding and every item background hook do nothing; rows get their look from
     * populateItem.
     */
    @Override
    public void populateSection(View view, ListSection<?> listSection) {
    }

    @Override
    public void configureDefaultItemBackground(View view) {
    }

    @Override
    public void configureFirstItemBackground(View view) {
    }

    @Override
    public void configureLastItemBackground(View view) {
    }

    @Override
    public void configureSingleItemBackground(View view) {
    }


    public void addProfileClickListener(View view, final DuelPlayerDTO duelPlayerDTO,
                                        final IDuelModeResultCallbacks callback) {
        // The player id is read from the DTO when the avatar is clicked, not when the listener is
        // attached.
        view.findViewById(R.id.profileAvatar).setOnClickListener(v -> callback.onProfilePitureClicked(duelPlayerDTO.getId()));
    }

    public void populatePlayAgainButton(View view, final IDuelModeResultCallbacks callback) {
        // Both button layouts expose the same item_button id, so the text and callback set here
        // decide which action the button performs.
        Button button = view.findViewById(R.id.item_button);
        button.setText(R.string.play_again);
        button.setOnClickListener(v -> callback.onPlayAgainButtonClicked());
    }

    public void populateShareButton(View view, final IDuelModeResultCallbacks callback) {
        Button button = view.findViewById(R.id.item_button);
        button.setText(R.string.share);
        button.setOnClickListener(v -> callback.onShareButtonClicked());
    }
}
