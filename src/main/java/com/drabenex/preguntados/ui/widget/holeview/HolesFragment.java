package com.drabenex.preguntados.ui.widget.holeview;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.animations.AnimationsLoader;
import com.drabenex.preguntados.animations.AnimationsLoaderProvider;
import com.drabenex.preguntados.ui.common.TaskQueue;
import com.drabenex.preguntados.ui.widget.holeview.animations.AnimationInfo;
import com.drabenex.preguntados.ui.widget.holeview.animations.LocableInWindow;
import com.drabenex.preguntados.ui.widget.holeview.animations.ViewInfo;
import com.drabenex.preguntados.ui.widget.holeview.animations.ViewLocator;
import com.drabenex.preguntados.ui.widget.holeview.impl.HoleableCustomLinearButton;
import com.drabenex.preguntados.ui.widget.holeview.impl.HoleableImageView;
import com.drabenex.preguntados.ui.widget.holeview.impl.HoleableProgressBar;
import com.drabenex.preguntados.ui.widget.holeview.impl.HoleableTextView;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widgetv2.CustomLinearButton;
import com.drabenex.utils.Logger;
import com.drabenex.preguntados.styleguide.button.TextButton;

import java.util.ArrayList;
import java.util.List;

/**
 * HolesFragment
 * Contains:
 * <p/>
 * - HoleView as the view that serves as background of clickable views that open holes in itself. (see @HoleView)
 * - a pool of clickable views that lie behind it.  This pool contains every view that can be "clickable", and the holes
 * are apply to this views on runtime.
 * - methods for update the views at runtime (TextView, ImageView)
 */
public abstract class HolesFragment<T> extends NavigationFragment<T> implements ViewLocator, HoleUpdateRegisterVisitor {

    private static String LOG_TAG = HolesFragment.class.getSimpleName();

    /**
     * Tag marking the animation containers added in locateViewInWindow(AnimationInfo); onStart and
     * onStop find those containers by this tag to resume or stop them.
     */
    private static final String sAnimationTag = "ANIMATION TAG";
    /**
     * HoleView donde se agregan los agujeros.
     */
    protected HoleView mHoleView;

    /**
     * RootView de la vista Creada.
     */
    private RelativeLayout mRootView;

    /**
     * Lista de vistas que no son clickeables pero generan un agujero en HoleView.
     */
    private List<HoleableView> mHoleableViews = new ArrayList<>();

    /**
     * Lista de las views ocultas que son clickeables.
     */
    private List<View> mClickableViews = new ArrayList<>();

    /**
     * Animaciones para la ui
     */
    protected AnimationsLoader mAnimationLoader;

    /**
     * TexthWatcher para redibujar la HoleView cuando se actualiza un TextView.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Not in use here
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //Not in use here
        }

        // Redraws the HoleView so its holes follow the new text size. The field is read once into
        // a local so the null check and the call see the same value.
        @Override
        public void afterTextChanged(Editable editable) {
            Logger.d(LOG_TAG, "ejecutando listener");
            HoleView holeView = mHoleView;
            if (holeView != null) {
                holeView.invalidate();
            }
        }
    };

    /**
     * Listener para redibujar la mHoleView cuando cambia la ImageView
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutHoleViewUpdater = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Not null-checked because it is only attached between onStart and onStop, and mHoleView
        // is already set in onViewCreated by then.
        @Override
        public void onGlobalLayout() {
            mHoleView.invalidate();
        }
    };

    /**
     * Cola de tareas que se ejecutan onStart()
     */
    private TaskQueue mOnStartTaskQueue = new TaskQueue();

    /**
     * Cola de tareas que se ejecutan onStop()
     */
    private TaskQueue mOnCloseTaskQueue = new TaskQueue();

    /**
     * Filled by addViewRelativeToHole and placed in afterViews, after the HoleView exists.
     */
    protected List<LocableInWindow> mLocableViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAnimationLoader = AnimationsLoaderProvider.provide();

        // Children are positioned with RelativeLayout margins and rules, so any other root type
        // fails fast.
        if (view instanceof RelativeLayout) {
            mRootView = (RelativeLayout) view;
        } else {
            throw new RuntimeException("La root view del layout debe ser un RelativeLayout, para poder agregar el HoleView" +
                    " de fondo y ubicar las animaciones.");
        }
        mHoleView = new HoleView(view.getContext());
        // Index 0 puts the HoleView beneath every existing child, so it draws first as the
        // background.
        mRootView.addView(mHoleView, 0);
        afterViews();
    }

    @Override
    public void onStart() {
        // Resumes tagged animation containers, then attaches the update listeners queued by
        // registerForHoleUpdate.
        for(int i = 0; i < mRootView.getChildCount(); i++){
            View child = mRootView.getChildAt(i);
            Object tag = child.getTag();
            if(tag != null && tag.equals(sAnimationTag)){
                mAnimationLoader.resumeAnimation((ViewGroup)child);
            }
        }
        mOnStartTaskQueue.executeTasks(false);
        super.onStart();
    }

    @Override
    public void onStop() {
        for(int i = 0; i < mRootView.getChildCount(); i++){
            View child = mRootView.getChildAt(i);
            Object tag = child.getTag();
            if(tag != null && tag.equals(sAnimationTag)){
                mAnimationLoader.stopAnimation((ViewGroup) child);
            }
        }
        // Detaches the same listeners that onStart attached, so none stay attached while the
        // fragment is stopped.
        mOnCloseTaskQueue.executeTasks(false);
        super.onStop();
    }

    /**
     * Ejecuta luego que se crean las Views en el onViewCreated()
     */
    protected void afterViews() {
        // Order matters: hole views and clickable views go to the HoleView first. Located views
        // are then added to the root after it, so they draw on top.
        for (HoleableView holeableView : mHoleableViews) {
            mHoleView.addView(holeableView);
        }
        for (View clickableView : mClickableViews) {
            mHoleView.addClickableView(clickableView);
        }

        for (LocableInWindow locableView : mLocableViews) {
            locableView.locateInWindow(this);
        }

    }

    /**
     * Agrega una View clickeable al HoleView.
     *
     * @param view View a agregar
     */
    public void addClickableView(View view) {
        // Only queued. The view reaches the HoleView in afterViews, so calls made after
        // onViewCreated have no effect.
        mClickableViews.add(view);
    }

    /**
     * Agrega una HoleableView al HoleView y a la lista de vistas a controlar. HoleableView representa a una vista
     * que genera un agujero en el HoleView cuando se agrega a dicho HoleView.
     */
    public void addView(HoleableView view) {
        // Queued like addClickableView; also registered for updates when added.
        mHoleableViews.add(view);
        view.registerForHoleUpdate(this);
    }

    /**
     * Agrega una TextView. Si clickable es true, además llama a addClickableView(TextView)
     *
     * @param view TextView a agregar.
     * @param clickable Indica si la TextView es clickeable o no.
     */
    public void addView(TextView view, boolean clickable) {
        addView(view, null, clickable);
    }

    /**
     * A null border uses HoleableTextView's constructor without a width.
     */
    public void addView(TextView view, Integer borderWidthDp, boolean clickable) {
        if (borderWidthDp == null) {
            addView(new HoleableTextView(view));
        } else {
            addView(new HoleableTextView(view, borderWidthDp));
        }
        if (clickable) {
            addClickableView(view);
        }
    }

    /**
     * Agrega una ImageView. Si clickable es true, además llama a addClickableView(ImageView)
     *
     * @param view ImageView a agregar.
     * @param clickable Indica si la ImageView es clickeable o no.
     */
    public void addView(ImageView view, boolean clickable) {
        addView(new HoleableImageView(view));
        if (clickable) {
            addClickableView(view);
        }
    }

    /**
     * Agrega una Button. Si clickable es true, además llama a addClickableView(Button)
     *
     * @param view Button a agregar.
     * @param clickable Indica si la Button es clickeable o no.
     */
    public void addView(Button view, boolean clickable) {
        addView(new HoleableButton(view));
        if (clickable) {
            addClickableView(view);
        }
    }

    /**
     * Agrega una ProgressBar. Si clickable es true, además llama a addClickableView(ProgressBar)
     *
     * @param view ProgressBar a agregar.
     * @param clickable Indica si la ProgressBar es clickeable o no.
     */
    public void addView(ProgressBar view, boolean clickable) {
        addView(new HoleableProgressBar(view));
        if (clickable) {
            addClickableView(view);
        }
    }

    /**
     * Agrega una CustomLinearButton. Si clickable es true, además llama a addClickableView(CustomLinearButton)
     *
     * @param view CustomLinearButton a agregar.
     * @param clickable Indica si la CustomLinearButton es clickeable o no.
     */
    public void addView(CustomLinearButton view, boolean clickable) {
        addView(new HoleableCustomLinearButton(view));
        if (clickable) {
            addClickableView(view);
        }
    }

    /**
     * Adds a style-guide TextButton. If clickable is true, it also calls addClickableView.
     */
    public void addView(TextButton view, boolean clickable) {
        addView(new HoleableStyleGuideTextButton(view));
        if (clickable) {
            addClickableView(view);
        }
    }

    public void addViewRelativeToHole(LocableInWindow locableView){
        mLocableViews.add(locableView);
    }

    /**
     * Registra la HoleView como Listener de las vistas. Cuando se actualiza alguna de las vistas promociona este
     * evento a la HoleView para que la actualice.
     *
     * @param textView TextView a observar.
     */
    @Override
    public void registerForHoleUpdate(TextView textView) {
        // The same mTextWatcher is shared by every text view. Each start adds it and each stop
        // removes it, keeping the pair balanced.
        mOnStartTaskQueue.addTask(new TaskQueue.Task() {
            @Override
            public void execute() {
                Logger.d(LOG_TAG, "agregando listener");
                textView.addTextChangedListener(mTextWatcher);
            }
        });

        mOnCloseTaskQueue.addTask(new TaskQueue.Task() {
            @Override
            public void execute() {
                Logger.d(LOG_TAG, "quitando listener");
                textView.removeTextChangedListener(mTextWatcher);
            }
        });
    }

    @Override
    public void registerForHoleUpdate(final ImageView imageView) {
        mOnStartTaskQueue.addTask(() -> {
            Logger.d(LOG_TAG, "agregando GlobalLayoutListener");
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutHoleViewUpdater);
        });

        mOnCloseTaskQueue.addTask(() -> {
            Logger.d(LOG_TAG, "quitando GlobalLayoutListener");
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutHoleViewUpdater);
        });
    }

    @Override
    public void locateViewInWindow(ViewInfo viewToLocate) {
        // The builder's margins hold window coordinates and are applied relative to the root.
        mRootView.addView(viewToLocate.getViewToLocate().getView(), viewToLocate.getLayoutParams());
    }

    @Override
    public void locateViewInWindow(AnimationInfo animationInfo) {
        // The container is added and tagged before loading, so onStart and onStop manage it even
        // when only the static image is shown.
        RelativeLayout animationContainer = new RelativeLayout(mRootView.getContext());
        animationContainer.setLayoutParams(animationInfo.getLayoutParams());
        animationContainer.setTag(sAnimationTag);
        mRootView.addView(animationContainer);
        try {
            if(mAnimationLoader.shouldShowAnimation(animationInfo.getAnimation())) {
                mAnimationLoader.showAnimation(animationContainer, animationInfo.getAnimation());
                Logger.d(LOG_TAG, "Animation loaded");
            } else {
                mAnimationLoader.showStaticImage(animationContainer, animationInfo.getAnimation().getStaticResourceId());
                Logger.d(LOG_TAG, "Animation not found");
            }
        } catch (OutOfMemoryError e){
            Logger.d(LOG_TAG, "Error loading animation. " + e.toString());
            mAnimationLoader.showStaticImage(animationContainer, animationInfo.getAnimation().getStaticResourceId());
        }
    }

}
