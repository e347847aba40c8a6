/*
 * Stand-in for the Amplify library's AuthSignInResult (not the real library): whether a sign-in
 * left the user signed in.
 */
package com.amplifyframework.auth.result;

public class AuthSignInResult {
  private final boolean signedIn;

  public AuthSignInResult(boolean signedIn) {
    this.signedIn = signedIn;
  }

  public boolean isSignedIn() {
    return signedIn;
  }
}
