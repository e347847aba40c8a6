/*
 * Keeps a user's email, password and sync date as objects in a user cache directory through
 * DiskObjectStore. Writes key each entry by email, and reads scan the stored items for the first
 * one that yields an NRDUser. Read and write failures are logged rather than thrown, and deletion
 * clears the directory on a background IO coroutine.
 */
package com.dorvira.nrd.data.auth

import android.content.Context
import com.dorvira.nrd.api.models.NRDUser
import com.dorvira.nrd.data.store.DiskObjectStore
import com.dorvira.nrd.utils.extensions.userCacheDir
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class AuthLocalDataStoreImpl @Inject constructor(
    @ApplicationContext private val context: Context) : AuthLocalDataStore {

    /**
     * The scope lives as long as this singleton, so deleteUserData returns before the clear has
     * finished.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    private val userCacheDir: File = context.userCacheDir()

    /**
     * Read the local user data if it exists. Return null otherwise
     */
    override suspend fun readUser() : NRDUser? {

        var user : NRDUser? = null

        try {

            Timber.tag(TAG).i("reading local user data")

            // A null from get moves on to the next item, and the first non-null one is returned.
            // An empty store leaves user null.
            val objects =  DiskObjectStore(userCacheDir).allItems()
            for (item in objects) {

                user = item.get(NRDUser::class)
                if (user != null) {
                    break
                }

            }

            Timber.tag(TAG).i("found local user data for username, ${user?.email}")


        } catch (e: Exception) {
            Timber.tag(TAG).e("failed to read local user data $e")
        }

        return user
    }

    override suspend fun writeUser(email: String, password: String) {
        try {

            // LocalDate.toString gives the ISO yyyy-MM-dd form for the system default zone.
            val dateString = LocalDate.now().toString()
            val user = NRDUser(email = email, password = password, lastTimeSynced = dateString)

            Timber.tag(TAG).i("writing nrdUser, ${user.email}")

            // Keyed by email, so writing the same email again targets the same item rather than
            // adding another.
            DiskObjectStore(userCacheDir).item(user.email).put(user)

            Timber.tag(TAG).i("finished writing local user data to local cache")
        } catch (e: Exception) {
            Timber.tag(TAG).e("failed to write local user data $e")
        }
    }

    override fun  deleteUserData() {
        try {
            scope.launch {
                DiskObjectStore(userCacheDir).clearAll()
            }

        } catch (e: Exception) {
            Timber.tag(TAG).e("failed to delete local user data cache, ${e.localizedMessage}")
        }
    }

    companion object {
        private const val TAG = "AuthLocalDataStore"
    }
}
