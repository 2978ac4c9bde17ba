/*
 * Builds each level's random board and resets score and clock when a game starts, while BabesView
 * and Box read and write the arrays directly. Every call replaces all three arrays, so code
 * holding an old array keeps the previous level.
 */
package ixnoza.Cosmosbrainteasers;

import java.util.Random;

/**
 * The board's cells, shared as static state: MATRIX holds 1 where a flower is, store the picks (1
 * right, 99 wrong) and tempMatrix the marks that Box has drawn.
 */
public class Base {
	public static final int ROW = 5;
	public static final int COL = 5;
	public static int[][] MATRIX = new int[ROW][COL];
	public static int[][] store = new int[ROW][COL];
	public static int[][] tempMatrix = new int[ROW][COL];
	private static Random random = new Random();

	/**
	 * Places two more flowers than the level number, at random, never on every cell. Level 1 is a
	 * new game, so the clock and the score start at 0.
	 */
	public void setLevelValue(int level) {
		if (level == 1) {
			new LevelScore().gotoLevelOne();
			LevelScore.SCORE = 0;
		}
		LevelScore.LEVEL = level;
		MATRIX = new int[ROW][COL];
		store = new int[ROW][COL];
		tempMatrix = new int[ROW][COL];
		// Capped at 24, so level 40 gets 24 flowers, and the loop below always finds a free cell;
		// a level of -2 or less places none.
		int flowers = Math.min(level + 2, ROW * COL - 1);
		while (flowers > 0) {
			int cell = random.nextInt(ROW * COL);
			// A taken cell is simply drawn again; cell 17 maps to row 3, column 2.
			if (MATRIX[cell / COL][cell % COL] == 0) {
				MATRIX[cell / COL][cell % COL] = 1;
				flowers--;
			}
		}
	}
}
