// Stand-in for Amplify's Kotlin facade (com.amplifyframework:core-kotlin, not served): the
// coroutine form of the Auth and API calls the app makes, over the callback API of Amplify core.
package com.amplifyframework.kotlin.core

import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLRequest
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.options.AuthSignInOptions
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.amplifyframework.core.Amplify as CoreAmplify

object Amplify {

    object Auth {
        @Throws(AuthException::class)
        suspend fun signIn(username: String, password: String, options: AuthSignInOptions): AuthSignInResult =
            suspendCancellableCoroutine { cont ->
                CoreAmplify.Auth.signIn(username, password, options,
                    { cont.resume(it) }, { cont.resumeWithException(it) })
            }

        suspend fun signOut(): AuthSignOutResult =
            suspendCancellableCoroutine { cont -> CoreAmplify.Auth.signOut { cont.resume(it) } }
    }

    object API {
        @Throws(ApiException::class)
        suspend fun <R> query(request: GraphQLRequest<R>): GraphQLResponse<R> =
            suspendCancellableCoroutine { cont ->
                val operation = CoreAmplify.API.query(request, { cont.resume(it) }, { cont.resumeWithException(it) })
                cont.invokeOnCancellation { operation?.cancel() }
            }

        @Throws(ApiException::class)
        suspend fun <R> mutate(request: GraphQLRequest<R>): GraphQLResponse<R> =
            suspendCancellableCoroutine { cont ->
                val operation = CoreAmplify.API.mutate(request, { cont.resume(it) }, { cont.resumeWithException(it) })
                cont.invokeOnCancellation { operation?.cancel() }
            }

        /** The subscription's events; it is set up when collected and cancelled when collection ends. */
        fun <R> subscribe(request: GraphQLRequest<R>): Flow<GraphQLResponse<R>> = callbackFlow {
            val operation = CoreAmplify.API.subscribe(request,
                { },
                { trySend(it) },
                { close(it) },
                { close() })
            awaitClose { operation?.cancel() }
        }
    }
}
