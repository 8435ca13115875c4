/*
 * Shows a swipeable gallery of drawable images in a ViewPager and, alongside it, loads full-screen
 * interstitial ads, showing each one as soon as it arrives. onCreate builds the pager and makes
 * the first ad request. onResume starts a timer chain in which two runnables alternately call adv
 * and post each other, 173 and then 178 seconds apart. onPause and onDestroy cancel the pending
 * posts. The back key is intercepted to offer either leaving or opening the app's store page.
 */
package com.prisanex.mehndidesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class PageIndicatorActivity extends Activity implements AdListener {

	private static final int SPLASH_TIME = 5000;

	/**
	 * Each entry becomes one pager page, in array order, through the ViewPagerAdapter built in
	 * onCreate.
	 */
	private int imageArray[] = { R.drawable.mehndi1, R.drawable.mehndi2,
			R.drawable.mehndi3, R.drawable.mehndi4, R.drawable.mehndi5,
			R.drawable.mehndi6, R.drawable.mehndi7, R.drawable.mehndi8,
			R.drawable.mehndi9, R.drawable.mehndi10, R.drawable.mehndi11,
			R.drawable.mehndi12, R.drawable.mehndi13, R.drawable.mehndi15,
			R.drawable.mehndi16, R.drawable.mehndi17, R.drawable.mehndi18,
			R.drawable.mehndi19, R.drawable.mehndi20, R.drawable.mehndi21,
			R.drawable.mehndi22, R.drawable.mehndi23, R.drawable.mehndi24,
			R.drawable.mehndi25, R.drawable.mehndi26, R.drawable.mehndi27,
			R.drawable.mehndi28, R.drawable.mehndi29, R.drawable.mehndi30,
			R.drawable.mehndi31, R.drawable.mehndi32, R.drawable.mehndi33,
			R.drawable.mehndi34, R.drawable.mehndi35, R.drawable.mehndi36,
			R.drawable.mehndi37, R.drawable.mehndi38, R.drawable.mehndi39,
			R.drawable.mehndi40, R.drawable.mehndi41, R.drawable.mehndi42,
			R.drawable.mehndi43, R.drawable.mehndi44, R.drawable.mehndi45,
			R.drawable.mehndi46, R.drawable.mehndi47, R.drawable.mehndi48 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final ViewPagerAdapter adapter = new ViewPagerAdapter(this, imageArray);
		ViewPager myPager = (ViewPager) findViewById(R.id.myfivepanelpager);
		myPager.setAdapter(adapter);
		myPager.setCurrentItem(0);

		// The two runnables hand over to each other to reload an interstitial periodically.
		firstAdRunnable = new Runnable() {
			@Override
			public void run() {
				System.out.println("ambani");
				try {
					PageIndicatorActivity.this.adv();
					firstAdHandler.postDelayed(firstAdRunnable, 0);
					firstAdHandler.removeCallbacks(firstAdRunnable);
					secondAdHandler = new Handler();
					// If adv throws, control jumps to the empty catch before this post, so no
					// further reload is scheduled until the next onResume starts the chain again.
					secondAdHandler.postDelayed(secondAdRunnable, 178000);
				} catch (Exception e) {

				}
			}
		};

		secondAdRunnable = new Runnable() {
			@Override
			public void run() {
				System.out.println("ambani r2");
				try {
					PageIndicatorActivity.this.adv();
					secondAdHandler.postDelayed(secondAdRunnable, 0);
					secondAdHandler.removeCallbacks(secondAdRunnable);
					firstAdHandler = new Handler();
					// This closes the loop: the first runnable fires 173 seconds later, so reloads
					// alternate at gaps of 173 and 178 seconds for as long as the activity stays
					// in the foreground.
					firstAdHandler.postDelayed(firstAdRunnable, 173000);
				} catch (Exception e) {

				}
			}
		};

		Eula.show(this);
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();

		// The first interstitial is requested here, and onReceiveAd shows it when it arrives
		// because this activity is set as its listener.
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
	}

	/**
	 * Each instance of this activity has its own, so its pause and destroy stop its own reloads.
	 */
	Runnable firstAdRunnable;
	Runnable secondAdRunnable;
	Handler firstAdHandler;
	Handler secondAdHandler;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true below consumes the back press, so the activity does not close until the
		// user picks "Later" in the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle("Exit from Application");
			dialogBuilder.setMessage("Please Rate Us");
			dialogBuilder.setIcon(R.drawable.logosmall);
			dialogBuilder.setPositiveButton("Later",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								PageIndicatorActivity.this.finish();
							} catch (Exception e) {

							}

						}
					});
			// The store page opens in another activity, and this one stays open behind it.
			dialogBuilder.setNegativeButton("Rate US",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String myUrl = "https://play.google.com/store/apps/details?id=com.prisanex.mehndidesign";
							Intent myLink = new Intent(Intent.ACTION_VIEW,
									Uri.parse(myUrl));
							startActivity(myLink);
						}
					});
			dialogBuilder.show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private InterstitialAd interstitial;

	@Override
	public void onReceiveAd(Ad ad) {
		Log.d("OK", "Received ad");
		// adv replaces the field with a new ad object, so only the ad from the most recent request
		// is shown. A late arrival from an older request fails this identity check and is ignored.
		if (ad == interstitial) {
			interstitial.show();
		}
	}

	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {

	}

	@Override
	public void onLeaveApplication(Ad ad) {

	}

	@Override
	public void onPresentScreen(Ad ad) {

	}

	@Override
	public void onResume() {
		try {
			super.onResume();
			// onResume also runs right after onCreate, so the reload chain starts here, with a
			// 173-second post, each time the activity comes to the foreground.
			firstAdHandler = new Handler();
			firstAdHandler.postDelayed(firstAdRunnable, 173000);
		} catch (Exception e) {
			System.out.println("onResume->" + e);
		}
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
			// closing all handlers asociated with ads:
			firstAdHandler.removeCallbacks(firstAdRunnable);
			// If the pause comes before the first runnable has run, secondAdHandler is still null.
			// The first removal has already happened by then, and the exception is caught and
			// printed.
			secondAdHandler.removeCallbacks(secondAdRunnable);
		} catch (Exception e) {
			System.out.println("onPause->" + e);
		}
	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
			// closing all handlers asociated with ads:
			firstAdHandler.removeCallbacks(firstAdRunnable);
			secondAdHandler.removeCallbacks(secondAdRunnable);
		} catch (Exception e) {
			System.out.println("onDestroy->" + e);
		}
	}

	public void adv() {
		// Each call builds a new ad object rather than reusing the old one, and this field is what
		// onReceiveAd compares incoming ads against.
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();

		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
	}
}
