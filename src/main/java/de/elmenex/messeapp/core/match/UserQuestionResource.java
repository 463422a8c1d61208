/*
 * Loads the user questions in the given language as a suspend call. The includeAnswerOptions flag
 * is sent as "true" or "false" in the query string.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.UserQuestionResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface UserQuestionResource {
    @Nullable
    @GET("feuserquestion")
    Object getUserQuestions(
            @Header("beConnectionToken") @NotNull String accessToken,
            @Query("includeAnswerOptions") boolean includeAnswerOptions,
            @Query("lang") @NotNull String language,
            @NotNull Continuation<? super Response<UserQuestionResponse>> continuation
    );
}
