/*
 * Home screen with seven buttons, each opening its own activity, plus two banner ads, interstitial
 * ads and a rewarded video ad. Buttons 1 to 6 start their target activity and then load a fresh
 * interstitial, whose shared listener shows it as soon as it loads. Button 7 starts its activity
 * and shows the rewarded video only if it has already loaded. All navigation goes through the one
 * Intent field, whose target class is switched before each launch. onCreate runs initialize before
 * initializeLogic, so the views, the rewarded-ad instance and the interstitial listener exist
 * before any ad is requested.
 */
package com.quadatix.lawyer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

public class HomeActivity extends Activity {

  private LinearLayout linear1;
  private ImageView imageview1;
  private AdView adview1;
  private Button button1; private Button button2; private Button button3; private Button button4; private Button button5; private Button button6; private Button button7;
  private AdView adview2;

  /**
   * One Intent is reused for every launch, and each click only changes its target class, so any
   * extras or flags added to it would carry over to later launches.
   */
  private Intent i = new Intent();
  /**
   * Replaced with a new instance in initializeLogic and on each click of buttons 1 to 6; the
   * listener's onAdLoaded shows whatever instance this field holds when it runs.
   */
  private InterstitialAd intertisial;
  private RewardedVideoAd rewards;
  private RewardedVideoAdListener rewards_listener;
  /**
   * Builder reused on every back press; onBackPressed sets the message and both buttons again each
   * time before creating a new dialog.
   */
  private AlertDialog.Builder d;
  private AdListener _intertisial_ad_listener;

  @Override
  protected void onCreate(Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);
    setContentView(R.layout.home);
    initialize(_savedInstanceState);
    initializeLogic();
  }

  private void initialize(Bundle _savedInstanceState) {
    linear1 = (LinearLayout) findViewById(R.id.linear1);
    imageview1 = (ImageView) findViewById(R.id.imageview1);
    adview1 = (AdView) findViewById(R.id.adview1);
    button1 = (Button) findViewById(R.id.button1);
    button2 = (Button) findViewById(R.id.button2);
    button3 = (Button) findViewById(R.id.button3);
    button4 = (Button) findViewById(R.id.button4);
    button5 = (Button) findViewById(R.id.button5);
    button6 = (Button) findViewById(R.id.button6);
    button7 = (Button) findViewById(R.id.button7);
    adview2 = (AdView) findViewById(R.id.adview2);
    // The rewarded-ad instance is obtained here so the button 7 handler and the lifecycle methods
    // can use it; it is loaded later in initializeLogic.
    rewards = MobileAds.getRewardedVideoAdInstance(this);
    d = new AlertDialog.Builder(this);
    
    button1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View _view) {
        i.setClass(getApplicationContext(), Button1Activity.class);
        startActivity(i);
        // A new interstitial per click; because the listener shows it on load, it appears over the
        // activity that was just started once loading finishes.
        intertisial = new InterstitialAd(getApplicationContext());
        // The listener field is assigned further down in initialize, but clicks only run after
        // initialize has returned, so the field is set by then.
        intertisial.setAdListener(_intertisial_ad_listener);
        intertisial.setAdUnitId("ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID");
        intertisial.loadAd(new AdRequest.Builder().build());
      }
    });
    
    button2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View _view) {
        i.setClass(getApplicationContext(), Button2Activity.class);
        startActivity(i);
        intertisial = new InterstitialAd(getApplicationContext());
        intertisial.setAdListener(_intertisial_ad_listener);
        intertisial.setAdUnitId("ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID");
        intertisial.loadAd(new AdRequest.Builder().build());
      }
    });
    
    button3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View _view) {
        i.setClass(getApplicationContext(), Button3Activity.class);
        startActivity(i);
        intertisial = new InterstitialAd(getApplicationContext());
        intertisial.setAdListener(_intertisial_ad_listener);
        intertisial.setAdUnitId("ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID");
        intertisial.loadAd(new AdRequest.Builder().build());
      }
    });
    
    button4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View _view) {
        i.setClass(getApplicationContext(), Button4Activity.class);
        startActivity(i);
        intertisial = new InterstitialAd(getApplicationContext());
        intertisial.setAdListener(_intertisial_ad_listener);
        intertisial.setAdUnitId("ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID");
        intertisial.loadAd(new AdRequest.Builder().build());
      }
    });
    
    button5.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View _view) {
        i.setClass(getApplicationContext(), Button5Activity.class);
        startActivity(i);
        intertisial = new InterstitialAd(getApplicationContext());
        intertisial.setAdListener(_intertisial_ad_listener);
        intertisial.setAdUnitId("ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID");
        intertisial.loadAd(new AdRequest.Builder().build());
      }
    });
    
    button6.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View _view) {
        i.setClass(getApplicationContext(), Button6Activity.class);
        startActivity(i);
        intertisial = new InterstitialAd(getApplicationContext());
        intertisial.setAdListener(_intertisial_ad_listener);
        intertisial.setAdUnitId("ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID");
        intertisial.loadAd(new AdRequest.Builder().build());
      }
    });
    
    button7.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View _view) {
        i.setClass(getApplicationContext(), Button7Activity.class);
        startActivity(i);
        // If the video has not finished loading, the click only navigates; nothing here starts
        // another load.
        if (rewards.isLoaded()) {
          rewards.show();
          SketchwareUtil.showMessage(getApplicationContext(), "videos ads is ready yet!");
        }
      }
    });
    
    rewards_listener = new RewardedVideoAdListener() {
      @Override
      public void onRewardedVideoAdLoaded() {
        SketchwareUtil.showMessage(getApplicationContext(), "");
      }
      
      @Override
      public void onRewardedVideoStarted() {
      }
      
      @Override
      public void onRewardedVideoAdOpened() {
      }
      
      @Override
      public void onRewardedVideoAdClosed() {
      }
      
      @Override
      public void onRewarded(RewardItem reward) {
        // The reward amount is read but not stored or used.
        reward.getAmount();
      }
      
      @Override
      public void onRewardedVideoAdLeftApplication() {
      }
      
      @Override
      public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The toast text is just the numeric error code, e.g. code 3 shows "3".
        SketchwareUtil.showMessage(getApplicationContext(), "".concat(String.valueOf((long)(errorCode))));
      }
      
      @Override
      public void onRewardedVideoCompleted() {
      }
    };
    // Registered before initializeLogic calls loadAd, so load callbacks reach this listener.
    rewards.setRewardedVideoAdListener(rewards_listener);
    
    // Shared by every interstitial created in this class, both here on click and in
    // initializeLogic.
    _intertisial_ad_listener = new AdListener() {
      @Override
      public void onAdLoaded() {
        // Load leads straight to display, so each requested interstitial appears without further
        // user action.
        intertisial.show();
      }
      @Override
      public void onAdFailedToLoad(int _errorCode) {
        SketchwareUtil.showMessage(getApplicationContext(), "".concat(String.valueOf((long)(_errorCode))));
      }
      @Override
      public void onAdOpened() {
      }
      
      @Override
      public void onAdClosed() {
      }
    };
  }

  private void initializeLogic() {
    adview1.loadAd(new AdRequest.Builder().build());
    adview2.loadAd(new AdRequest.Builder().build());
    // The first interstitial is requested as soon as the screen opens, so one is shown at startup
    // once it loads.
    intertisial = new InterstitialAd(getApplicationContext());
    intertisial.setAdListener(_intertisial_ad_listener);
    intertisial.setAdUnitId("ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID");
    intertisial.loadAd(new AdRequest.Builder().build());
    MobileAds.initialize(HomeActivity.this, "ca-app-pub-0000000000000000~APP_ID");
    // In this class, loadAd is called on the rewarded ad only here, once per onCreate.
    rewards.loadAd("ca-app-pub-0000000000000000/REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
  }

  @Override
  protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
    super.onActivityResult(_requestCode, _resultCode, _data);
  }
  
  @Override
  public void onPause() {
    super.onPause();
    // The rewarded ad is paused and resumed together with the activity.
    rewards.pause();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    rewards.resume();
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Ad objects are released when the activity is destroyed; they are not used after this point.
    rewards.destroy();
    adview1.destroy();
    adview2.destroy();
  }
  @Override
  public void onBackPressed() {
    // Each setter replaces the value set on the previous back press, so the dialog never gets
    // duplicate buttons.
    d.setMessage("Yakin Mau Keluar?");
    d.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        // Closes only this activity; the negative button just dismisses the dialog.
        finish();
      }
    });
    d.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        
      }
    });
    d.create().show();
  }

  @Deprecated
  public void showMessage(String _s) {
    Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
  }

  @Deprecated
  public int getLocationX(View _v) {
    int _location[] = new int[2];
    // The coordinates are relative to the window, not the whole screen; index 0 is x and index 1
    // is y.
    _v.getLocationInWindow(_location);
    return _location[0];
  }

  @Deprecated
  public int getLocationY(View _v) {
    int _location[] = new int[2];
    _v.getLocationInWindow(_location);
    return _location[1];
  }

  @Deprecated
  public int getRandom(int _min, int _max) {
    Random random = new Random();
    // The range includes both ends. For min 2 and max 5 the bound is 4, nextInt gives 0 to 3, and
    // adding 2 gives 2 to 5. If max is below min, the bound is zero or negative and nextInt throws
    // IllegalArgumentException.
    return random.nextInt(_max - _min + 1) + _min;
  }

  @Deprecated
  public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
    ArrayList<Double> _result = new ArrayList<Double>();
    SparseBooleanArray _arr = _list.getCheckedItemPositions();
    // Only positions stored in the sparse array are visited, and those mapped to false are
    // skipped. With positions 0 and 3 checked, the result is [0.0, 3.0].
    for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
      if (_arr.valueAt(_iIdx))
      _result.add((double)_arr.keyAt(_iIdx));
    }
    return _result;
  }

  @Deprecated
  public float getDip(int _input) {
    // Converts dp to pixels using the display density, e.g. 16 dp at density 2.0 gives 32.0.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
  }

  @Deprecated
  public int getDisplayWidthPixels() {
    // The values come from the current display metrics, so they change when the device rotates.
    return getResources().getDisplayMetrics().widthPixels;
  }

  @Deprecated
  public int getDisplayHeightPixels() {
    return getResources().getDisplayMetrics().heightPixels;
  }
}
