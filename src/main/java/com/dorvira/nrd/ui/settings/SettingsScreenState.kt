/*
 * Holds the settings screen's values: entered credentials, the Cognito session, dialog flags, sync
 * progress, the loaded user and the photo-saving option. Each starts as null or false until set.
 */
package com.dorvira.nrd.ui.settings

import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.dorvira.nrd.api.models.NRDUser

data class SettingsScreenState(
  var userName: String? = null,
  var password: String? = null,
  var hasCredentials: Boolean = false,
  var authSession: AWSCognitoAuthSession? = null,
  var showEmailValidationDialog: Boolean = false,
  var showInvalidCredentialsDialog: Boolean = false,
  var syncStatus: String? = null,
  var isSyncing: Boolean = false,
  var isSyncComplete: Boolean = false,
  var nrdUser: NRDUser? = null,
  var savePhotoSettingEnabled: Boolean = false,
  var clickedSignOut: Boolean = false
)
