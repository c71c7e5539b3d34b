/*
 * Drives the interstitial and native ad helpers from MainActivity and checks, through counted
 * callbacks and the views they add, when each ad reaches the screen. Ad requests answer only when
 * idle() runs the main looper, and an empty unit id in Utils makes them fail. Each test therefore
 * swaps a unit id out and puts it back to force one failure, choosing where in that window idle()
 * runs.
 */
package com.fenleto.manbeard.editor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Ads.NativeHelper;
import com.Ads.Splash_InterAds_Class;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The preloaded interstitial and the native ads, through the stand-in ad service. */
public class AdsTest extends EditorCase {
	/**
	 * Each callback adds a different power of ten, so a total such as 111 shows exactly which
	 * callbacks ran. JUnit builds a fresh instance per test, so it starts at 0.
	 */
	int calls;

	@Test
	public void preloadedInterstitialShowsOnceThenCallsBack() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The callback does not run inline: calls is still 0 until idle() lets the load answer.
		Splash_InterAds_Class.AdShowdialogFirstActivityQue(activity, () -> calls++);
		assertEquals(0, calls);
		idle();
		assertEquals(1, calls);
		Splash_InterAds_Class.showinter(activity, activity, () -> calls += 10);
		assertEquals(1, calls);
		idle();
		assertEquals(11, calls);
		// Dismissal queued the next ad; without one the callback comes at once.
		assertNotNull(Splash_InterAds_Class.mInterstitialAd);
		Splash_InterAds_Class.mInterstitialAd = null;
		// With mInterstitialAd cleared, showinter runs the callback at once, so 111 holds before
		// any idle().
		Splash_InterAds_Class.showinter(activity, activity, () -> calls += 100);
		assertEquals(111, calls);
		String unit = Utils.full;
		// Utils.full is empty only during the call and is restored before idle(), yet the request
		// still fails. The callback still runs (1111) and no interstitial is kept.
		Utils.full = "";
		Splash_InterAds_Class.AdShowdialogFirstActivityQue(activity, () -> calls += 1000);
		Utils.full = unit;
		idle();
		assertEquals(1111, calls);
		assertNull(Splash_InterAds_Class.mInterstitialAd);
	}

	/**
	 * Each container already holds one placeholder view, so a child count of 1 afterwards shows
	 * the ad replaced it rather than being added beside it.
	 */
	FrameLayout container(Activity activity) {
		FrameLayout container = new FrameLayout(activity);
		container.addView(new View(activity));
		return container;
	}

	@Test
	public void nativeAdsFillTheContainerLargeAndSmall() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FrameLayout large = container(activity), small = container(activity);
		new NativeHelper().shownativeads(activity, large);
		new NativeHelper().showNativeSmall(activity, small);
		idle();
		assertEquals(1, large.getChildCount());
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) large.getChildAt(0)).getOrientation());
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) small.getChildAt(0)).getOrientation());
		assertEquals("Test Ad", ((TextView) small.findViewById(R.id.ad_headline)).getText().toString());
		assertEquals("Open", ((TextView) large.findViewById(R.id.ad_call_to_action)).getText().toString());
	}

	@Test
	public void nativeAdRetriesOnceThenLeavesTheContainer() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		FrameLayout retried = container(activity), failed = container(activity);
		String unit = Utils.nativeunit;
		// The first request fails on the empty unit, and nativeunit is restored before idle(), so
		// the one retry succeeds and fills retried with a headline.
		Utils.nativeunit = "";
		new NativeHelper().shownativeads(activity, retried);
		Utils.nativeunit = unit;
		idle();
		assertNotNull(retried.findViewById(R.id.ad_headline));
		// Here the unit stays empty through idle(), so the retry fails too and the placeholder is
		// left as the only child.
		Utils.nativeunit = "";
		new NativeHelper().showNativeSmall(activity, failed);
		idle();
		Utils.nativeunit = unit;
		assertEquals(1, failed.getChildCount());
		assertNull(failed.findViewById(R.id.ad_headline));
	}
}
