/*
 * Shows a tutorial screen for a won crown, naming the category and its character, and removes
 * itself when continue is tapped. onCreate gets the category mapper and reads the selected
 * category from the arguments. onViewCreated then binds the views, wires the continue button and
 * fills the texts. If no category was passed, the texts are not filled and keep whatever the
 * layout sets.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.category.mapper.ICharacterInfo;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.styleguide.text.TextView;

public class TutorialYouWonFragment extends Fragment {

    public static final String TAG = "fgTutorialYouWon";

    private static final String SELECTED_CROWN_KEY = "selected_crown";

    /**
     * Stays null when the fragment was created without arguments or without this key; afterViews
     * checks it before filling any text.
     */
    private QuestionCategory selectedCrown;

    private CategoryMapper categoryMapper;

    private ImageView categoryCharacterContainerImage;
    private TextView categoryTitleTextview;
    private TextView characterName;

    /**
     * Keeps the category as a Serializable argument, so it survives recreation and is read back in
     * onCreate through readArguments.
     */
    public static Fragment getNewFragment(QuestionCategory category) {
        Fragment fragment = new TutorialYouWonFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SELECTED_CROWN_KEY, category);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedCrown = (QuestionCategory) arguments.getSerializable(SELECTED_CROWN_KEY);
        }
    }

    private void onContinueClicked(View view) {
        closeTutorial();
    }

    /**
     * Runs once the views are bound; with no selected category, nothing is filled.
     */
    public void afterViews() {
        if (selectedCrown != null) {
            fillCategoryInfo();
        }
    }

    /**
     * Turns the category's name resource into text, formats it into the trivia_you_won_character
     * string, then sets the character's full name. Both lookups use selectedCrown, so it, the
     * mapper and the views must all be set first.
     */
    public final void fillCategoryInfo() {
        String categoryName = requireActivity().getString(categoryMapper.getByCategory(selectedCrown).getNameResource());
        categoryTitleTextview.setText(requireActivity().getString(R.string.trivia_you_won_character,
                categoryName));

        ICharacterInfo characterInfo = categoryMapper.getCharacterByCategory(selectedCrown);
        characterName.setText(characterInfo.getCharacterFullName());
    }

    /**
     * Removes this fragment from its parent manager synchronously. Allowing state loss lets the
     * removal go through even after the host's state was saved, but then the removal may not be
     * kept in that saved state.
     */
    public void closeTutorial() {
        getParentFragmentManager()
                .beginTransaction()
                .remove(this)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the views exist, because fillCategoryInfo uses it from onViewCreated.
        categoryMapper = CategoryMapperFactory.provide();
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_you_won_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryCharacterContainerImage = view.findViewById(R.id.category_character_container_image);
        categoryTitleTextview = view.findViewById(R.id.category_title_textview);
        characterName = view.findViewById(R.id.category_character_name);
        // Tapping continue closes the tutorial by removing this fragment.
        view.findViewById(R.id.continue_button).setOnClickListener(this::onContinueClicked);
        afterViews();
    }
}
