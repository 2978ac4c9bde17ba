package ixnoza.Cosmosbrainteasers;

/**
 * Level and elapsed time as shared static state; HOUR, MINUTE and SECOND are only zero-padded
 * here, never range-checked.
 */
public class LevelScore {
    public static int LEVEL = 1;
    public static int SCORE = 0;
    public static int HOUR = 0;
    public static int MINUTE = 0;
    public static int SECOND = 0;

    // ========================== Level and Score ================================

    public static String drawLevelScore() {


        String k, l, m;
        // Pads each part to two digits, e.g. HOUR 1, MINUTE 5, SECOND 42 gives "01:05:42"; values
        // of 100 or more print in full.
        if (SECOND <= 9 || SECOND == 0) {
            k = "0" + SECOND;
        } else {
            k = "" + SECOND;
        }


        if (MINUTE <= 9 || MINUTE == 0) {
            l = "0" + MINUTE;

        } else {
            l = "" + MINUTE;
        }

        if (HOUR <= 9 || HOUR == 0) {
            m = "0" + HOUR;
        } else {
            m = "" + HOUR;
        }

        return m + ":" + l + ":" + k;

    }


    /**
     * Resets level and clock only; SCORE keeps its value.
     */
    public void gotoLevelOne() {
        LevelScore.LEVEL = 1;
        LevelScore.HOUR = 0;
        LevelScore.MINUTE = 0;
        LevelScore.SECOND = 0;
    }


    public void gotoLevel(int currLevel, int h, int m, int s) {
        LevelScore.LEVEL = currLevel;
        LevelScore.HOUR = h;
        LevelScore.MINUTE = m;
        LevelScore.SECOND = s;

    }

}
