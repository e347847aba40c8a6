/*
 * Keeps the current user and the Cognito auth session as two state flows that callers observe
 * read-only. On creation it loads the stored user and fetches the session on an IO coroutine.
 * signIn signs in through Amplify, stores the credentials through AuthLocalDataStore, reloads the
 * user from that store and refreshes the session. deleteUserData signs out and, in the sign-out
 * callback, clears local storage and resets both flows to null.
 */
package com.dorvira.nrd.data.auth

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.kotlin.core.Amplify
import com.dorvira.nrd.api.models.NRDUser
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val authLocalDataStore: AuthLocalDataStore,
): AuthRepository {

    private val _authSessionFlow: MutableStateFlow<AWSCognitoAuthSession?> =
        MutableStateFlow(null)
    /**
     * Stays null until a fetch succeeds and goes back to null after sign-out.
     */
    override var authSessionFlow: StateFlow<AWSCognitoAuthSession?> = _authSessionFlow.asStateFlow()

    private val _nrdUser: MutableStateFlow<NRDUser?> = MutableStateFlow(null)
    override var nrdUserFlow: StateFlow<NRDUser?> = _nrdUser.asStateFlow()

    override suspend fun loadLocalUserData() {
        // Emits only when a stored user exists, so with none stored the flow keeps whatever value
        // it already had.
        authLocalDataStore.readUser()?.let {
            _nrdUser.emit(it)
        }

    }

    override suspend fun signIn(
        email: String,
        password: String
    ): Boolean {
        try {
            val signIn = Amplify.Auth.signIn(email, password)
            // A sign-in result that is not yet signed in, such as one needing a further step,
            // counts as failure and nothing is stored.
            if (!signIn.isSignedIn) {
                Timber.tag(TAG).e("failed to sign in $email")
                return false
            }

            authLocalDataStore.writeUser(email,password)
            // The user flow is filled from the data just written to the store, not from the
            // sign-in result.
            loadLocalUserData()

            Timber.tag(TAG).i("successfully signed in, $email")
            // fetchAuthSession logs its own AuthException, so signIn can still return true without
            // a session being published.
            fetchAuthSession()
        } catch (e: Exception) {
            Timber.tag(TAG).e("sign in failed, ${e.localizedMessage}")
            return false
        }

        return true
    }

    override suspend fun fetchAuthSession() {
        try {
            val awsCognitoAuthSession: AWSCognitoAuthSession =
                Amplify.Auth.fetchAuthSession() as AWSCognitoAuthSession
            _authSessionFlow.emit(awsCognitoAuthSession)
            Timber.tag(TAG)
                .d("found auth session, user signed in = ${awsCognitoAuthSession.isSignedIn}")
        } catch (error: AuthException) {
            Timber.tag(TAG).e("failed to fetch auth session, ${error.localizedMessage}")

        }
    }

    override suspend fun alreadySignedIn(): Boolean{
        try {
            val awsCognitoAuthSession: AWSCognitoAuthSession =
                Amplify.Auth.fetchAuthSession() as AWSCognitoAuthSession

            // Checks the session without emitting it, so authSessionFlow is left unchanged.
            if (awsCognitoAuthSession.isSignedIn) {
                return true;
            }
        } catch (error: Exception) {
            Timber.tag(TAG).e("failed to fetch auth session, ${error.localizedMessage}")
            return false
        }

        return false
    }

    override suspend fun deleteUserData() {
        // Callback-based sign out from the core (non-suspending) Amplify API
        com.amplifyframework.core.Amplify.Auth.signOut {
            Timber.tag(TAG)
                .i("successfully signed user out")

            authLocalDataStore.deleteUserData()

            // emit is a suspending call and this callback is not a coroutine, so the reset is
            // launched on scope.
            scope.launch {
                _authSessionFlow.emit(null)
                _nrdUser.emit(null)

            }
        }
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Initializers run in declaration order, so this block must stay below scope or scope would
     * still be null here.
     */
    init {
        scope.launch {
            loadLocalUserData()
            fetchAuthSession()

        }
    }

    companion object {
        private const val TAG = "AuthRepository"
    }
}
