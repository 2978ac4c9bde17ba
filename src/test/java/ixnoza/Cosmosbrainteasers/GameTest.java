/*
 * Robolectric tests that drive Play and its BabesView. Each test starts a fresh level 1 and
 * advances the paused main looper by simulated seconds so that the board's ticks fire. The tests
 * then draw the board into a bitmap to check pixel colours and tap cell centres through
 * dispatchTouchEvent. Because all game state is static and shared with the views, the tests set
 * and read Base, LevelScore and Box fields directly.
 */
package ixnoza.Cosmosbrainteasers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    Play play;
    BabesView board;
    Bitmap screen;
    long start;
    int elapsed;

    @Before
    public void newGame() {
        // Statics outlive a test, so a flag left set would make the first tick start a new game or
        // a replay; level 1 gives a known fresh board.
        Play.isNew = Play.isPrev = false;
        new Base().setLevelValue(1);
        play = Robolectric.buildActivity(Play.class).setup().get();
        board = play.findViewById(R.id.babesView1);
        // Uptime only moves when the looper is idled for a duration, so this is the attach time,
        // one second before the first tick.
        start = SystemClock.uptimeMillis();
        screen = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        draw();
    }

    void draw() {
        board.draw(new Canvas(screen));
    }

    /** Idles to half a second past the n-th next tick, so that no tick is due at the end. */
    void seconds(int n) {
        elapsed += n;
        // Measured from start, not from now, so calls add up without drift. Example: seconds(3)
        // then seconds(1) target start + 4500 ms, so the ticks at 1 to 4 s have run and the one at
        // 5 s has not.
        shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofMillis(start + elapsed * 1000L + 500 - SystemClock.uptimeMillis()));
        draw();
    }

    /** The first cell, row by row, whose MATRIX value is the one given. */
    static int[] cell(int value) {
        for (int i = 0; i < Base.ROW; i++) {
            for (int j = 0; j < Base.COL; j++) {
                if (Base.MATRIX[i][j] == value) {
                    return new int[] {i, j};
                }
            }
        }
        throw new AssertionError("no cell holds " + value);
    }

    int tap(int[] cell) {
        // Aims at the middle of the cell, using the cell sizes of the last draw just as
        // onTouchEvent does.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                cell[1] * board.box.CellW + board.box.CellW / 2f,
                cell[0] * board.box.CellH + board.box.CellH / 2f, 0));
        draw();
        // The recorded pick: 0 when the tap was ignored, 1 for a right pick, 99 for a wrong one.
        return Base.store[cell[0]][cell[1]];
    }

    /** The colour drawn a few pixels inside the mark of a cell (flowers at +6, marks at +15). */
    int pixel(int[] cell, int offset) {
        return screen.getPixel(cell[1] * board.box.CellW + offset + 4, cell[0] * board.box.CellH + offset + 4);
    }

    String text(int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    static int flowers() {
        int n = 0;
        for (int[] row : Base.MATRIX) {
            for (int c : row) {
                // Summing counts the flowers because MATRIX holds only 0s and 1s.
                n += c;
            }
        }
        return n;
    }

    @Test
    public void flowersShowThenPicksScoreAndClearTheLevel() {
        assertEquals("Level 1", text(R.id.Level));
        assertEquals("00:00:00", text(R.id.Time));
        // Level 1 has three flowers, so cell(0) always finds an empty cell.
        int[] flower = cell(1);
        int[] empty = cell(0);
        assertEquals(0xffff44cc, pixel(flower, 6));
        // During the show, taps are ignored.
        assertEquals(0, tap(flower));

        // Three ticks end the show and bring the clock to three seconds.
        seconds(BabesView.SHOW_SECONDS);
        assertEquals("00:00:03", text(R.id.Time));
        assertNotEquals(0xffff44cc, pixel(flower, 6));
        assertEquals(1, tap(flower));
        assertEquals(0xff22cc44, pixel(flower, 15));
        // A second tap on a found flower changes nothing and does not score again.
        assertEquals(1, tap(flower));
        assertEquals(1, LevelScore.SCORE);

        // Keeps level 1's array because clearing the level replaces Base.MATRIX. The loop re-taps
        // the found flower without effect, and the last right pick starts level 2 with 4 flowers
        // and a score of 3.
        int[][] levelOne = Base.MATRIX;
        for (int i = 0; i < Base.ROW; i++) {
            for (int j = 0; j < Base.COL; j++) {
                if (levelOne[i][j] == 1) {
                    tap(new int[] {i, j});
                }
            }
        }
        assertEquals("Level 2", text(R.id.Level));
        assertEquals(3, LevelScore.SCORE);
        assertEquals(4, flowers());

        // Level 2's show has to end before picks count again.
        seconds(BabesView.SHOW_SECONDS);
        empty = cell(0);
        assertEquals(99, tap(empty));
        assertTrue(Box.isInCorrect);
        assertEquals(0xffdd2222, pixel(empty, 15));
        assertEquals("Back", text(R.id.back));
        // After a wrong pick isTouch is false, so even a flower tap is ignored.
        assertEquals(0, tap(cell(1)));

        // One tick from 12:59:59 must carry through seconds and minutes into the hour.
        LevelScore.HOUR = 12;
        LevelScore.MINUTE = 59;
        LevelScore.SECOND = 59;
        seconds(1);
        assertEquals("13:00:00", text(R.id.Time));
    }

    /** Box fits its cells to the area that it is given, also a portrait one. */
    @Test
    public void boxFitsTheGridToAPortraitArea() {
        // With five rows over 500 pixels, y = 410 lies in row 4 only if rows are 100 high; rows as
        // high as they are wide would put row 4 at y 200 to 250.
        Base.MATRIX = new int[Base.ROW][Base.COL];
        Base.MATRIX[4][0] = 1;
        Bitmap tall = Bitmap.createBitmap(250, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tall);
        board.box.set(0, 0, 250, 500);
        board.box.draw(canvas);
        board.box.FillFlower(BitmapFactory.decodeResource(play.getResources(), R.drawable.flower), canvas);
        assertEquals(0xffff44cc, tall.getPixel(15, 410));
    }

    @Test
    public void pauseStopsClockAndPicksAndBackReplays() {
        seconds(BabesView.SHOW_SECONDS);
        // While paused, back reads Continue, two seconds leave the clock at 00:00:03, and taps are
        // ignored.
        play.findViewById(R.id.back).performClick();
        assertEquals("Continue", text(R.id.back));
        seconds(2);
        assertEquals("00:00:03", text(R.id.Time));
        assertEquals(0, tap(cell(1)));

        // Resuming lets the next tick advance the clock again.
        play.findViewById(R.id.back).performClick();
        assertEquals("Pause", text(R.id.back));
        seconds(1);
        assertEquals("00:00:04", text(R.id.Time));

        // A right pick, a wrong pick, then back: the next tick replays the same flowers with store
        // cleared and without advancing the clock, and the show runs again before picks count.
        int[][] flowers = Base.MATRIX;
        tap(cell(1));
        tap(cell(0));
        play.findViewById(R.id.back).performClick();
        seconds(1);
        assertEquals("Pause", text(R.id.back));
        assertArrayEquals(flowers, Base.MATRIX);
        assertArrayEquals(new int[Base.ROW][Base.COL], Base.store);
        assertEquals(0, tap(cell(1)));
        seconds(BabesView.SHOW_SECONDS);
        assertEquals(1, tap(cell(1)));
    }

    @Test
    public void optionsStartANewGameContinueOrSaveAndLeave() {
        seconds(BabesView.SHOW_SECONDS);
        // Jumps to level 3 and makes a wrong pick, so the new game has to undo both.
        new Base().setLevelValue(3);
        tap(cell(0));
        play.option.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.NewGame).performClick();
        assertEquals("Pause", text(R.id.back));
        // The new game is applied on the next tick, which resets the clock instead of advancing
        // it.
        seconds(1);
        assertEquals("Level 1", text(R.id.Level));
        assertEquals("00:00:00", text(R.id.Time));
        // Level 1 again has three flowers.
        assertEquals(3, flowers());
        assertArrayEquals(new int[Base.ROW][Base.COL], Base.store);

        play.option.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.Continue).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(play.isFinishing());

        // With LEVEL at 10, leaving through mainmenu finishes Play and writes one row to each
        // score table.
        LevelScore.LEVEL = 10;
        play.option.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mainmenu).performClick();
        assertTrue(play.isFinishing());
        assertEquals(1, MenuTest.rows("TempScore"));
        assertEquals(1, MenuTest.rows("FinalScore"));
    }

    @Test
    public void backKeyAsksThenSavesAndLeaves() {
        // The neutral button keeps the game open; the positive one, at level 1, writes only a
        // TempScore row and finishes.
        MenuTest.backKey(play, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(play.isFinishing());
        MenuTest.backKey(play, AlertDialog.BUTTON_POSITIVE);
        assertTrue(play.isFinishing());
        assertEquals(1, MenuTest.rows("TempScore"));
        assertEquals(0, MenuTest.rows("FinalScore"));
    }

    /** Base.setLevelValue: more flowers each level, never every cell; level 1 is a new game. */
    @Test
    public void levelsGrowButNeverFillTheBoard() {
        // Score carries over into level 2, and only level 1 resets it. Level 40 stops one cell
        // short of full. Level 1 also resets a clock set to 3 minutes.
        LevelScore.SCORE = 5;
        new Base().setLevelValue(2);
        assertEquals(4, flowers());
        assertEquals(5, LevelScore.SCORE);
        new Base().setLevelValue(40);
        assertEquals(Base.ROW * Base.COL - 1, flowers());
        LevelScore.MINUTE = 3;
        new Base().setLevelValue(1);
        assertEquals(3, flowers());
        assertEquals(0, LevelScore.SCORE);
        assertEquals("00:00:00", LevelScore.drawLevelScore());
    }
}
