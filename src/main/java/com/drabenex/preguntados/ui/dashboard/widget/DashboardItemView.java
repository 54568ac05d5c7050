/*
 * Renders one game row of the dashboard list: opponent name, avatar, language flag, level badge,
 * score, two info lines and an optional nudge button. The adapter calls populateView to fill the
 * row from a GameDTO and setActionButton to show or hide the nudge. populateView stores the
 * Resources in a field first, and the text and color helpers read that field, so they only work
 * after it. The status and date text depend on the game's section type (0 my turn, 1 pending
 * approval, 2 opponent's turn, 3 finished) and, for finished games, on how the game ended.
 */
package com.drabenex.preguntados.ui.dashboard.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.FlagUtils;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameOpponentDto;
import com.drabenex.preguntados.datasource.dto.enums.EndedReason;
import com.drabenex.preguntados.ui.dashboard.DashboardListAdapter;
import com.drabenex.preguntados.ui.dashboard.widget.cell.GameTypeColorMapper;
import com.drabenex.tools.utils.DateUtils;
import com.drabenex.tools.utils.ServerUtils;

import java.util.Date;

/**
 * Built in code through its single Context constructor, which inflates the row layout into this
 * view itself.
 */
public class DashboardItemView extends LinearLayout {

    public static final String EMPTY_MESSAGE = "";
    public static final String MAX_LEVEL_TEXT = "+99";
    /**
     * formatLevel replaces any level above this with MAX_LEVEL_TEXT.
     */
    public static final int MAX_LEVEL_TO_SHOW = 999;
    /**
     * Score line format with the user's score first: scores 5 and 3 give "5 - 3".
     */
    public static final String SCORE_FORMAT_REGEX = "%s - %s";

    private TextView mOpponentTextView;
    private AvatarBraggedView avatarView;
    private ImageView mDashboarItemFlagImage;
    /**
     * Assigned only in populateView and null before the first call.
     */
    private Resources resources;
    private TextView itemTextView1;
    private TextView itemTextView2;
    private TextView rightInfoTextView;
    private TextView levelInfo;
    private View actionButton;
    private TextView actionButtonText;
    private ViewGroup rightInfoContainer;
    private GameTypeColorMapper gameTypeColorMapper;

    public DashboardItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the row layout into this view and caches its children. The item container hides its
     * descendants from accessibility services, so they are not announced one by one.
     */
    private void initViews() {
        inflate(getContext(), R.layout.dashboard_item_layout, this);
        mOpponentTextView = findViewById(R.id.opponent_text_view);
        avatarView = findViewById(R.id.profile_avatar);
        mDashboarItemFlagImage = findViewById(R.id.dashboard_item_flag_image);
        setOrientation(VERTICAL);
        gameTypeColorMapper = new GameTypeColorMapper();
        ViewCompat.setImportantForAccessibility(findViewById(R.id.container_dashboard_item), IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        setBackgroundColor(Color.TRANSPARENT);
        itemTextView1 = findViewById(R.id.dashboard_item_text1);
        itemTextView2 = findViewById(R.id.dashboard_item_text2);
        levelInfo = findViewById(R.id.level);
        rightInfoTextView = findViewById(R.id.right_info_text);
        actionButton = findViewById(R.id.actionButton);
        actionButtonText = findViewById(R.id.actionButtonText);
        rightInfoContainer = findViewById(R.id.right_info_container);
    }

    /**
     * A level of 0 hides the badge. For example, level 12 shows "12" and level 1000 shows
     * MAX_LEVEL_TEXT.
     */
    private void updateLevelInfo(int opponentLevel) {
        String levelToShow = formatLevel(opponentLevel);
        levelInfo.setText(levelToShow);
        levelInfo.setVisibility(opponentLevel != 0 && !TextUtils.isEmpty(levelToShow) ? VISIBLE : GONE);
    }

    @Nullable
    private String getTimeLeftText(GameDTO game) {
        // Remaining time runs from the server's current time to the game's expiration date and is
        // formatted by DateUtils. The singular minutes plural is passed as an extra argument.
        return DateUtils.toElapsedTime(resources, ServerUtils.getServerTimeNow(getContext()).getTime(), game.getExpirationDate().getTime(), resources.getQuantityString(R.plurals.minutes, 1));
    }

    @Nullable
    private String getFinishedText(GameDTO game) {
        // Abnormal endings are checked before win or loss and always show the generic game-over
        // text.
        if (game.finishedAbnormal()) {
            return resources.getString(R.string.game_over);
        } else if (game.isWin()) {
            return getWonText(game);
        } else {
            return getLostText(game);
        }
    }

    /**
     * Finished games (section 3) report when they ended, and all others report when they were
     * created. Both use the created label.
     */
    @Nullable
    private String getDateText(GameDTO game) {
        // Section 3 holds finished games
        if (isSectionType(game, 3)) {
            return formatCreatedText(game.getEndedDate());
        } else {
            return formatCreatedText(game.getCreated());
        }
    }

    /**
     * The checks run in order, so a NORMAL or FINAL_DUEL ending wins over the resigned, rejected
     * and expired flags. If none match, the result is EMPTY_MESSAGE.
     */
    @Nullable
    private String getLostText(GameDTO game) {
        if (isNormalEnd(game)) {
            return resources.getString(R.string.you_lost);
        } else if (game.isResigned()) {
            return resources.getString(R.string.resigned_you);
        } else if (game.isRejected()) {
            return resources.getString(R.string.rejected_you);
        } else if (game.isExpired()) {
            return resources.getString(R.string.notification_you_no_time);
        } else {
            return EMPTY_MESSAGE;
        }
    }

    /**
     * Uses the same order as getLostText, but the non-normal messages name the opponent as the one
     * who resigned, rejected or ran out of time.
     */
    @Nullable
    private String getWonText(GameDTO game) {
        if (isNormalEnd(game)) {
            return resources.getString(R.string.you_won);
        } else if (game.isResigned()) {
            return resources.getString(R.string.resigned_opponent, game.opponentName());
        } else if (game.isRejected()) {
            return resources.getString(R.string.rejected_opponent, game.opponentName());
        } else if (game.isExpired()) {
            return resources.getString(R.string.notification_user_no_time, game.opponentName());
        } else {
            return EMPTY_MESSAGE;
        }
    }

    @Nullable
    private String getStatusText(GameDTO game) {
        // Computed before the section check, although only sections 0 and 2 use it.
        String timeLeftText = getTimeLeftText(game);
        // Sections: 0 = my turn, 1 = pending approval, 2 = opponent's turn
        if (isSectionType(game, 0)) {
            // In a my-turn game, an approval pending on my side replaces the time-left text.
            if (game.isPendingMyApproval()) {
                return resources.getString(R.string.pending_approval_you);
            } else {
                return resources.getString(R.string.your_time_left, timeLeftText);
            }

        } else if (isSectionType(game, 1)) {
            return resources.getString(R.string.pending_approval);
        } else if (isSectionType(game, 2)) {
            return resources.getString(R.string.opponent_time_left, timeLeftText);
        } else {
            // Any other section, including 3, is treated as finished.
            return getFinishedText(game);
        }
    }

    /**
     * NORMAL and FINAL_DUEL both count as ordinary wins or losses.
     */
    private boolean isNormalEnd(GameDTO game) {
        return game.getEndedReason() == EndedReason.NORMAL || game.getEndedReason() == EndedReason.FINAL_DUEL;
    }

    private void updateOpponentName(GameDTO game) {
        mOpponentTextView.setText(getOpponentName(game));
    }

    /**
     * Colors the first info line by section. Depending on updateInfoTexts, that line holds either
     * the round label or the status.
     */
    private void setupGameTypeTextColor(int sectionType) {
        @ColorRes int colorRes = gameTypeColorMapper.colorFor(sectionType);
        itemTextView1.setTextColor(resources.getColor(colorRes));
    }

    @Nullable
    public String getOpponentName(GameDTO game) {
        // Random-opponent games show the localized random label even if an opponent is set.
        // Otherwise the opponent's name is used, or an empty name when there is no opponent.
        return game.isRandomOpponent() ? getContext().getString(R.string.button_random_opponent) : game.getOpponent() != null ? game.getOpponent().getName() : "";
    }

    /**
     * resources is assigned before anything else because the color, status and date helpers read
     * that field. This method does not touch the nudge button, which setActionButton handles
     * separately.
     */
    public void populateView(GameDTO game, DashboardListAdapter.IPopulatorImageClickListener iPopulatorImageClickListener) {
        resources = getResources();
        updateOpponentName(game);
        setupAvatar(game, iPopulatorImageClickListener);
        updateFlag(game);
        updateLevelInfo(game.opponentLevel());
        setupGameTypeTextColor(game.getSectionType());
        updateScores(game.userScore(), game.opponentScore());
        updateInfoTexts(game);
    }

    public void setActionButton(GameDTO game, DashboardListAdapter.GameActionButtonClickListener gameActionButtonClickListener) {

        // A nudge click reports the game id and then hides the button with an animated removal.
        // Without a nudge, the click listener is also cleared, so no earlier game's id can be
        // reported.
        if (game.isNudgeAvailable()) {
            actionButton.setVisibility(VISIBLE);
            actionButtonText.setText(R.string.game_nudge);
            actionButton.setOnClickListener(view -> {
                gameActionButtonClickListener.onNudge(game.getId());
                // The transition is set only around hiding the button, so just this removal
                // animates. It is cleared once it ends so later layout changes don't.
                LayoutTransition transition = new LayoutTransition();
                transition.addTransitionListener(new LayoutTransition.TransitionListener() {
                    @Override
                    public void startTransition(LayoutTransition t, ViewGroup container, View v, int type) {
                    }

                    @Override
                    public void endTransition(LayoutTransition t, ViewGroup container, View v, int type) {
                        // Clearing is posted and checked again when it runs. It only removes the
                        // transition if this same transition is still installed and has stopped,
                        // so a newer or still-running transition is left alone.
                        container.post(() -> {
                            if (container.getLayoutTransition() == t && !t.isRunning()) {
                                container.setLayoutTransition(null);
                            }
                        });
                    }
                });
                rightInfoContainer.setLayoutTransition(transition);
                view.setVisibility(GONE);
            });
        } else {
            actionButton.setVisibility(GONE);
            actionButton.setOnClickListener(null);
        }
    }

    private void updateInfoTexts(GameDTO game) {
        String statusText = getStatusText(game);
        // Round 3 in section 0 shows "round 3" on line one and the time-left status on line two.
        // Round 1, or any finished game, shows the status on line one and the created or ended
        // date on line two.
        if (game.getRoundNumber() > 1 && !isSectionType(game, 3)) {
            String numberOfRoundLabel = resources.getString(R.string.round, game.getRoundNumber());
            itemTextView1.setText(numberOfRoundLabel);
            itemTextView2.setText(statusText);
        } else {
            String createdText = getDateText(game);
            itemTextView2.setText(createdText);
            itemTextView1.setText(statusText);
        }
    }

    /**
     * Joins the created label and the time-ago text with a single space.
     */
    private String formatCreatedText(Date createdDate) {
        return resources.getString(R.string.created) + " " + resources.getString(R.string.time_ago, getElapsedSince(createdDate));
    }

    private int getLanguageFlagRes(Language languageCode) {
        return FlagUtils.getLanguageFlag(getContext(), languageCode);
    }

    private void updateFlag(GameDTO game) {
        if (game.getLanguageCode() != null) {
            mDashboarItemFlagImage.setVisibility(View.VISIBLE);
            // Reads getResources() directly, so it does not depend on the resources field.
            mDashboarItemFlagImage.setImageDrawable(getResources().getDrawable(getLanguageFlagRes(game.getLanguageCode())));
            mDashboarItemFlagImage.setContentDescription(getResources().getString(getLanguageNameRes(game.getLanguageCode())));
        } else {
            // With no language code the flag is hidden.
            mDashboarItemFlagImage.setVisibility(View.GONE);
        }
    }

    private void setupAvatar(GameDTO game, DashboardListAdapter.IPopulatorImageClickListener iPopulatorImageClickListener) {
        // The click builds a UserDTO that carries only the opponent id and hands it to the
        // listener.
        avatarView.setOnClickListener(v -> {
            UserDTO user = new UserDTO();
            user.setId(game.opponentId());
            iPopulatorImageClickListener.onListItemImageClicked(user);
        });
        GameOpponentDto gameOpponentDto = game.getGameOpponentDto();
        // The avatar is drawn from the opponent's username, Facebook id and brag id.
        avatarView.showKeepingMargins(gameOpponentDto.getUsername(), gameOpponentDto.getFacebookId(), gameOpponentDto.getBragId());
    }

    private void updateScores(int userScore, int opponentScore) {
        String userScoreText = String.valueOf(userScore);
        String opponentScoreText = String.valueOf(opponentScore);
        rightInfoTextView.setText(String.format(SCORE_FORMAT_REGEX, userScoreText, opponentScoreText));
    }

    private boolean isSectionType(GameDTO game, int i) {
        return game.getSectionType() == i;
    }

    private String formatLevel(int opponentLevel) {
        return opponentLevel > MAX_LEVEL_TO_SHOW ? MAX_LEVEL_TEXT : String.valueOf(opponentLevel);
    }

    private String getElapsedSince(Date date) {
        // Elapsed time from the given date up to the server's current time.
        return DateUtils.toElapsedTime(resources, date.getTime(), ServerUtils.getServerTimeNow(getContext()).getTime());
    }

    private int getLanguageNameRes(Language language) {
        // Looks up the language's display-name string resource through LanguageResourceMapper.
        return LanguageResourceMapper.getByCode(language).getNameResource();
    }

}
