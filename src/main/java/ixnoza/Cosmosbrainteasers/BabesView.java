/*
 * A 5×5 board drawn as a square that ticks once a second from onAttachedToWindow until
 * onDetachedFromWindow. Each tick first applies a new game or replay that Play's static flags
 * request. Otherwise it advances the clock and the show countdown. It then refreshes Play's labels
 * and redraws. onDraw shows flowers while showLeft is above zero and pick marks after that, and
 * onTouchEvent writes picks into Base.store. All game state lives in statics of Base, LevelScore,
 * Play and Box, so the view itself holds only the countdown and the tick time.
 */
package ixnoza.Cosmosbrainteasers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game board in play.xml. It shows the level's flowers for SHOW_SECONDS, then hides them and
 * takes one pick a cell, and runs the game clock once a second while it is on screen and not
 * paused. Play's buttons reach it through the static flags that it reads on each tick.
 */
public class BabesView extends View {
	/** Picks are taken; false after a wrong pick until the level is played again. */
	public static boolean isTouch = true;
	static final int SHOW_SECONDS = 3;
	Box box = new Box(Color.rgb(0x20, 0x30, 0x60));
	private Base objBase = new Base();
	private Bitmap flower = BitmapFactory.decodeResource(getResources(), R.drawable.flower);
	private Bitmap correct = BitmapFactory.decodeResource(getResources(), R.drawable.correct);
	private Bitmap incorrect = BitmapFactory.decodeResource(getResources(), R.drawable.incorrect);
	private int showLeft;
	/** When the next tick is due: whole seconds from the start, so the clock does not drift. */
	private long next;

	private Runnable tick = new Runnable() {
		public void run() {
			// A new game or a replay replaces that second's advance, so the clock stays put on
			// that tick.
			if (Play.isNew) {
				Play.isNew = false;
				objBase.setLevelValue(1);
				showLevel();
			} else if (Play.isPrev) {
				// the same flowers again, picks cleared
				Play.isPrev = false;
				Base.store = new int[Base.ROW][Base.COL];
				Base.tempMatrix = new int[Base.ROW][Base.COL];
				showLevel();
			} else if (!Play.isPause) {
				if (showLeft > 0) {
					showLeft--;
				}
				// Carries upward: 00:00:59 becomes 00:01:00 and 12:59:59 becomes 13:00:00; the
				// hour has no limit.
				if (++LevelScore.SECOND == 60) {
					LevelScore.SECOND = 0;
					if (++LevelScore.MINUTE == 60) {
						LevelScore.MINUTE = 0;
						LevelScore.HOUR++;
					}
				}
			}
			showLabels();
			invalidate();
			getHandler().postAtTime(this, next += 1000);
		}
	};

	public BabesView(Context context) {
		super(context);
	}

	public BabesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Stops the clock and the picks of the board on screen, whichever instance it is called on:
	 * both run only while Play.isPause is false.
	 */
	public void stopTimer() {
		Play.isPause = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		showLevel();
		// uptimeMillis is the clock that postAtTime uses, so the first tick comes one second after
		// the board appears.
		next = SystemClock.uptimeMillis() + 1000;
		getHandler().postAtTime(tick, next);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Without this the tick would keep reposting itself after the view has left its window.
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}

	private void showLevel() {
		// Used for attach, the next level, a new game and a replay, so every way into a level
		// reopens picks, clears the wrong mark and unpauses.
		showLeft = SHOW_SECONDS;
		isTouch = true;
		Box.isInCorrect = false;
		Play.isPause = false;
		Play.back.setText("Pause");
		showLabels();
	}

	private void showLabels() {
		Play.Time.setText(LevelScore.drawLevelScore());
		Play.Level.setText("Level " + LevelScore.LEVEL);
	}

	private static int count(int[][] cells, int value) {
		int n = 0;
		for (int[] row : cells) {
			for (int cell : row) {
				if (cell == value) {
					n++;
				}
			}
		}
		return n;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The grid fills a square on the smaller side, so on a tall view the space below it holds
		// no cells and taps there are dropped.
		int side = Math.min(getWidth(), getHeight());
		box.set(0, 0, side, side);
		box.draw(canvas);
		if (showLeft > 0) {
			box.FillFlower(flower, canvas);
		} else {
			box.FillCorrectIncorrect(correct, incorrect, canvas, count(Base.store, 1),
					count(Base.store, 99));
		}
	}

	/** Maps a tap to a cell through the cell sizes of the last draw. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true even for ignored events keeps this view the target of the rest of the
		// gesture.
		if (event.getAction() != MotionEvent.ACTION_DOWN || showLeft > 0 || !isTouch
				|| Play.isPause) {
			return true;
		}
		// Example: with 60-pixel cells, a tap at x = 130, y = 250 gives row 4, column 2.
		int i = (int) event.getY() / box.CellH;
		int j = (int) event.getX() / box.CellW;
		// Picked cells are skipped, so a second tap on a found flower neither scores nor changes
		// the mark.
		if (i >= Base.ROW || j >= Base.COL || Base.store[i][j] != 0) {
			return true;
		}
		if (Base.MATRIX[i][j] == 1) {
			Base.store[i][j] = 1;
			LevelScore.SCORE++;
			// When the right picks match MATRIX's flowers, setLevelValue builds a board with one
			// more flower and showLevel shows it for SHOW_SECONDS.
			if (count(Base.store, 1) == count(Base.MATRIX, 1)) {
				objBase.setLevelValue(LevelScore.LEVEL + 1);
				showLevel();
			}
		} else {
			Base.store[i][j] = 99;
			Box.isInCorrect = true;
			// Only showLevel sets this back to true, through a replay, a new game or a new attach.
			isTouch = false;
		}
		invalidate();
		return true;
	}
}
