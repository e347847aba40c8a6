/*
 * Stand-in for the Amplify Cognito plugin's AWSCognitoAuthSession (not the real library): the
 * session that fetchAuthSession reports, with the access token of the signed-in user (null when
 * no one is signed in).
 */
package com.amplifyframework.auth.cognito;

import androidx.annotation.Nullable;
import com.amplifyframework.auth.AuthSession;

public class AWSCognitoAuthSession extends AuthSession {
  @Nullable private final String accessToken;

  public AWSCognitoAuthSession(boolean signedIn, @Nullable String accessToken) {
    super(signedIn);
    this.accessToken = accessToken;
  }

  @Nullable
  public String getAccessToken() {
    return accessToken;
  }
}
