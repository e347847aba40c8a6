/*
 * Stand-in for the Amplify library's AuthSession (not the real library): whether a user is signed
 * in. Java, so that Kotlin callers may read both isSignedIn and isSignedIn().
 */
package com.amplifyframework.auth;

public class AuthSession {
  private final boolean signedIn;

  public AuthSession(boolean signedIn) {
    this.signedIn = signedIn;
  }

  public boolean isSignedIn() {
    return signedIn;
  }
}
