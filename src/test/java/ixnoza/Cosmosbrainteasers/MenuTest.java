/*
 * Robolectric tests of the splash screen, the main menu and the screens it opens, the resume
 * dialog and the save on the back key. A click does not launch its screen; the tests read the
 * intent Robolectric recorded and build that activity from it. Score rows go to the app's MyScore
 * database, and the row counts assume it starts empty in each test. GameTest also uses the rows
 * and backKey helpers.
 */
package ixnoza.Cosmosbrainteasers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    CosmosBrainTeasersActivity menu;

    @Before
    public void newMenu() {
        // Statics outlive a test, so the level, the clock and the Score fields shown by the Score
        // screen are reset first.
        new Base().setLevelValue(1);
        Score.level = 0;
        Score.Score = 0;
        menu = Robolectric.buildActivity(CosmosBrainTeasersActivity.class).setup().get();
    }

    static int rows(String table) {
        // Opens the app's database by the same name, so the count is of what the app wrote; table
        // is always a fixed name from the tests.
        Cursor c = RuntimeEnvironment.getApplication().openOrCreateDatabase("MyScore", 0, null)
                .rawQuery("select * from " + table, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** Presses the back key and answers the confirm box with the given button. */
    static void backKey(Activity activity, int button) {
        // onKeyDown must consume the key and show the confirm box. Idling afterwards runs any work
        // the button click posted.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent click(int id) {
        menu.findViewById(id).performClick();
        // Idling runs posted work first. The result is null when the click showed a dialog or
        // started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    /** The README's start command: it prints what the menu shows. */
    @Test
    public void splashFillsTheBarThenOpensTheMenu() throws Exception {
        ActivityController<Splash> started = Robolectric.buildActivity(Splash.class).setup();
        // The test waits in real time and then idles the looper to run what Splash posted
        // meanwhile.
        Thread.sleep(500);
        started.recreate(); // as on a rotation: the count goes on and the menu opens once
        Splash splash = started.get();
        ProgressBar bar = splash.findViewById(R.id.progressBar);
        Intent next = null;
        // Polls every 50 ms for up to 200 rounds, about 10 s, until Splash starts the menu.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(100, bar.getProgress());
        assertEquals(CosmosBrainTeasersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A further wait must start nothing more: even across the recreate, the menu is started
        // only once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Builds the menu from the intent Splash sent and prints its five button labels.
        menu = Robolectric.buildActivity(CosmosBrainTeasersActivity.class, next).setup().get();
        StringBuilder shown = new StringBuilder("Main menu:");
        for (int id : new int[] {R.id.Play, R.id.Score, R.id.More, R.id.About, R.id.Help}) {
            shown.append(" [").append(((Button) menu.findViewById(id)).getText()).append(']');
        }
        System.out.println(shown);
    }

    @Test
    public void playWithNothingSavedStartsAtLevelOne() {
        // A stale level checks that Play, with nothing saved, resets to level 1 with the clock at
        // zero.
        LevelScore.LEVEL = 7;
        Intent next = click(R.id.Play);
        assertEquals(Play.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, LevelScore.LEVEL);
        assertEquals("00:00:00", LevelScore.drawLevelScore());
    }

    @Test
    public void playWithASavedGameOffersResume() {
        // Two saved rows: Resume must use the later one, (4, 0, 2, 5), giving level 4 at 00:02:05.
        menu.db.insert_TempScore(3, 0, 1, 2);
        menu.db.insert_TempScore(4, 0, 2, 5);
        // With a saved game, Play shows a dialog instead of starting a screen.
        assertNull(click(R.id.Play));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.Resume).performClick();
        assertEquals(Play.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, LevelScore.LEVEL);
        assertEquals("00:02:05", LevelScore.drawLevelScore());

        click(R.id.Play);
        // NewGame ignores the saved rows and starts at level 1 with the clock at zero.
        ShadowDialog.getLatestDialog().findViewById(R.id.NewGame).performClick();
        assertEquals(Play.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, LevelScore.LEVEL);
        assertEquals("00:00:00", LevelScore.drawLevelScore());

        click(R.id.Play);
        dialog = ShadowDialog.getLatestDialog();
        // mainmenu only closes the dialog and starts nothing.
        dialog.findViewById(R.id.mainmenu).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void scoreShowsTheSavedFinalScore() {
        // With no FinalScore row, the screen shows the zero values that newMenu set.
        Score score = Robolectric.buildActivity(Score.class, click(R.id.Score)).setup().get();
        assertEquals("ID :0", ((TextView) score.findViewById(R.id.Id)).getText().toString());
        assertEquals("Score :0", ((TextView) score.findViewById(R.id.score)).getText().toString());

        // The row (12, 0, 3, 4, 40) is shown as ID 12 and score 40.
        menu.db.insert_FinalScore(12, 0, 3, 4, 40);
        score = Robolectric.buildActivity(Score.class, click(R.id.Score)).setup().get();
        assertEquals("ID :12", ((TextView) score.findViewById(R.id.Id)).getText().toString());
        assertEquals("Score :40", ((TextView) score.findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void aboutAndHelpShowTheirTexts() {
        About about = Robolectric.buildActivity(About.class, click(R.id.About)).setup().get();
        assertEquals(about.getString(R.string.about_text),
                ((TextView) about.findViewById(R.id.about_content)).getText().toString());
        Help help = Robolectric.buildActivity(Help.class, click(R.id.Help)).setup().get();
        assertEquals(help.getString(R.string.help_text),
                ((TextView) help.findViewById(R.id.help_content)).getText().toString());
    }

    @Test
    public void moreOpensThePortal() {
        // More asks the system to view the default URL.
        Intent next = click(R.id.More);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Defaultdata.defaultUrl, next.getDataString());
    }

    /**
     * With no banner held, the placeholders show and a click opens defaultUrl; the refresh
     * timers of the menu and the game end with their screens.
     */
    @Test
    public void bannerClickOpensTheDefaultUrl() {
        // With Ads holding no banner, the placeholder is shown and a click on it opens the same
        // default URL.
        assertTrue(menu.findViewById(R.id.imgAdsTop).isShown());
        Intent next = click(R.id.imgAdsTop);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Defaultdata.defaultUrl, next.getDataString());

        ActivityController<CosmosBrainTeasersActivity> shown =
                Robolectric.buildActivity(CosmosBrainTeasersActivity.class).setup();
        ActivityController<Play> game = Robolectric.buildActivity(Play.class).setup();
        // The timers are taken before their screens end, and recreate destroys the first menu
        // instance. A cancelled java.util.Timer throws IllegalStateException when scheduled, so
        // each throw shows that the timer was cancelled.
        Timer[] timers = {shown.get().myTimer, game.get().myTimer};
        shown.recreate();
        game.destroy();
        for (Timer timer : timers) {
            assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 0));
        }
    }

    @Test
    public void backKeyAsksThenSavesAndCloses() {
        // The neutral button keeps the menu open.
        backKey(menu, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(menu.isFinishing());

        // Each positive answer adds a TempScore row. Level 9 writes no FinalScore row, while level
        // 10 writes one.
        LevelScore.LEVEL = 9;
        backKey(menu, AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
        assertEquals(1, rows("TempScore"));
        assertEquals(0, rows("FinalScore"));

        LevelScore.LEVEL = 10;
        backKey(menu, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, rows("TempScore"));
        assertEquals(1, rows("FinalScore"));

        // At level 11 the FinalScore table still has one row, and GetFinalScore then loads 11 into
        // Score.level, so that row now holds the latest level.
        LevelScore.LEVEL = 11;
        backKey(menu, AlertDialog.BUTTON_POSITIVE);
        menu.db.GetFinalScore();
        assertEquals(1, rows("FinalScore"));
        assertEquals(11, Score.level);
    }
}
