/*
 * Holds the current level and elapsed time in static fields shared by every caller, formats the
 * time as an HH:MM:SS string, and resets or sets those fields through two instance methods.
 */
package ixnoza.Cosmosbrainteasers;

public class LevelScore {
    public static int LEVEL = 1;
    public static int SCORE = 0;
    public static int HOUR = 0;
    public static int MINUTE = 0;
    public static int SECOND = 0;

    // ========================== Level and Score ================================

    public static String drawLevelScore() {


        String seconds, minutes, hours;
        // Values 0 to 9 get a leading zero, so 7 h 5 min 42 s formats as 07:05:42; values of 100
        // or more are not trimmed.
        if (SECOND <= 9) {
            seconds = "0" + SECOND;
        } else {
            seconds = "" + SECOND;
        }


        if (MINUTE <= 9) {
            minutes = "0" + MINUTE;

        } else {
            minutes = "" + MINUTE;
        }

        if (HOUR <= 9) {
            hours = "0" + HOUR;
        } else {
            hours = "" + HOUR;
        }

        return hours + ":" + minutes + ":" + seconds;

    }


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
