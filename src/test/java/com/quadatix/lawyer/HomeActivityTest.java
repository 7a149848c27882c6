/*
 * Drives HomeActivity under Robolectric with the ad stubs and checks the seven section buttons,
 * the interstitial and rewarded-video ads, the exit dialog and the helper methods. Each test
 * starts a fresh activity through start() and reads the results from Robolectric's shadows. The
 * latest dialog stands for the latest ad shown, and toasts carry the load error codes.
 * AdRequest.failLoadsWithErrorCode is a static shared by all tests, so a test that sets it relies
 * on the @After method to put -1 back. Stub ad loads are posted to the main looper, so their
 * outcomes appear only after setup() or an explicit idle.
 */
package com.quadatix.lawyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

  /**
   * These are parallel arrays: entry n-1 holds button n's view id and the activity that button
   * must open, so both arrays must keep the same length and order.
   */
  private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7};
  private static final Class<?>[] SCREENS = {Button1Activity.class, Button2Activity.class, Button3Activity.class, Button4Activity.class, Button5Activity.class, Button6Activity.class, Button7Activity.class};

  /**
   * This reset stops a failing-load setting from leaking into the next test; -1 means every load
   * is filled.
   */
  @After
  public void fillEveryRequest() {
    AdRequest.failLoadsWithErrorCode = -1;
  }

  /**
   * The tests rely on the posted stub ad loads having already run when this returns, since they
   * assert on dialogs and toasts without idling.
   */
  private static ActivityController<HomeActivity> start() {
    return Robolectric.buildActivity(HomeActivity.class).setup();
  }

  // Clicks home button n and returns the text of the screen it opened, after checking which one it is.
  private static String click(HomeActivity home, int n) {
    home.findViewById(BUTTONS[n - 1]).performClick();
    // Idling runs the click's posted work, including any ad load it starts, before the started
    // intent is read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(SCREENS[n - 1].getName(), next.getComponent().getClassName());
    Activity screen = Robolectric.buildActivity(SCREENS[n - 1].asSubclass(Activity.class), next).setup().get();
    // The layout's root view must be a TextView, because the first child of the content frame is
    // that root.
    return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
  }

  /**
   * The field is read by its private name, so renaming it in HomeActivity breaks these tests.
   */
  private static RewardedVideoAd rewards(HomeActivity home) {
    return ReflectionHelpers.getField(home, "rewards");
  }

  @Test
  public void startShowsTheHomeScreenAndLoadsTheAds() {
    HomeActivity home = start().get();
    for (int n = 1; n <= 7; n++) {
      assertEquals("Bab " + n, ((Button) home.findViewById(BUTTONS[n - 1])).getText().toString());
    }
    assertNotNull(((ImageView) home.findViewById(R.id.imageview1)).getDrawable());
    assertNotNull(home.findViewById(R.id.adview1).getBackground());
    assertNotNull(home.findViewById(R.id.adview2).getBackground());
    // The latest dialog is the stub interstitial, so HomeActivity must show it once it has loaded
    // at start.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertTrue(rewards(home).isLoaded());
  }

  @Test
  public void buttonsOneToSixOpenTheirOwnScreenAndShowAFreshInterstitial() {
    HomeActivity home = start().get();
    for (int n = 1; n <= 6; n++) {
      Dialog before = ShadowDialog.getLatestDialog();
      assertEquals("Bab " + n, click(home, n));
      // A different dialog each time shows the ad was reloaded, because the stub's show clears its
      // loaded flag.
      assertNotSame(before, ShadowDialog.getLatestDialog());
      assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
  }

  @Test
  public void aFailedInterstitialToastsItsErrorCodeAlone() {
    HomeActivity home = start().get();
    Dialog before = ShadowDialog.getLatestDialog();
    // The code is set after start, so only the load that the click starts fails; the start-up ad
    // had already loaded.
    AdRequest.failLoadsWithErrorCode = 3;
    click(home, 2);
    assertEquals("3", ShadowToast.getTextOfLatestToast());
    assertSame(before, ShadowDialog.getLatestDialog());
  }

  @Test
  public void buttonSevenShowsTheLoadedVideoOrOnlyOpensItsScreen() {
    HomeActivity home = start().get();
    Dialog before = ShadowDialog.getLatestDialog();
    assertEquals("Bab 7", click(home, 7));
    assertEquals("videos ads is ready yet!", ShadowToast.getTextOfLatestToast());
    assertNotSame(before, ShadowDialog.getLatestDialog());
    // The stub clears loaded on show, so the video cannot play again without a new load.
    assertFalse(rewards(home).isLoaded());

    AdRequest.failLoadsWithErrorCode = 3;
    home = start().get();
    before = ShadowDialog.getLatestDialog();
    assertEquals("Bab 7", click(home, 7));
    assertEquals("3", ShadowToast.getTextOfLatestToast());
    assertSame(before, ShadowDialog.getLatestDialog());
  }

  @Test
  public void rewardedVideoEventsReachTheHomeListener() {
    start();
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals("", ShadowToast.getTextOfLatestToast());

    AdRequest.failLoadsWithErrorCode = 3;
    // Toast counts add up across both starts: 1 from the first start plus 2 from the second start
    // gives 3.
    start();
    // The failed interstitial and the failed video each toast the code.
    assertEquals(3, ShadowToast.shownToastCount());
    assertEquals("3", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void backAsksBeforeClosingTheHomeScreen() {
    HomeActivity home = start().get();
    home.onBackPressed();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Yakin Mau Keluar?", shadowOf(dialog).getMessage().toString());
    assertEquals("Tidak", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(home.isFinishing());

    home.onBackPressed();
    dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Ya", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(home.isFinishing());
  }

  @Test
  public void theRewardedAdFollowsTheHomeScreensLifecycle() {
    ActivityController<HomeActivity> controller = start();
    // A paused activity must pause the rewarded ad, so the stub shows nothing and the video stays
    // loaded.
    HomeActivity home = controller.pause().get();
    Dialog before = ShadowDialog.getLatestDialog();
    click(home, 7);
    assertSame(before, ShadowDialog.getLatestDialog());
    assertTrue(rewards(home).isLoaded());
    controller.resume();
    click(home, 7);
    assertNotSame(before, ShadowDialog.getLatestDialog());

    controller = start();
    RewardedVideoAd rewards = rewards(controller.get());
    // Destroying the activity must destroy the ad, and the stub then drops its video.
    controller.pause().stop().destroy();
    assertFalse(rewards.isLoaded());
  }

  @Test
  public void helperCalls() {
    HomeActivity home = start().get();
    home.showMessage("hello");
    assertEquals("hello", ShadowToast.getTextOfLatestToast());

    assertTrue(home.getLocationY(home.findViewById(R.id.button2)) > home.getLocationY(home.findViewById(R.id.button1)));
    assertEquals(home.getLocationX(home.findViewById(R.id.button1)), home.getLocationX(home.findViewById(R.id.button2)));

    Set<Integer> seen = new HashSet<Integer>();
    // With 400 draws over four values, missing a value is vanishingly unlikely; the range is
    // inclusive at both ends.
    for (int k = 0; k < 400; k++) {
      seen.add(home.getRandom(2, 5));
    }
    assertEquals(new HashSet<Integer>(Arrays.asList(2, 3, 4, 5)), seen);

    ListView list = new ListView(home);
    list.setAdapter(new ArrayAdapter<String>(home, android.R.layout.simple_list_item_multiple_choice, new String[] {"a", "b", "c", "d", "e"}));
    list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    list.setItemChecked(3, true);
    list.setItemChecked(1, true);
    list.setItemChecked(4, true);
    list.setItemChecked(4, false);
    // Only items still checked count, in ascending order, as doubles: item 4 was unchecked, which
    // leaves 1.0 and 3.0.
    assertEquals(Arrays.asList(1.0, 3.0), home.getCheckedItemPositionsToArray(list));

    float density = home.getResources().getDisplayMetrics().density;
    assertEquals(16 * density, home.getDip(16), 0.001f);
    assertEquals(home.getResources().getDisplayMetrics().widthPixels, home.getDisplayWidthPixels());
    assertEquals(home.getResources().getDisplayMetrics().heightPixels, home.getDisplayHeightPixels());
  }
}
