/*
 * Runs the main menu screen. onCreate wires the menu buttons and copies the WebView user agent and
 * the device id into Ads. It starts the Ads timer when a network is connected, then shows ad
 * images and starts a 15-second refresh. The Play button starts a new game at level 1 when no
 * TempScore row exists, and otherwise offers a resume dialog. Each refresh goes from a Timer
 * thread to a new thread, then through the handler onto the UI thread. The back key asks before
 * exiting and saves progress through Dbhandler first.
 */
package ixnoza.Cosmosbrainteasers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class CosmosBrainTeasersActivity extends Activity implements
		OnClickListener {

	/**
	 * Created when the activity object is constructed on the UI thread, so posts through it run on
	 * that thread.
	 */
	private Handler handler = new Handler();
	Ads objAds = Ads.getInstance();
	WebView mwebView;
	private String UserAgent;
	View btnFree, btnHelp, btnMore, btnAbout, btnScore;
	Button btnPlay;
	Dbhandler db;
	String yourname;
	Base objBase;
	/**
	 * Fallback link used by the More button and by an ad slot that shows its bundled drawable.
	 */
	String defaultUrl = Defaultdata.defaultUrl;
	ImageView imgAdsTop, imgAdsBottom;
	/**
	 * True while a slot shows a downloaded Ads image; the click handlers use it to pick the
	 * matching link.
	 */
	boolean isDTopTarget = false;
	boolean isDBottomTarget = false;
	/**
	 * Assigned by runNewTimer, which onCreate reaches through loadFirstRunAds, and cancelled in
	 * onDestroy.
	 */
	Timer myTimer;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		objBase = new Base();

		btnPlay = (Button) findViewById(R.id.Play);
		btnPlay.getBackground().setAlpha(150);
		db = new Dbhandler(this);
		btnPlay.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				final Dialog dialog = new Dialog(CosmosBrainTeasersActivity.this);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.first);
				dialog.setCancelable(true);

				// set the custom dialog components - buttons
				Button NewGame = (Button) dialog.findViewById(R.id.NewGame);
				NewGame.getBackground().setAlpha(200);

				Button Resume = (Button) dialog.findViewById(R.id.Resume);
				Resume.getBackground().setAlpha(200);

				Button mainMenu = (Button) dialog.findViewById(R.id.mainmenu);
				mainMenu.setOnClickListener(new OnClickListener() {

					public void onClick(View vv) {
						dialog.dismiss();

					}
				});

				// resume the last saved game
				Resume.setOnClickListener(new OnClickListener() {

					public void onClick(View vv) {
						// Loads the newest saved row into LevelScore and the Base level before
						// Play starts, so Play sees the restored values.
						db.GetRecordFromDb();
						dialog.cancel();
						Intent Int1 = new Intent(CosmosBrainTeasersActivity.this, Play.class);
						startActivity(Int1);

					}
				});
				// The dialog is shown only when a saved row exists. Otherwise the level is reset
				// to 1, Play starts at once and the dialog is never shown.
				if (db.isRecordExist("TempScore")) {
					Resume.setVisibility(View.VISIBLE);
					NewGame.setVisibility(View.VISIBLE);
					dialog.show();
				} else {
					objBase.setLevelValue(1);
					Intent Int1 = new Intent(CosmosBrainTeasersActivity.this, Play.class);
					startActivity(Int1);
					Resume.setVisibility(View.GONE);
					NewGame.setVisibility(View.GONE);
				}
				NewGame.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {
						objBase.setLevelValue(1);
						dialog.dismiss();
						Intent Int1 = new Intent(CosmosBrainTeasersActivity.this, Play.class);
						startActivity(Int1);
					}
				});

			}
		});
		btnScore = findViewById(R.id.Score);
		btnScore.setOnClickListener(this);
		btnScore.getBackground().setAlpha(200);

		btnAbout = findViewById(R.id.About);
		btnAbout.setOnClickListener(this);
		btnAbout.getBackground().setAlpha(200);

		btnMore = findViewById(R.id.More);
		btnMore.setOnClickListener(this);
		btnMore.getBackground().setAlpha(200);

		btnHelp = findViewById(R.id.Help);
		btnHelp.setOnClickListener(this);
		btnHelp.getBackground().setAlpha(200);

		// Used only to read the device id stored in Ads.IMEI.
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		mwebView = (WebView) findViewById(R.id.webView1);
		UserAgent = mwebView.getSettings().getUserAgentString();
		Ads.AppUserAgent = UserAgent;
		imgAdsTop = (ImageView) findViewById(R.id.imgAdsTop);
		imgAdsBottom = (ImageView) findViewById(R.id.imgAdsBottom);

		Ads.IMEI = telephonyManager.getDeviceId();

		// The Ads timer starts only when connected. loadFirstRunAds runs either way and falls back
		// to bundled drawables while the Ads images are null.
		if (checkInternetConnection()) {
			objAds.startTimer();
		}
		loadFirstRunAds();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Checking the repeat count keeps a held key from stacking dialogs. Returning true
		// consumes the event, so the activity closes only through Yes.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

			alertbox.setMessage("Do you want to Exit? ");

			// set a positive/yes button and create a listener
			alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				// save the score and leave
				public void onClick(DialogInterface arg0, int arg1) {
					// FinalScore is written only from level 10 upward. TempScore gets a fresh row
					// on every exit, and GetRecordFromDb reads the highest _id, so the newest save
					// wins.
					if (LevelScore.LEVEL >= 10) {
						db.Update_FinalScore();
					}
					db.insert_TempScore(LevelScore.LEVEL, LevelScore.HOUR,
							LevelScore.MINUTE, LevelScore.SECOND);
					db.close();
					exit();

				}
			});

			// No does nothing, so the dialog just closes.
			alertbox.setNeutralButton("No", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {
				}
			});

			alertbox.show();

			return true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onDestroy() {
		// Stops the ad refresh timer; the Ads timer is stopped only through exit.
		myTimer.cancel();
		super.onDestroy();
	}

	private void exit() {
		objAds.stopTimer();
		finish();
	}

	public void onClick(View v) {
		Intent Int2, Int3, Int4;
		Intent viewIntent1;
		switch (v.getId()) {
		// R.id.Play shares the Score branch, while the Play button itself uses the listener set in
		// onCreate.
		case R.id.Play:
		case R.id.Score:
			Int2 = new Intent(CosmosBrainTeasersActivity.this, Score.class);
			startActivity(Int2);
			break;
		case R.id.More:
			viewIntent1 = new Intent("android.intent.action.VIEW",
					Uri.parse(defaultUrl));
			startActivity(viewIntent1);
			break;
		case R.id.About:
			Int3 = new Intent(CosmosBrainTeasersActivity.this, About.class);
			startActivity(Int3);
			break;
		case R.id.Help:
			Int4 = new Intent(CosmosBrainTeasersActivity.this, ixnoza.Cosmosbrainteasers.Help.class);
			startActivity(Int4);
			break;

		}

	}

	/**
	 * Shows the current ad images, or the bundled drawables, then starts the periodic refresh.
	 */
	public void loadFirstRunAds() {
		if (Ads.topImage != null) {
			isDTopTarget = true;
			imgAdsTop.setImageBitmap(Ads.topImage);
		} else {
			imgAdsTop.setImageResource(R.drawable.addimagetop);
			isDTopTarget = false;
		}
		if (Ads.bottomImage != null) {
			isDBottomTarget = true;
			imgAdsBottom.setImageBitmap(Ads.bottomImage);
		} else {
			imgAdsBottom.setImageResource(R.drawable.addimagebottom);
			isDBottomTarget = false;
		}
		runNewTimer();

	}

	private boolean checkInternetConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The null check comes first, so the later calls never run on a missing network.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Opens the downloaded ad's click link only while a downloaded top image is shown, and
	 * defaultUrl otherwise.
	 */
	public void topAdsClick(View view) {
		Intent viewIntent;
		if (!isDTopTarget) {
			viewIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(defaultUrl));
			startActivity(viewIntent);
		} else {
			viewIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(Ads.topadsClickUrl));
			startActivity(viewIntent);
		}

	}

	public void BottomAdsClick(View view) {
		Intent viewIntent;
		if (!isDBottomTarget) {
			viewIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(defaultUrl));
			startActivity(viewIntent);
		} else {
			viewIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(Ads.bottomAdsClickUrl));
			startActivity(viewIntent);
		}

	}

	/**
	 * Fires immediately, then every 15000 ms until onDestroy. The TimerTask runs off the UI thread.
	 */
	public void runNewTimer() {
		// Each call replaces myTimer with a new Timer, and onDestroy cancels whichever one myTimer
		// holds at that point.
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				MainProcessing();

			}
		}, 0, 15000);
	}

	/**
	 * Each tick starts a short-lived thread whose only work is to post doUpdateAds.
	 */
	private void MainProcessing() {
		// run a thread that posts the ad refresh to the UI thread
		Thread thread = new Thread(null, doBackGroundProcessing,
				"Background");
		thread.start();
	}

	private Runnable doBackGroundProcessing = new Runnable() {
		public void run() {
			backgroundThreadProcessing();
		}
	};

	private void backgroundThreadProcessing() {
		// Views can only be changed on the UI thread, so the update is posted there instead of run
		// here.
		handler.post(doUpdateAds);
	}

	private Runnable doUpdateAds = new Runnable() {

		public void run() {
			// Repeats the loadFirstRunAds logic every 15 s so newly downloaded images appear,
			// keeping the target flags in step with what is shown.
			if (Ads.topImage != null) {
				imgAdsTop.setImageBitmap(Ads.topImage);
				isDTopTarget = true;
			} else {
				imgAdsTop.setImageResource(R.drawable.addimagetop);
				isDTopTarget = false;
			}

			if (Ads.bottomImage != null) {
				isDBottomTarget = true;
				imgAdsBottom.setImageBitmap(Ads.bottomImage);
			} else {
				imgAdsBottom.setImageResource(R.drawable.addimagebottom);
				isDBottomTarget = false;
			}
		}
	};

}
