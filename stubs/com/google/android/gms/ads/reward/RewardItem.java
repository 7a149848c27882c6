// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads.reward;

/**
 * The SDK's RewardItem is an interface that also has getType.
 */
public class RewardItem {

  private final int amount;

  public RewardItem(int amount) {
    this.amount = amount;
  }

  public int getAmount() {
    return amount;
  }
}
