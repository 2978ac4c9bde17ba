/*
 * Runs the game screen: it loads the play layout, finds the level and time views, two ad banners
 * and the Pause/Back/Continue and Options buttons, and shares state with other classes through
 * public static flags and LevelScore's static fields. Banners are filled from Ads' static bitmaps
 * once in onCreate via loadAds, then refreshed every 30 seconds by a Timer whose tick starts a
 * thread that posts the refresh to the UI thread. Leaving through the Options dialog's main-menu
 * button or the confirmed back key stores the level and time through Dbhandler, closes it and
 * finishes; onDestroy cancels the timer.
 */
package ixnoza.Cosmosbrainteasers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class Play extends Activity {

    /**
     * Set by the buttons below: isPause while paused, isPrev when Back is pressed, isNew when the
     * dialog starts a new game; this class only ever sets isPrev and isNew to true.
     */
    public static boolean isPrev = false;
    public static boolean isPause = false;
    public static boolean isNew = false;
    public static boolean isCont = false;
    public static Toast tstmag = null;
    public static Button back;
    public static TextView Time;
    public static TextView Level;
    public static AlertDialog.Builder altDialog;
    public Button cont;
    public Button pause;
    public Button option;
    public Button diaContinue;
    public Button NewGame;
    public Button Continue;
    BabesView babes;
    Timer myTimer;
    ImageView imgAdsTop;
    ImageView imgAdsBottom;
    Dbhandler db;
    WebView mwebView;
    private String UserAgent;
    /**
     * Built with the activity on the main thread, so runnables posted to it run on the UI thread,
     * where doUpdateAds must change the ad views.
     */
    private Handler handler = new Handler();
    String defaultUrl = Defaultdata.defaultUrl;
    /**
     * Whether each banner shows a downloaded image; the click handlers use them to choose between
     * the ad's own URL and defaultUrl.
     */
    boolean isDTopTarget = false;
    boolean isDBottomTarget = false;
    private Runnable doBackGroundProcessing = new Runnable() {
        public void run() {
            backgroundThreadProcessing();
        }

    };

    /**
     * Same banner logic as loadAds but without starting a timer; a null bitmap falls back to the
     * bundled placeholder drawable.
     */
    private Runnable doUpdateAds = new Runnable() {
        public void run() {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen, portrait, keep the screen on

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // This instance is the one whose timer the Pause button stops.
        babes = new BabesView(this);

        setContentView(R.layout.play);
        imgAdsTop = (ImageView) findViewById(R.id.imgviewTop1);
        imgAdsBottom = (ImageView) findViewById(R.id.imgviewBottom1);
        back = (Button) findViewById(R.id.back);
        option = (Button) findViewById(R.id.option1);
        Time = (TextView) findViewById(R.id.Time);
        Level = (TextView) findViewById(R.id.Level);
        mwebView = (WebView) findViewById(R.id.webView1);
        // The WebView is read only for the device's user-agent string, which is stored in the
        // static Ads.AppUserAgent.
        UserAgent = mwebView.getSettings().getUserAgentString();

        Ads.AppUserAgent = UserAgent;
        db = new Dbhandler(this);

        // Must run after the ImageViews are found, since it sets their images and creates the
        // refresh timer that onDestroy cancels.
        loadAds();
        option.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // A new dialog and new button references are made on each Options click; the
                // listeners below close over this dialog.
                final Dialog dialog = new Dialog(Play.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.mydialog);
                dialog.setCancelable(true);
                NewGame = (Button) dialog.findViewById(R.id.NewGame);
                NewGame.getBackground().setAlpha(200);
                diaContinue = (Button) dialog.findViewById(R.id.Continue);
                diaContinue.getBackground().setAlpha(200);
                Button mainmenu = (Button) dialog.findViewById(R.id.mainmenu);
                mainmenu.getBackground().setAlpha(200);
                dialog.show();
                mainmenu.setOnClickListener(new OnClickListener() {

                    public void onClick(View vv) {
                        // Level 10 or higher also triggers Update_FinalScore; in every case the
                        // level and time are then stored with insert_TempScore and the database is
                        // closed before the activity finishes.
                        if (LevelScore.LEVEL >= 10) {
                            db.Update_FinalScore();
                        }
                        db.insert_TempScore(LevelScore.LEVEL, LevelScore.HOUR, LevelScore.MINUTE, LevelScore.SECOND);
                        db.close();
                        dialog.dismiss();
                        finish();
                    }
                });
                diaContinue.setOnClickListener(new OnClickListener() {

                    public void onClick(View vv) {
                        dialog.dismiss();
                    }
                });
                NewGame.setOnClickListener(new OnClickListener() {

                    public void onClick(View arg0) {
                        dialog.dismiss();
                        // Raises isNew and the static BabesView.isTouch flag; a button labelled
                        // Back is relabelled Pause so the cycle below starts over.
                        isNew = true;
                        BabesView.isTouch = true;
                        if (back.getText().equals("Back")) {
                            back.setText("Pause");
                        }
                    }
                });
            }
        });

        back.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // The label is the state: Pause goes to Continue, disables Options and stops
                // babes' timer; Continue goes back to Pause and enables Options; Back only sets
                // isPrev and keeps its label. Matching is by exact label text.
                if (back.getText().equals("Pause")) {
                    back.setText("Continue");
                    option.setClickable(false);
                    isPause = true;
                    babes.stopTimer();
                } else if (back.getText().equals("Back")) {
                    option.setClickable(true);
                    isPause = false;
                    isPrev = true;
                } else if (back.getText().equals("Continue")) {
                    back.setText("Pause");
                    isPause = false;
                    option.setClickable(true);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        boolean flag = true;

        // Only the first event of a held back key opens the dialog, so holding it does not stack
        // dialogs; returning true consumes the key so default handling does not close the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

            alertbox.setMessage("Do you want to go main menu? ");

            alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    // Same save sequence as the dialog's main-menu button: final score at level 10
                    // or higher, then level and time, then close.
                    if (LevelScore.LEVEL >= 10) {
                        db.Update_FinalScore();
                    }
                    db.insert_TempScore(LevelScore.LEVEL, LevelScore.HOUR, LevelScore.MINUTE, LevelScore.SECOND);
                    db.close();
                    exit();
                }
            });

            alertbox.setNeutralButton("No", new DialogInterface.OnClickListener() {


                // Empty on purpose: the button just dismisses the dialog and the game stays as it
                // was.
                public void onClick(DialogInterface arg0, int arg1) {
                }
            });

            alertbox.show();

        } else {
            flag = super.onKeyDown(keyCode, event);
        }


        return flag;
    }

    @Override
    protected void onDestroy() {
        // myTimer is always set because onCreate calls loadAds; cancelling stops further 30-second
        // ticks.
        myTimer.cancel();
        super.onDestroy();
    }

    private void exit() {
        this.finish();

    }

    public void loadAds() {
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

    public void topAdsClick(View view) {

        // With no downloaded banner the tap opens defaultUrl, otherwise the ad's own click URL,
        // both through an ACTION_VIEW intent.
        if (isDTopTarget == false) {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(defaultUrl));
            startActivity(viewIntent);
        } else {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(Ads.topadsClickUrl));
            startActivity(viewIntent);
        }
    }

    public void BottomAdsClick(View view) {
        // Mirrors topAdsClick for the bottom banner and Ads.bottomAdsClickUrl.
        if (isDBottomTarget == false) {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(defaultUrl));
            startActivity(viewIntent);
        } else {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(Ads.bottomAdsClickUrl));
            startActivity(viewIntent);
        }
    }

    /**
     * Fires at once, then every 30000 ms until onDestroy, on the timer's own thread; views may
     * only be changed on the UI thread, hence the hand-off below.
     */
    public void runNewTimer() {
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                MainProcessing();

            }
        }, 0, 30000);
    }

    /**
     * Each tick starts a new short-lived thread named Background whose only job is to post
     * doUpdateAds through handler.
     */
    private void MainProcessing() {
        // Fork thread for "background processing."
        Thread thread = new Thread(null, doBackGroundProcessing, "Background");
        thread.start();

    }

    private void backgroundThreadProcessing() {
        // Refresh the ads on the UI thread
        handler.post(doUpdateAds);
    }

}
