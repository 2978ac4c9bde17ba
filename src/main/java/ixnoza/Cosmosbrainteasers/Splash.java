package ixnoza.Cosmosbrainteasers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

public class Splash extends Activity {
    /**
     * Static, so the count carries over if Splash is created again; progressStatus starts at 0 on
     * each instance.
     */
    private static int progress = 0;
    private ProgressBar progressBar;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    /** Set when this splash is destroyed, e.g. on rotation, so that only its successor counts on. */
    private volatile boolean destroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The old drawable's bounds are copied to the replacement so it draws at the same size.
        Rect bounds = progressBar.getProgressDrawable().getBounds();
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress));

        progressBar.getProgressDrawable().setBounds(bounds);

        // Counts to 100 in 50 ms steps, about 5 seconds from zero, posting each value to the UI
        // thread.
        new Thread(new Runnable() {
            public void run() {
                while (progressStatus < 100 && !destroyed) {
                    progressStatus = doSomeWork();
                    // Update the progress bar
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progressStatus);
                        }
                    });
                }
                // progress complete, open the main menu
                if (progressStatus >= 100) {

                    // Starting the menu and finishing run on the UI thread, unless this splash is
                    // destroyed by then; its successor opens the menu.
                    handler.post(new Runnable() {

                        public void run() {
                            if (destroyed) {
                                return;
                            }
                            Intent start = new Intent(Splash.this, CosmosBrainTeasersActivity.class);
                            startActivity(start);
                            progressBar.setVisibility(View.INVISIBLE);
                            finish();
                        }

                    });
                }


            }

            private int doSomeWork() {
                try {
// ---simulate doing some work---
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                }
                // An interrupted sleep is ignored; the count still advances.
                return ++progress;
            }
        }).start();


    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

}
