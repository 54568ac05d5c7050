package com.drabenex.preguntados.ui.tutorial.holetutorial;

import android.content.Context;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.utils.Logger;

import java.util.HashMap;

/**
 * Base for a step-driven overlay tutorial. Its steps are values of enum T, each step maps to a
 * TutorialState built by the factory, and the current step is persisted per user.
 */
public abstract class HolesTutorial<T extends Enum<T>> {

    private static String sTutorialLogTag = "HolesTutorial of ";
    private static String sTutorialFragmentTag = "tutorial_fragment";
    protected IStateFactory<T> mFactory;
    protected T mStep;
    protected Context mContext;
    private Class<T> mTClass;
    protected TutorialState<T> mCurrentState;
    private HashMap<T, IHoleSetupActions> mHashMap;
    private HolesTutorial<?> mPreviousTutorial;
    protected CredentialsManager mCredentialsManager;
    protected DtoPersistenceManager mDtoPersistenceManager;

    /**
     * Used by activity/fragments (or thin layers) to start the tutorial on a given activity.
     *
     * @param activity     in which the tutorial will be started.
     * @param holeSetupActions to setup the holes on the fragment to show on each step.
     */
    public void showTutorial(BaseFragmentActivity activity, IHoleSetupActions holeSetupActions) {
        if (mustShowTutorial()) {
            // Removes any tutorial fragment already on the activity. All tutorials share one tag,
            // so only one tutorial fragment is kept attached.
            dismissTutorial(activity);

            // holeSetupActions may be null; the fragment is then shown without holes.
            final HolesTutorialFragment<?> fragment = mCurrentState.getTutorialFragment(this, holeSetupActions);

            showFragment(activity, fragment, mCurrentState);
        }
    }

    /**
     * Used by activity/fragments (or thin layers) to start the tutorial on a given activity.
     *
     * @param activity in which the tutorial will be started.
     */
    public void showTutorial(BaseFragmentActivity activity) {
        if (mustShowTutorial()) {
            dismissTutorial(activity);
            
            // A step with no registered actions gives null here, so the fragment is shown without
            // holes.
            final HolesTutorialFragment<?> fragment = mCurrentState.getTutorialFragment(this, getHoleSetupActions(mCurrentState.getStep()));

            showFragment(activity, fragment, mCurrentState);
        }
    }

    /**
     * Constructor with the class of T (because of java type erasure - so much pretty)
     *
     * @param context
     * @param T_Class of the generic type (YourTutorial.class if you want to verify "instanceof" states.)
     */
    public HolesTutorial(Context context, Class<T> T_Class) {
        mContext = context;
        mTClass = T_Class;
        // Both managers must be set before loadStep, because the persistence key is built from the
        // user id.
        mCredentialsManager = CredentialsManager.getInstance();
        mDtoPersistenceManager = DtoPersistenceManager.getInstance();
        mPreviousTutorial = this.getPreviousTutorial();
        // Initialize states related stuff
        mFactory = createStateFactory();
        // Get the step
        mStep = loadStep();
        // Actual state initialization
        mCurrentState = mFactory.createState(mContext, mStep);
        mHashMap = new HashMap<>();
    }

    @PreguntadosAnalytics.TutorialType
    public abstract String getTutorialType();

    /**
     * Return the "true" initial step. Not the last step seen, but the first step of the tutorial.
     *
     * @return initial step of type T
     */
    public abstract T getInitialStep();

    /**
     * In this method you must create your states factory.
     *
     * @return your IStateFactory for this Tutorial.
     */
    public abstract IStateFactory<T> createStateFactory();


    /**
     * Return your last step of the tutorial (the last safe step).
     *
     * @return last safe step of the tutorial as an enum (must be T)
     */
    public abstract T getLastStep();

    /**
     * Return your skip step (usually is your last step outside the tutorial)
     *
     * @return skip step as an enum (must be T)
     */
    public abstract T getSkipStep();

    /**
     * Return the key prefix for the persisted tutorial step. Will be suffixed with credential id. Must be unique
     * between tutorials.
     *
     * @return key prefix
     */
    public abstract String getKeyPrefix();

    /**
     * Tutorial that must be completed before this one is shown (may be this tutorial itself).
     *
     * @return previous tutorial
     */
    public abstract HolesTutorial<?> getPreviousTutorial();

    /**
     * Returns true if the previous tutorial is this one or is completed, false otherwise.
     */
    public boolean isPreviousCompleted() {
        // A tutorial that names itself as previous has no prerequisite. Otherwise the other
        // tutorial must be at its last step; being at its skip step does not count as completed.
        return mPreviousTutorial.equals(this) || mPreviousTutorial.isAtLastStep();
    }

    /**
     * Checks if exists a tutorial fragment on the received activity
     *
     * @param activity to check the tutorial fragment
     * @returns true or false whether or not exists
     */
    public boolean isShowingTutorial(FragmentActivity activity) {
        // Only the shared static tag is checked, so a fragment of any HolesTutorial counts as
        // showing.
        return activity.getSupportFragmentManager().findFragmentByTag(sTutorialFragmentTag) != null;
    }

    /**
     * Dismiss the tutorial on the received activity
     *
     * @param activity where tutorial is being shown
     */
    public void dismissTutorial(FragmentActivity activity) {
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            Fragment previousFrag = manager.findFragmentByTag(sTutorialFragmentTag);
            if (previousFrag != null) {
                // Once the manager has saved its state, nothing is removed and the fragment stays
                // attached.
                if (!manager.isStateSaved()) {
                    removeFragment(manager, previousFrag);
                }
            }
        }
    }

    /**
     * Method to verify if the tutorial must show its state: it is neither at the last nor at the skip step, the
     * previous tutorial is completed and the current state is ready to show.
     *
     * @return true if the tutorial must be shown.
     */
    public boolean mustShowTutorial() {
        // The last and skip steps are both terminal. isReadyToShow is only asked when the other
        // three checks pass.
        return !mStep.equals(getLastStep()) && !mStep.equals(getSkipStep()) && isPreviousCompleted() &&
                mCurrentState.isReadyToShow();
    }

    /**
     * Response method if user toggles the skip tutorial button. Sets the skip step as the actual step, persists it
     * and tracks the skip.
     */
    public void skipTutorial() {
        // The skip step is persisted, so the tutorial stays hidden for this user after a reload.
        mStep = getSkipStep();
        saveStep();
        Logger.d(getLogTag(), "Skiping tutorial...");
        PreguntadosAnalytics.trackSkipTutorial(mContext, getTutorialType());
    }

    /**
     * Registers the actions that set up the holes of the fragment shown on the given step.
     */
    public final void registerHoleSetupActions(T step, IHoleSetupActions holeSetupActions) {
        mHashMap.put(step, holeSetupActions);
    }

    /**
     * Sets the last step as the actual step and persists it, so the tutorial is not shown again.
     */
    public void finishTutorial() {
        mStep = getLastStep();
        saveStep();
    }

    /**
     * Returns the IHoleSetupActions registered for the given step
     */
    public final IHoleSetupActions getHoleSetupActions(T step) {
        // Returns null for a step with no registered actions.
        return mHashMap.get(step);
    }

    /**
     * Returns the the current step of the Tutorial
     */
    public T getStep() {
        return mStep;
    }

    /**
     * Returns the tutorial state
     */
    public TutorialState<T> getCurrentState() {
        return mCurrentState;
    }

    /**
     * Verifies if actual step is same as getLastStep (General tutorial implementation).
     *
     * @return true or false whether or not is at this point of the tutorial.
     */
    public boolean isAtLastStep() {
        // Only the last step counts; the skip step returns false here.
        return mStep.equals(getLastStep());
    }

    /**
     * Reloads the step from the value persisted under the key prefix suffixed by the credential id
     */
    public void reloadTutorial() {
        // The key includes the user id, so this reads the entry of whichever user is current now.
        // It also rebuilds the state for that step.
        mStep = loadStep();
        // Actual state initialization
        mCurrentState = mFactory.createState(mContext, mStep);
        Logger.d(getLogTag(), "Reloading Tutorial. Actual step: " + mStep.name());
    }

    /**
     * Adds the tutorial fragment to the activity and tracks the shown state.
     *
     * @param activity where the fragment is added
     * @param tutorialState which one is shown
     */
    public final void showFragment(BaseFragmentActivity activity, Fragment fragment, TutorialState tutorialState) {
        if (activity != null && fragment != null) {
            // The fragment is added under the shared tag that isShowingTutorial and
            // dismissTutorial look up.
            activity.addFragmentWithAnimation(fragment, sTutorialFragmentTag, true);
            PreguntadosAnalytics.trackTutorialState(mContext, getTutorialType(), tutorialState);
        }
    }

    /**
     * Loads step from the persisted value using persistence key.
     *
     * @return T of saved step.
     */
    public final T loadStep() {
        // Null means nothing has been persisted yet under this key.
        String stepAsString = mDtoPersistenceManager.getDtoIfPresent(getPersistenceKey(), String.class);
        T answer;
        if (stepAsString == null) {
            // must show a certain state for the first time
            answer = getInitialStep();
        } else {
            // Throws IllegalArgumentException if the stored text is not the name of a constant of
            // T.
            answer = Enum.valueOf(mTClass, stepAsString);
        }
        return answer;
    }

    /**
     * Removes fragment using FragmentManager.
     *
     * @param manager
     * @param fragmentToRemove
     */
    public final void removeFragment(FragmentManager manager, Fragment fragmentToRemove) {
        FragmentTransaction ft = manager.beginTransaction();
        // The four animations cover enter, exit, pop enter and pop exit.
        ft.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in,
                R.anim.abc_fade_out);
        ft.remove(fragmentToRemove);
        ft.commitAllowingStateLoss();
        // Pops the back-stack entry named with the tag and every entry above it. If no entry has
        // that name, nothing is popped.
        manager.popBackStack(sTutorialFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Persists actual step. Suffixed with credential id using key prefix.
     */
    public void saveStep() {
        // Stored as the constant's name, which loadStep turns back into T with Enum.valueOf.
        mDtoPersistenceManager.persistDto(getPersistenceKey(), mStep.name());
    }

    /**
     * Get the persistence key of the saved tutorial step
     */
    public String getPersistenceKey() {
        // Example: prefix "hint_" and user id 42 give the key "hint_42".
        return getKeyPrefix() + mCredentialsManager.getUserId();
    }

    /**
     * Returns this sTutorialLogTag concatenated with the simple class name
     */
    public final String getLogTag() {
        // Example: for an enum T named TutorialStep this gives "HolesTutorial of TutorialStep".
        return sTutorialLogTag + mTClass.getSimpleName();
    }

    /**
     * Goes to next state and persists it if the tutorial is being shown and is neither at last nor at skip step.
     */
    public void goToNextState(AppCompatActivity activity) {
        if (!mStep.equals(getSkipStep()) && !mStep.equals(getLastStep())) {
            // The step only advances while a tutorial fragment is shown; otherwise the call does
            // nothing.
            if (isShowingTutorial(activity)) {
                mStep = mCurrentState.getNextStep();
                // The state is rebuilt before saving, so the step and the state always match.
                mCurrentState = mFactory.createState(mContext, mStep);
                saveStep();
                Logger.d(getLogTag(), "Actual step: " + mStep.name());
            }
        }
    }
}
