/*
 * Draws the puzzle board onto a canvas and overlays marker bitmaps on chosen cells. set fixes the
 * board rectangle. draw paints the background, lays a Base.ROW by Base.COL grid of cyan lines over
 * it and records the cell size. The two fill methods place bitmaps using that cell size, so draw
 * must run before them. FillFlower reads Base.MATRIX, while FillCorrectIncorrect reads Base.store
 * and writes results into Base.tempMatrix.
 */
package ixnoza.Cosmosbrainteasers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Box {
	int xMin;
	int xMax;
	int yMin = 50;
	int yMax;
	int CellH = 0;
	int CellW = 0;
	public static boolean isInCorrect = false;
	public static boolean FlowerIsDrawing = false;
	private boolean flag = false;
	private Paint paint = new Paint();
	private Paint paintLine;
	private Rect bounds;

	public Box(int color) {
		paint.setColor(color);
		bounds = new Rect();
		paintLine = new Paint();
		paintLine.setColor(Color.CYAN);
	}

	/**
	 * The third and fourth arguments are used as the right and bottom edges, because Rect.set
	 * takes left, top, right and bottom.
	 */
	public void set(int x, int y, int width, int height) {
		if (!flag)
			flag = true;
		xMin = x;
		xMax = width;
		yMin = y;
		yMax = height;
		bounds.set(xMin, yMin, xMax, yMax);
		// leave a small margin for the grid lines
		xMax = xMax - 5;
		yMax = yMax - 5;

	}

	public void draw(Canvas canvas) {

		canvas.drawRect(bounds, paint);
		int lineY = 1;
		int top = 4;
		int lineX = 1;
		int left = 1;
		// Integer division drops any remainder; with yMax 495 and ROW 5, CellH is 99.
		CellH = yMax / Base.ROW;
		CellW = xMax / Base.COL;

		// COL + 1 vertical lines, starting at x = 1, give both outer borders and every inner
		// divider.
		for (int i = 0; i <= Base.COL; i++) {
			canvas.drawLine(lineX, top, lineX, yMax, paintLine);
			lineX = lineX + CellW;
		}
		for (int j = 0; j <= Base.ROW; j++) {
			// The top border is drawn at y = 3 rather than 1. Later lines fall at 1 + CellH·j, so
			// with CellH 99 they land at 100, 199 and so on.
			if (j == 0) {
				lineY = 3;
				canvas.drawLine(left, lineY, xMax, lineY, paintLine);
				lineY = 1;
				lineY = lineY + CellH;
			} else {
				canvas.drawLine(left, lineY, xMax, lineY, paintLine);
				lineY = lineY + CellH;
			}
		}

	}

	public void FillFlower(Bitmap bitmap, Canvas canvas) {
		Paint pt = new Paint();

		for (int i = 0; i < Base.ROW; i++) {
			for (int j = 0; j < Base.COL; j++) {
				System.out.println("Row:" + (i + 1) + "Col" + (j + 1) + "Val:"
						+ Base.MATRIX[i][j]);
				// A value of 1 marks a flower cell; the bitmap sits 6 px inside the cell corner,
				// so with CellW 80 and j = 2 it is drawn at x = 166.
				if (Base.MATRIX[i][j] == 1) {
					canvas.drawBitmap(bitmap, (CellW * j) + 6,
							(CellH * i) + 6, pt);
					FlowerIsDrawing = true;
				}
			}

		}
	}

	public void FillCorrectIncorrect(Bitmap bitmapCorrect,
			Bitmap bitmapInCorrect, Canvas canvas, int countcorrect,
			int countincorrect) {
		
		
		Paint pt = new Paint();


		for (int i = 0; i < Base.ROW; i++) {
			for (int j = 0; j < Base.COL; j++) {

				// Cells are scanned row by row, and each counter caps how many marks are drawn.
				// With countcorrect 2, only the first two cells holding 1 get the correct bitmap
				// and a 1 in tempMatrix.
				if (Base.store[i][j] == 1 && countcorrect > 0) {

					System.out.println("Count of correct selection:"
							+ countcorrect);
					canvas.drawBitmap(bitmapCorrect, (CellW * j) + 15,
							(CellH * i) + 15, pt);
					Base.tempMatrix[i][j] = 1;
					countcorrect--;

				}
				if (Base.store[i][j] == 99 && countincorrect > 0) {

					System.out.println("Count of incorrect selection:"
							+ countincorrect);
					canvas.drawBitmap(bitmapInCorrect, (CellW * j) + 15,
							(CellH * i) + 15, pt);
					// Drawing an incorrect mark also relabels Play's back button and records 999
					// for that cell in tempMatrix.
					Play.back.setText("Back");
					Base.tempMatrix[i][j] = 999;
					countincorrect--;
					Play.back.refreshDrawableState();
				}

			}
		}
	}
}
