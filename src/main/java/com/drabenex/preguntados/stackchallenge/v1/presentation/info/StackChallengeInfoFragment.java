/*
 * A fragment that explains the treasure hunt challenge. It shows a subtitle whose bold parts are
 * recoloured, and five stage rows that each pair an answer count with a chest label. onCreateView
 * inflates the layout, and onViewCreated first fills the subtitle and then starts the presenter.
 * The presenter answers through the contract methods for loading, error and stages. The five rows
 * are held as Lazy bindings created from row ids, and showStages fills them in index order.
 */
package com.drabenex.preguntados.stackchallenge.v1.presentation.info;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.stackchallenge.v1.core.domain.ChallengeStage;
import com.drabenex.preguntados.stackchallenge.v1.presentation.StackChallengePresenterFactory;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

public final class StackChallengeInfoFragment extends Fragment implements StackChallengeInfoContract {

    /**
     * Property metadata for the five stage rows, in the same order as the stageInfoItem fields.
     * Index 0 is row 1, and so on up to index 4.
     */
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoFragment.class), "stageInfoItem1", "getStageInfoItem1()Lcom/drabenex/preguntados/stackchallenge/v1/presentation/info/StackChallengeInfoItemView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoFragment.class), "stageInfoItem2", "getStageInfoItem2()Lcom/drabenex/preguntados/stackchallenge/v1/presentation/info/StackChallengeInfoItemView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoFragment.class), "stageInfoItem3", "getStageInfoItem3()Lcom/drabenex/preguntados/stackchallenge/v1/presentation/info/StackChallengeInfoItemView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoFragment.class), "stageInfoItem4", "getStageInfoItem4()Lcom/drabenex/preguntados/stackchallenge/v1/presentation/info/StackChallengeInfoItemView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StackChallengeInfoFragment.class), "stageInfoItem5", "getStageInfoItem5()Lcom/drabenex/preguntados/stackchallenge/v1/presentation/info/StackChallengeInfoItemView;"))};
    public static final StackChallengeInfoFragmentCompanion companion = new StackChallengeInfoFragmentCompanion(null);
    /**
     * Cache map that may stay null. The clear method below checks for null before it empties it.
     */
    private HashMap _$_findViewCache;
    /**
     * Lazy holders for the five stage rows, one per layout id. Each getter below casts the Lazy's
     * value to StackChallengeInfoItemView, and a Kotlin Lazy keeps the first value it produces.
     */
    private final Lazy stageInfoItem1 = UIBindingsKt.bind(this, R.id.stage_info_1);
    private final Lazy stageInfoItem2 = UIBindingsKt.bind(this, R.id.stage_info_2);
    private final Lazy stageInfoItem3 = UIBindingsKt.bind(this, R.id.stage_info_3);
    private final Lazy stageInfoItem4 = UIBindingsKt.bind(this, R.id.stage_info_4);
    private final Lazy stageInfoItem5 = UIBindingsKt.bind(this, R.id.stage_info_5);
    /**
     * Created during construction with this fragment as its contract, but it is only started once
     * the view exists, in onViewCreated.
     */
    private final StackChallengeInfoPresenter presenter = StackChallengePresenterFactory.Companion.create(this);

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_stack_challenge_info, viewGroup, false);
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The subtitle is set before start, so it is in place before any presenter callback.
        showSubtitle(view);
        this.presenter.start();
    }

    private final void showSubtitle(View view) {
        // If the layout has no such id, findViewById returns null and the check on the next line
        // throws.
        TextView textView = (TextView) view.findViewById(R.id.text_view_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "subtitleTextView");
        textView.setText(getStackInfoText());
    }

    private final Spanned getStackInfoText() {
        Spanned spanned;
        String string = getString(R.string.stack_info_txt);
        Intrinsics.checkExpressionValueIsNotNull(string, "originalString");
        // Each "<b>" opens a coloured span, and each " </b>" (with its leading space) closes it,
        // case-sensitive. For example, "Win <b>chests </b>now" becomes "Win <b> <span
        // style=...>chests</span> </b>now", so a bold run is recoloured only when its closing tag
        // follows a space.
        String colouredHtmlString = StringsKt.replace(StringsKt.replace(string, "<b>", "<b> <span style=\"color:#bb1897\">", false), " </b>", "</span> </b>", false);
        // fromHtml with a mode flag exists from API 24. Older releases use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Compact mode separates block-level elements with single line breaks.
            spanned = Html.fromHtml(colouredHtmlString, Html.FROM_HTML_MODE_COMPACT);
            Intrinsics.checkExpressionValueIsNotNull(spanned, "Html.fromHtml(colouredHt\u2026l.FROM_HTML_MODE_COMPACT)");
        } else {
            spanned = Html.fromHtml(colouredHtmlString);
            Intrinsics.checkExpressionValueIsNotNull(spanned, "Html.fromHtml(colouredHtmlString)");
        }
        return spanned;
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.info.StackChallengeInfoContract
    public void showError() {
        // A short toast with the generic error text.
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.info.StackChallengeInfoContract
    public boolean isViewAdded() {
        // True only while the fragment is added to its activity.
        return isAdded();
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.info.StackChallengeInfoContract
    public void showLoading() {
        FragmentUtils.setLoading(this, true);
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.info.StackChallengeInfoContract
    public void hideLoading() {
        FragmentUtils.setLoading(this, false);
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.info.StackChallengeInfoContract
    public void showStages(List<ChallengeStage> list) {
        Intrinsics.checkParameterIsNotNull(list, "stages");
        StackChallengeInfoItemView stageInfoItem12 = getStageInfoItem1();
        String answersFor = answersFor(list.get(0));
        Intrinsics.checkExpressionValueIsNotNull(answersFor, "answersFor(stages[0])");
        String string = getString(R.string.chest_1);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.chest_1)");
        fillItem(stageInfoItem12, answersFor, string);
        StackChallengeInfoItemView stageInfoItem2 = getStageInfoItem2();
        String answersFor2 = answersFor(list.get(1));
        Intrinsics.checkExpressionValueIsNotNull(answersFor2, "answersFor(stages[1])");
        String string2 = getString(R.string.chest_2);
        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.chest_2)");
        fillItem(stageInfoItem2, answersFor2, string2);
        StackChallengeInfoItemView stageInfoItem3 = getStageInfoItem3();
        String answersFor3 = answersFor(list.get(2));
        Intrinsics.checkExpressionValueIsNotNull(answersFor3, "answersFor(stages[2])");
        String string3 = getString(R.string.chest_3);
        Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.chest_3)");
        fillItem(stageInfoItem3, answersFor3, string3);
        StackChallengeInfoItemView stageInfoItem4 = getStageInfoItem4();
        String answersFor4 = answersFor(list.get(3));
        Intrinsics.checkExpressionValueIsNotNull(answersFor4, "answersFor(stages[3])");
        String string4 = getString(R.string.chest_4);
        Intrinsics.checkExpressionValueIsNotNull(string4, "getString(R.string.chest_4)");
        fillItem(stageInfoItem4, answersFor4, string4);
        StackChallengeInfoItemView stageInfoItem5 = getStageInfoItem5();
        String answersFor5 = answersFor(list.get(4));
        Intrinsics.checkExpressionValueIsNotNull(answersFor5, "answersFor(stages[4])");
        String string5 = getString(R.string.chest_5);
        Intrinsics.checkExpressionValueIsNotNull(string5, "getString(R.string.chest_5)");
        fillItem(stageInfoItem5, answersFor5, string5);
    }

    /**
     * The second argument goes to the name slot and the third to the value slot. showStages passes
     * the answer text as the name and the chest label as the value.
     */
    private final void fillItem(StackChallengeInfoItemView stackChallengeInfoItemView, String name, String value) {
        stackChallengeInfoItemView.setItemName(name);
        stackChallengeInfoItemView.setItemValue(value);
    }

    private final String answersFor(ChallengeStage challengeStage) {
        // The stage's answer count is the only format argument of x_answers. A stage with 10
        // answers gives that resource formatted with 10.
        return getString(R.string.x_answers, Integer.valueOf(challengeStage.getAnswers()));
    }

    private final StackChallengeInfoItemView getStageInfoItem1() {
        Lazy lazy = this.stageInfoItem1;
        KProperty property = properties[0];
        // The first getValue resolves the binding, and later calls return the same cached view.
        return (StackChallengeInfoItemView) lazy.getValue();
    }

    private final StackChallengeInfoItemView getStageInfoItem2() {
        Lazy lazy = this.stageInfoItem2;
        KProperty property = properties[1];
        return (StackChallengeInfoItemView) lazy.getValue();
    }

    private final StackChallengeInfoItemView getStageInfoItem3() {
        Lazy lazy = this.stageInfoItem3;
        KProperty property = properties[2];
        return (StackChallengeInfoItemView) lazy.getValue();
    }

    private final StackChallengeInfoItemView getStageInfoItem4() {
        Lazy lazy = this.stageInfoItem4;
        KProperty property = properties[3];
        return (StackChallengeInfoItemView) lazy.getValue();
    }

    private final StackChallengeInfoItemView getStageInfoItem5() {
        Lazy lazy = this.stageInfoItem5;
        KProperty property = properties[4];
        return (StackChallengeInfoItemView) lazy.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        // Does nothing when the cache was never created.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache once the view hierarchy is destroyed, so no entries for the old views
        // are kept.
        _$_clearFindViewByIdCache();
    }
}
