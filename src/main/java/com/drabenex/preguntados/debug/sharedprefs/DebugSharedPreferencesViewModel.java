/*
 * Holds the shared preference entries for the debug screen and publishes a search-filtered view of
 * them through LiveData. loadSharedPreferences runs the find action, stores its result in a full
 * list, and publishes the entries that match the current query. filter replaces the query and
 * republishes from that full list. deleteSharedPreference runs the delete action, and only after
 * it completes does it drop the entry from both the full list and the published list. Every load
 * and delete subscription is passed to one CompositeDisposable, which onCleared works on.
 */
package com.drabenex.preguntados.debug.sharedprefs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.devtools.domain.SharedPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DebugSharedPreferencesViewModel extends ViewModel {

    private final com.drabenex.preguntados.devtools.action.FindSharedPreferencesAction findSharedPreferencesAction;
    private final com.drabenex.preguntados.devtools.action.DeleteSharedPreferenceAction deleteSharedPreferenceAction;
    private final CompositeDisposable disposables;
    /**
     * Full unfiltered result of the last load, minus deleted entries; applyFilter builds from this
     * list and never from the published one.
     */
    private final List<SharedPreference> sharedPreferencesList;
    /**
     * Current search text; it starts empty and is kept across loads, so a reload reapplies the
     * last query.
     */
    private String query;
    /**
     * Holds no value until the first applyFilter runs; every publish after that is a newly built
     * list, or null when removeSharedPreference runs before any publish.
     */
    private final MutableLiveData<List<SharedPreference>> sharedPreferences;

    public DebugSharedPreferencesViewModel(
            com.drabenex.preguntados.devtools.action.FindSharedPreferencesAction findSharedPreferencesAction,
            com.drabenex.preguntados.devtools.action.DeleteSharedPreferenceAction deleteSharedPreferenceAction) {
        super();
        Intrinsics.b(findSharedPreferencesAction, "findSharedPreferencesAction");
        Intrinsics.b(deleteSharedPreferenceAction, "deleteSharedPreferenceAction");
        this.findSharedPreferencesAction = findSharedPreferencesAction;
        this.deleteSharedPreferenceAction = deleteSharedPreferenceAction;
        this.disposables = new CompositeDisposable();
        this.sharedPreferencesList = new ArrayList<SharedPreference>();
        this.query = "";
        this.sharedPreferences = new MutableLiveData();
    }

    private final void handleError(Throwable throwable) {
        // Errors are ignored.
    }

    /**
     * The final list is refilled in place rather than replaced, and the current query is then
     * applied to the new contents.
     */
    private final void updateSharedPreferences(List<SharedPreference> list) {
        this.sharedPreferencesList.clear();
        this.sharedPreferencesList.addAll(list);
        this.applyFilter();
    }

    /**
     * Only the key and the preference file are sent to the delete action. The local lists change
     * in the success callback, so a failed delete leaves them untouched and its error goes to
     * handleError.
     */
    public final void deleteSharedPreference(final SharedPreference sharedPreference) {
        Intrinsics.b(sharedPreference, "sharedPreference");
        // Wraps handleError as a Function1 so that FunctionConsumer can hand it to subscribe; the
        // receiver is the view model given to the constructor.
        final class DeleteErrorReference extends FunctionReference implements Function1 {

            DeleteErrorReference(DebugSharedPreferencesViewModel model) {
                super(1, model);
            }

            /**
             * Returns Unit.INSTANCE, a non-null value, which satisfies the check in
             * FunctionConsumer.accept.
             */
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable p1) {
                Intrinsics.b(p1, "p1");
                ((DebugSharedPreferencesViewModel) this.receiver).handleError(
                        p1);
            }

            @Override
            public final String getName() {
                return "onError";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.a(DebugSharedPreferencesViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "onError(Ljava/lang/Throwable;)V";
            }
        }
        CompositeDisposable compositeDisposable = this.disposables;
        compositeDisposable.b(this.deleteSharedPreferenceAction.execute(sharedPreference.getKey(),
                sharedPreference.getPreferenceFile())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public final void run() {
                        // Reached only when the delete action finishes without an error.
                        removeSharedPreference(sharedPreference);
                    }
                }, new FunctionConsumer(new DeleteErrorReference(this))));
    }

    /**
     * Storing the query before applyFilter means later loads keep applying it as well.
     */
    public final void filter(String query) {
        Intrinsics.b(query, "query");
        this.query = query;
        this.applyFilter();
    }

    public final MutableLiveData<List<SharedPreference>> getSharedPreferences() {
        return this.sharedPreferences;
    }

    public final void loadSharedPreferences() {
        // Wraps updateSharedPreferences for the success path; invoke(Object) casts its argument,
        // so the find action must deliver a List of SharedPreference.
        final class LoadSuccessReference extends FunctionReference implements Function1 {

            LoadSuccessReference(DebugSharedPreferencesViewModel model) {
                super(1, model);
            }

            public final void invoke(List<SharedPreference> p1) {
                Intrinsics.b(p1, "p1");
                ((DebugSharedPreferencesViewModel) this.receiver).updateSharedPreferences(
                        p1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((List<SharedPreference>) o);
                return Unit.INSTANCE;
            }

            @Override
            public final String getName() {
                return "onSuccess";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.a(DebugSharedPreferencesViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "onSuccess(Ljava/util/List;)V";
            }
        }
        final class LoadErrorReference extends FunctionReference implements Function1 {

            LoadErrorReference(DebugSharedPreferencesViewModel model) {
                super(1, model);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable p1) {
                Intrinsics.b(p1, "p1");
                ((DebugSharedPreferencesViewModel) this.receiver).handleError(
                        p1);
            }

            @Override
            public final String getName() {
                return "onError";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.a(DebugSharedPreferencesViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "onError(Ljava/lang/Throwable;)V";
            }
        }
        CompositeDisposable compositeDisposable = this.disposables;
        // Each call starts a new find; if two calls overlap, both run, and whichever result
        // arrives last decides the full list, since updateSharedPreferences clears it first.
        compositeDisposable.b(this.findSharedPreferencesAction.execute()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new FunctionConsumer(new LoadSuccessReference(this)),
                        new FunctionConsumer(new LoadErrorReference(this))));
    }

    @Override
    protected void onCleared() {
        // Works on disposables, the container that every load and delete subscription was passed
        // to.
        this.disposables.a();
    }

    /**
     * Rebuilds the published list from the full list every time, so both narrowing and widening
     * the query work. An entry is kept when the StringsKt.a test, called with the query and true,
     * passes for its file, key or value. Order is kept: from [A, B, C] where only B passes, [B] is
     * published. setValue requires the main thread, so every caller must already be on it.
     */
    private final void applyFilter() {
        MutableLiveData<List<SharedPreference>> mutableLiveData = this.sharedPreferences;
        Iterable object = this.sharedPreferencesList;
        Collection collection = new ArrayList();
        for (Object element : object) {
            SharedPreference it = (SharedPreference) element;
            if (!(StringsKt.a(it.getPreferenceFile(), this.query, true) || StringsKt.a(it.getKey(), this.query, true) ||
                    StringsKt.a(it.getValue(), this.query, true))) continue;
            collection.add(element);
        }
        mutableLiveData.setValue((List<SharedPreference>) collection);
    }

    /**
     * Drops every entry equal to the deleted one from the full list and the published list. When
     * nothing has been published yet, the value stays null.
     */
    private final void removeSharedPreference(SharedPreference sharedPreference) {
        // List.remove(Object) drops one equal element per call and returns false when none is
        // left, so the empty loop clears duplicates: [a, b, a] minus a gives [b].
        while (this.sharedPreferencesList.remove(sharedPreference)) {
        }
        MutableLiveData<List<SharedPreference>> mutableLiveData = this.sharedPreferences;
        List list = mutableLiveData.getValue();
        if (list != null) {
            Iterable object = list;
            Collection collection = new ArrayList();
            for (Object element : object) {
                SharedPreference it = (SharedPreference) element;
                // Filters the list that is already published instead of rerunning applyFilter; the
                // result matches, because removing an entry does not change which other entries
                // pass the query.
                if (Intrinsics.areEqual(it, sharedPreference)) continue;
                collection.add(element);
            }
            list = (List<SharedPreference>) collection;
        } else {
            list = null;
        }
        mutableLiveData.setValue((List<SharedPreference>) list);
    }
}
