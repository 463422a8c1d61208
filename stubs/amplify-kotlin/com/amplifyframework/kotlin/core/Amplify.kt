// Stand-in for Amplify's Kotlin facade (com.amplifyframework:core-kotlin, not served): the
// coroutine form of the Auth and API calls the app makes. There is no AWS backend here, so the
// user-pool sign-in always succeeds and the GraphQL operations are answered by LocalAppSync.
package com.amplifyframework.kotlin.core

import com.amplifyframework.api.graphql.GraphQLRequest
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.auth.options.AuthSignInOptions
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import kotlinx.coroutines.flow.Flow

object Amplify {

    object Auth {
        @Suppress("UNUSED_PARAMETER")
        suspend fun signIn(username: String, password: String, options: AuthSignInOptions): AuthSignInResult =
            AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null, null, null))

        suspend fun signOut(): AuthSignOutResult = AuthSignOutResult()
    }

    object API {
        suspend fun <R> query(request: GraphQLRequest<R>): GraphQLResponse<R> = LocalAppSync.execute(request)

        suspend fun <R> mutate(request: GraphQLRequest<R>): GraphQLResponse<R> = LocalAppSync.execute(request)

        /** The subscription's events, delivered while the flow is collected. */
        fun <R> subscribe(request: GraphQLRequest<R>): Flow<GraphQLResponse<R>> = LocalAppSync.subscribe(request)
    }
}
