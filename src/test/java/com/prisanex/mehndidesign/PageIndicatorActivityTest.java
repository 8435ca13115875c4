/*
 * Robolectric tests drive PageIndicatorActivity through its controller and check the licence
 * dialog, the image pager, the back-key dialog and interstitial logging. Helpers start the
 * activity, click a button on the latest alert dialog and then drain the main looper so queued
 * callbacks run before the assertions. An accepted licence stays stored for later activity starts
 * in the same test.
 */
package com.prisanex.mehndidesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PageIndicatorActivityTest {

	private ActivityController<PageIndicatorActivity> start() {
		return Robolectric.buildActivity(PageIndicatorActivity.class).setup();
	}

	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Acts on the latest dialog only, so callers must click before another dialog opens; idling
	 * afterwards lets the click handlers and any dismissal finish.
	 */
	private AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle(0);
		return dialog;
	}

	private ActivityController<PageIndicatorActivity> startAccepted() {
		ActivityController<PageIndicatorActivity> controller = start();
		click(AlertDialog.BUTTON_POSITIVE);
		return controller;
	}

	/**
	 * The page whose left edge equals the pager's scroll offset is the one in view; the resource
	 * id its drawable was created from is returned, or 0 if no child lines up.
	 */
	private int shownImage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX()) {
				return shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId();
			}
		}
		return 0;
	}

	private void pressBack(PageIndicatorActivity activity) {
		// Both down and up are sent because an activity acts on Back at key-up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	@Test
	public void browsesTheDesignsInArrayOrder() {
		ViewPager pager = (ViewPager) startAccepted().get().findViewById(R.id.myfivepanelpager);
		assertEquals(47, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.mehndi1, shownImage(pager));
		// Position 13 is expected to show mehndi15, so positions and drawable numbers don't line
		// up one-to-one.
		pager.setCurrentItem(13, false);
		idle(0);
		assertEquals(R.drawable.mehndi15, shownImage(pager));
	}

	@Test
	public void licenceIsShownUntilAcceptedAndRefusingCloses() {
		PageIndicatorActivity refused = start().get();
		assertEquals("License Agreement", shadowOf(click(AlertDialog.BUTTON_NEGATIVE)).getTitle());
		assertTrue(refused.isFinishing());

		startAccepted();
		// Clears recorded dialogs, so a null latest dialog proves that the third start, after
		// acceptance was stored, showed none.
		ShadowAlertDialog.reset();
		start();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backKeyAsksToRateOrExit() {
		PageIndicatorActivity activity = startAccepted().get();
		pressBack(activity);
		assertFalse(activity.isFinishing());
		// Negative is the rate choice: it starts a view intent and leaves the activity running.
		AlertDialog exit = click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Exit from Application", shadowOf(exit).getTitle());
		assertEquals("Please Rate Us", shadowOf(exit).getMessage());
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.prisanex.mehndidesign", rate.getDataString());
		assertFalse(activity.isFinishing());

		pressBack(activity);
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void interstitialsReloadOnlyWhileInFront() {
		ActivityController<PageIndicatorActivity> controller = startAccepted();
		// Each InterstitialAd log line records one show call, so the count tracks how many
		// interstitials were shown.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		controller.pause();
		// While paused, even a long idle adds no entries; after resume, one entry appears by 173
		// seconds and another after a further 178 seconds.
		idle(1000);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		controller.resume();
		idle(173);
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		idle(178);
		assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());
		controller.pause();
		idle(1000);
		assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
