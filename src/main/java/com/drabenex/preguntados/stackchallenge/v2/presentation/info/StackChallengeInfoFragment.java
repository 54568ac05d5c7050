/*
 * Info screen for the stack challenge: it shows a subtitle built from HTML with coloured bold
 * text, and five stage rows that pair each stage's answer target with its chest label. The
 * presenter is created with this fragment as its view and is started from onViewCreated after the
 * subtitle is set. From then on it drives loading, stages and errors through the contract methods.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.info;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.stackchallenge.v2.core.domain.Stage;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengePresentationFactory;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class StackChallengeInfoFragment extends Fragment implements StackChallengeInfoContract.View {

    /**
     * Five property references, one per stage row, in row order; each getter reads the entry for
     * its own row.
     */
    static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoFragment.class), "stageInfoItem1", "getStageInfoItem1()Lcom/drabenex/preguntados/stackchallenge/v2/presentation/info/StackChallengeInfoItemView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoFragment.class), "stageInfoItem2", "getStageInfoItem2()Lcom/drabenex/preguntados/stackchallenge/v2/presentation/info/StackChallengeInfoItemView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoFragment.class), "stageInfoItem3", "getStageInfoItem3()Lcom/drabenex/preguntados/stackchallenge/v2/presentation/info/StackChallengeInfoItemView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoFragment.class), "stageInfoItem4", "getStageInfoItem4()Lcom/drabenex/preguntados/stackchallenge/v2/presentation/info/StackChallengeInfoItemView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoFragment.class), "stageInfoItem5", "getStageInfoItem5()Lcom/drabenex/preguntados/stackchallenge/v2/presentation/info/StackChallengeInfoItemView;"))
    };

    /**
     * Each row view is bound lazily by id and looked up on first use, which is when showStages
     * runs.
     */
    private final Lazy stageInfoItem1$delegate = UIBindingsKt.bind(this, R.id.stage_info_1);

    private final Lazy stageInfoItem2$delegate = UIBindingsKt.bind(this, R.id.stage_info_2);

    private final Lazy stageInfoItem3$delegate = UIBindingsKt.bind(this, R.id.stage_info_3);

    private final Lazy stageInfoItem4$delegate = UIBindingsKt.bind(this, R.id.stage_info_4);

    private final Lazy stageInfoItem5$delegate = UIBindingsKt.bind(this, R.id.stage_info_5);
    /**
     * Created with the fragment, long before its layout exists; it is only started in
     * onViewCreated.
     */
    private final StackChallengeInfoPresenter presenter = StackChallengePresentationFactory.INSTANCE.createInfoPresenter(this);

    /**
     * Reads the subtitle directly from the freshly inflated view, not through a lazy binding.
     */
    private final void bindSubtitle(View view) {
        TextView textView = view.findViewById(R.id.text_view_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "subtitleTextView");
        textView.setText(buildInfoText());
    }

    /**
     * Colours bold text by wrapping it in a span: each "<b>" gains an opening span after it, and
     * each " </b>", with its leading space, becomes "</span> </b>"; both replacements are
     * case-sensitive. For example, "Win <b>chests </b>" becomes "Win <b> <span
     * style=...>chests</span> </b>". A "</b>" with no space before it is left unchanged, so its
     * span is not closed.
     */
    private final Spanned buildInfoText() {
        String string = getString(R.string.stack_info_txt);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.stack_info_txt)");
        String replace = StringsKt.replace(string, "<b>", "<b> <span style=\"color:#bb1897\">", false);
        // From API 24 (N), the two-argument fromHtml with compact mode is used; older versions
        // fall back to the single-argument form, and both paths apply the same replacements.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned spanned = Html.fromHtml(StringsKt.replace(replace, " </b>", "</span> </b>", false), Html.FROM_HTML_MODE_COMPACT);
            Intrinsics.checkExpressionValueIsNotNull(spanned, "Html.fromHtml(colouredHt\u2026l.FROM_HTML_MODE_COMPACT)");
            return spanned;
        }
        String replace2 = StringsKt.replace(replace, " </b>", "</span> </b>", false);
        Spanned fromHtml2 = Html.fromHtml(replace2);
        Intrinsics.checkExpressionValueIsNotNull(fromHtml2, "Html.fromHtml(colouredHtmlString)");
        return fromHtml2;
    }

    @Override
    public void hideLoading() {
        // Uses the same FragmentUtils loading dialog as showLoading, passing false to hide it.
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        // Active means the fragment is currently added.
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_stack_challenge_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The subtitle is set before the presenter starts, so any stages it sends arrive with the
        // layout already in place.
        super.onViewCreated(view, savedInstanceState);
        bindSubtitle(view);
        presenter.onViewCreated();
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this,true);
    }

    /**
     * Needs at least five stages: fewer throws IndexOutOfBoundsException, and stages after the
     * fifth are ignored. Row n gets stages.get(n-1), with the answer target in its name view and
     * the chest label in its value view. For example, a first stage with target 10 puts x_answers
     * formatted with 10 beside chest_1.
     */
    @Override
    public void showStages(List<Stage> stages) {
        Intrinsics.checkParameterIsNotNull(stages, "stages");
        bindStage(getStageInfoItem1(), stageTargetText(stages.get(0)),
                getString(R.string.chest_1));
        bindStage(getStageInfoItem2(), stageTargetText(stages.get(1)),
                getString(R.string.chest_2));
        bindStage(getStageInfoItem3(), stageTargetText(stages.get(2)),
                getString(R.string.chest_3));
        bindStage(getStageInfoItem4(), stageTargetText(stages.get(3)),
                getString(R.string.chest_4));
        bindStage(getStageInfoItem5(), stageTargetText(stages.get(4)),
                getString(R.string.chest_5));
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts the first text in the row's name view and the second in its value view.
     */
    private final void bindStage(StackChallengeInfoItemView stackChallengeInfoItemView, String name, String value) {
        stackChallengeInfoItemView.showName(name);
        stackChallengeInfoItemView.showValue(value);
    }

    /**
     * Formats the x_answers string with the stage's integer target.
     */
    private final String stageTargetText(Stage stage) {
        String string = getString(R.string.x_answers, Integer.valueOf(stage.getTarget()));
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.x_answers, stage.target)");
        return string;
    }

    /**
     * The five getters differ only in their row: each unwraps its lazy binding and casts the
     * result to the row view type.
     */
    private final StackChallengeInfoItemView getStageInfoItem1() {
        Lazy lazy = this.stageInfoItem1$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (StackChallengeInfoItemView) lazy.getValue();
    }

    private final StackChallengeInfoItemView getStageInfoItem2() {
        Lazy lazy = this.stageInfoItem2$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (StackChallengeInfoItemView) lazy.getValue();
    }

    private final StackChallengeInfoItemView getStageInfoItem3() {
        Lazy lazy = this.stageInfoItem3$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (StackChallengeInfoItemView) lazy.getValue();
    }

    private final StackChallengeInfoItemView getStageInfoItem4() {
        Lazy lazy = this.stageInfoItem4$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (StackChallengeInfoItemView) lazy.getValue();
    }

    private final StackChallengeInfoItemView getStageInfoItem5() {
        Lazy lazy = this.stageInfoItem5$delegate;
        KProperty kProperty = $$delegatedProperties[4];
        return (StackChallengeInfoItemView) lazy.getValue();
    }

    /**
     * Factory used by the info dialog to create this fragment with no arguments.
     */
    public static final class Companion {
        private Companion() {
        }

        public final StackChallengeInfoFragment newFragment() {
            return new StackChallengeInfoFragment();
        }
    }

    public static final Companion Companion = new Companion();

}
