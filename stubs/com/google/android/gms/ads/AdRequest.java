// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

public class AdRequest {

  // Every request is filled, as the SDK's test ads are. Only a test sets this (and resets it to -1):
  // any other value makes every load fail with that error code (3 is the SDK's "no fill").
  public static int failLoadsWithErrorCode = -1;

  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
