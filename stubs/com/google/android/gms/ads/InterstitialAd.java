// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAd {

  private final Context context;
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {
    this.context = context;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /**
   * The ID is ignored here, while the SDK needs one set before loadAd.
   */
  public void setAdUnitId(String adUnitId) {
  }

  // The answer comes after this returns, posted to the main looper as the SDK does.
  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        // The stub throws if no listener was set, while the SDK allows loading without one.
        if (AdRequest.failLoadsWithErrorCode >= 0) {
          listener.onAdFailedToLoad(AdRequest.failLoadsWithErrorCode);
        } else {
          loaded = true;
          listener.onAdLoaded();
        }
      }
    });
  }

  public boolean isLoaded() {
    return loaded;
  }

  // A loaded ad puts a plain full-screen placeholder over the screen; a tap or back closes it.
  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    final Dialog ad = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    View placeholder = new View(context);
    placeholder.setBackgroundColor(0xFF455A64);
    placeholder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ad.dismiss();
      }
    });
    ad.setContentView(placeholder);
    ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        listener.onAdClosed();
      }
    });
    ad.show();
    listener.onAdOpened();
  }
}
