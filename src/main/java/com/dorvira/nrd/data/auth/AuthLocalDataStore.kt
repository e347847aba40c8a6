/*
 * Contract for caching a user on the device: suspending read and write, plus a non-suspending
 * delete.
 */
package com.dorvira.nrd.data.auth

import com.dorvira.nrd.api.models.NRDUser

interface AuthLocalDataStore {

    suspend fun readUser (): NRDUser?

    suspend fun writeUser (email: String, password: String)

    fun deleteUserData()
}
