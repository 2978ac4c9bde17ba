/*
 * Holds static portal settings; both links are built once at class load from cid, so later changes
 * to cid leave them unchanged.
 */
package ixnoza.Cosmosbrainteasers;

public class Defaultdata {

	public static int cid = 10006;

	public static String pid_game = "YOUR_APP_ID";
	public static String score_row = "10";

	public static String RateUrl = "http://www.gamesportal.example/wap/index.aspx?Cid="
			+ cid + "&Appid=" + pid_game;

	public static String defaultUrl = "http://www.gamesportal.example/wap/index.aspx?Cid="
			+ cid;
}
