/*
 * Signs the current user out through Amplify Auth, suspending until the call returns.
 */
package de.elmenex.messeapp.core.business.datasource.appsync.impl

import com.amplifyframework.kotlin.core.Amplify

internal suspend fun signOut() {
    Amplify.Auth.signOut()
}
