/*
 * Adapts TaskViewModelFactory to a three-argument Kotlin function so MissionPresenterFactory can
 * hand it to the carousel presenter. Each call gets a context, a new TaskResourceProvider and the
 * dynamic assets, then builds a fresh factory and delegates create to it.
 */
package com.drabenex.preguntados.missions.v4.presentation.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.missions.v4.core.domain.task.Task;
import com.drabenex.preguntados.missions.v4.presentation.MissionDynamicAssets;
import com.drabenex.preguntados.missions.v4.presentation.MissionsPresentationFactory;
import com.drabenex.preguntados.missions.v4.presentation.carousel.TaskResourceProvider;
import com.drabenex.preguntados.missions.v4.presentation.carousel.TaskViewModel;
import com.drabenex.preguntados.missions.v4.presentation.carousel.TaskViewModelFactory;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TaskViewModelCreator extends Lambda implements Function3 {
    public static final TaskViewModelCreator INSTANCE = new TaskViewModelCreator();

    TaskViewModelCreator() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object task, Object taskIndex, Object totalTasks) {
        // The generic entry point receives boxed values: the task must be a Task and the index and
        // total must be Numbers, or the casts throw ClassCastException.
        return createTaskViewModel((Task) task, ((Number) taskIndex).intValue(), ((Number) totalTasks).intValue());
    }

    public final TaskViewModel createTaskViewModel(Task task, int taskIndex, int totalTasks) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        Context context = AndroidComponentsFactory.provideContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "AndroidComponentsFactory.provideContext()");
        // Nothing is cached, so each call rebuilds the resource provider and the factory,
        // including its character array and chest map.
        TaskResourceProvider resourceProvider = new TaskResourceProvider(context);
        MissionDynamicAssets dynamicAssets = MissionsPresentationFactory.INSTANCE.dynamicAssets();
        return new TaskViewModelFactory(resourceProvider, dynamicAssets).create(task, taskIndex, totalTasks);
    }
}
