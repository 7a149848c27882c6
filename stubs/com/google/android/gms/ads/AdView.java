// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

  public AdView(Context context) {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // A filled request shows a plain banner placeholder, one solid colour.
  public void loadAd(AdRequest request) {
    // No listener hears the outcome here, unlike the SDK's AdView, which reports to its
    // AdListener.
    if (AdRequest.failLoadsWithErrorCode < 0) {
      setBackgroundColor(0xFFFFC107);
    }
  }

  // Releases the banner: the placeholder is cleared.
  public void destroy() {
    setBackgroundColor(Color.TRANSPARENT);
  }
}
