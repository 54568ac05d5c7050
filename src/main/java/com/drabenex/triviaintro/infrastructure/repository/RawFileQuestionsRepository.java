/*
 * Loads questions from a JSON file bundled as a raw Android resource and converts them to domain
 * questions. findQuestions defers the work into a Single, which on subscription reads the whole
 * file as UTF-8 text, parses it with Gson into a QuestionsFile and maps that to questions. Any
 * exception thrown along the way ends the Single with an error.
 */
package com.drabenex.triviaintro.infrastructure.repository;

import android.content.Context;

import com.drabenex.triviaintro.R;
import com.drabenex.triviaintro.domain.model.Question;
import com.drabenex.triviaintro.domain.repository.QuestionsRepository;
import com.drabenex.triviaintro.infrastructure.repository.serializable.QuestionsFile;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class RawFileQuestionsRepository implements QuestionsRepository {
    private final Context context;
    private final Gson gson;

    public RawFileQuestionsRepository(Context context, Gson gson) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.context = context;
        this.gson = gson;
    }

    /**
     * Reads the whole resource through an 8192-character buffer into one string; a failure while
     * reading propagates to the Single from findQuestions as an error.
     */
    private final List<Question> loadQuestionsFromFile() throws IOException {
        InputStream openRawResource = context.getResources().openRawResource(R.raw.trivia_intro_questions);
        Intrinsics.checkExpressionValueIsNotNull(openRawResource, "context.resources.openRa\u2026w.trivia_intro_questions)");
        BufferedReader reader = new BufferedReader(new InputStreamReader(openRawResource, Charsets.UTF_8), 8192);
        String json;
        Throwable th = null;
        // The reader is always closed; a failure while reading is kept as the primary exception.
        try {
            json = TextStreamsKt.readText(reader);
        } catch (Throwable e) {
            th = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(reader, th);
        }
        return parseQuestionsFile(json).mapToQuestions();
    }

    /**
     * Gson maps the JSON fields onto QuestionsFile; malformed JSON makes Gson throw, which also
     * ends the Single with an error.
     */
    private final QuestionsFile parseQuestionsFile(String jsonString) {
        Object questionsFile = gson.fromJson(jsonString, QuestionsFile.class);
        Intrinsics.checkExpressionValueIsNotNull(questionsFile, "gson.fromJson(jsonString\u2026uestionsFile::class.java)");
        return (QuestionsFile) questionsFile;
    }

    @Override
    public Single<List<Question>> findQuestions(long intSubjectId) {
        Single<List<Question>> single = Single.fromCallable(new Callable<List<Question>>() {

            @Override
            public final List<Question> call() throws IOException {
                return loadQuestionsFromFile();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { loadQuestionsFromFile() }");
        return single;
    }
}
