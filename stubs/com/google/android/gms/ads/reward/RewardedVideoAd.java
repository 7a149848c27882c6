// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
// The video is the interstitial stand-in's placeholder; watching it to the end earns 1.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The SDK's RewardedVideoAd is an interface obtained from MobileAds, not a class built directly.
 */
public class RewardedVideoAd {

  private final Context context;
  private RewardedVideoAdListener listener;
  private InterstitialAd video;
  private boolean paused;

  public RewardedVideoAd(Context context) {
    this.context = context;
  }

  public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    this.listener = listener;
  }

  public void loadAd(String adUnitId, AdRequest request) {
    video = new InterstitialAd(context);
    video.setAdUnitId(adUnitId);
    video.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        if (listener != null) listener.onRewardedVideoAdLoaded();
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        if (listener != null) listener.onRewardedVideoAdFailedToLoad(errorCode);
      }

      @Override
      public void onAdOpened() {
        if (listener == null) return;
        // All four events fire at once on opening, whereas the SDK spreads them over playback and
        // rewards only a video that was watched.
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem(1));
      }

      @Override
      public void onAdClosed() {
        if (listener != null) listener.onRewardedVideoAdClosed();
      }
    });
    video.loadAd(request);
  }

  public boolean isLoaded() {
    return video != null && video.isLoaded();
  }

  // A paused ad shows nothing.
  public void show() {
    if (!paused && isLoaded()) {
      video.show();
    }
  }

  public void pause() {
    paused = true;
  }

  public void resume() {
    paused = false;
  }

  public void destroy() {
    listener = null;
    video = null;
  }
}
