/*
 * Keeps game progress in the SQLite database MyScore. TempScore holds a saved level and time, and
 * FinalScore adds a score. Methods open the shared db field on demand with openOrCreateDatabase,
 * and most close it again before returning. Reads take the row with the highest _id and push its
 * values into LevelScore, Base or Score statics. The update methods rewrite every row, or insert
 * one when the table is empty, and the constructor creates any missing table.
 */
package ixnoza.Cosmosbrainteasers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Dbhandler {
	private static final String DATABASE_NAME = "MyScore";
	private static final String Table_Name = "TempScore";
	private static final String Table_Name2 = "FinalScore";
	private static final int DATABASE_MODE = Context.MODE_WORLD_READABLE;
	private static final String CREATE_TABLE = "create table "
			+ Table_Name
			+ "(_id integer primary key autoincrement, Level integer not null, Hour integer not null, Minute integer not null, Second integer not null)";
	private static final String CREATE_TABLE2 = "create table "
			+ Table_Name2
			+ "(_id integer primary key autoincrement, Level integer not null, Hour integer not null, Minute integer not null, Second integer not null, Score integer not null)";
	/**
	 * Receives the restored level in GetRecordFromDb.
	 */
	Base objBase = new Base();
	String _id_key = "_id";
	String _level_key = "Level";
	String _score_Key = "Score";
	/**
	 * Column names in SQLite ignore case, so these lower-case keys match the Hour, Minute and
	 * Second columns in the inserts.
	 */
	String _hour_key = "hour";
	String _Minute_key = "minute";
	String _Second_key = "second";

	private SQLiteDatabase db = null;
	Context ctx;

	public Dbhandler(Context ctx) {
		this.ctx = ctx;
		try {
			// dbExists opens or creates the file, so it returns true whenever opening succeeds;
			// the else branch runs only if opening threw.
			if (dbExists()) {
				if (!isTableExists(Table_Name)) {
					// isTableExists closes db before returning, so this check reopens the handle
					// before creating the table.
					if (db == null || !db.isOpen()) {
						db = ctx.openOrCreateDatabase(DATABASE_NAME,
								DATABASE_MODE, null);
						db.execSQL(CREATE_TABLE);
					}

				}
				if (!isTableExists(Table_Name2)) {
					if (db == null || !db.isOpen()) {
						db = ctx.openOrCreateDatabase(DATABASE_NAME,
								DATABASE_MODE, null);
						db.execSQL(CREATE_TABLE2);
					}
				}

			} else {
				if (db == null || !db.isOpen()) {
					db = ctx.openOrCreateDatabase(DATABASE_NAME,
							DATABASE_MODE, null);
					db.execSQL(CREATE_TABLE);
					db.execSQL(CREATE_TABLE2);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public boolean dbExists() {
		boolean b = false;

		try {
			db = ctx.openOrCreateDatabase(DATABASE_NAME, DATABASE_MODE, null);
			if (db == null) {
				System.out.println("Database not exists");
				b = false;
				
			} else {
				System.out.println("Database already exists");
				b = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public boolean isTableExists(String TableName) {
		boolean isTableExists = false;
		try {

			if (db == null || !db.isOpen()) {
				db = ctx.openOrCreateDatabase(DATABASE_NAME, DATABASE_MODE, null);

			}
			// The table name is passed as a bound argument to the sqlite_master lookup.
			Cursor cursor = db
					.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
							new String[] { TableName });
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					isTableExists = true;
				}
				cursor.close();

			}

		} catch (Exception ex) {
			System.out.println(ex);
			close();
		}
		// The handle is closed on both the normal and the error path.
		close();
		System.out.println("Calling from IsTable Exists function");
		return isTableExists;
	}

	public void close() {

		if (db != null && db.isOpen()) {

			db.close();

		}

	}

	// always looks at the TempScore table
	public boolean isRecordExist(String TableName) {
		boolean isRecordExist = false;
		try {
			if (db == null || !db.isOpen()) {
				db = ctx.openOrCreateDatabase(DATABASE_NAME, DATABASE_MODE, null);

			}
			// The query only tests whether at least one TempScore row exists.
			Cursor cursor = db
					.rawQuery(
							"select * from  ["
									+ Table_Name
									+ "]  order by _id desc   limit  1",
							null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					isRecordExist = true;
				}
				cursor.close();

			}

		} catch (Exception ex) {
			close();
			System.out.println("Exception in Update Statement " + ex);
		} finally {
			close();
		}
		return isRecordExist;
	}

	public void Update_TempScore() {
		try {

			// The UPDATE has no WHERE clause, so every TempScore row is set to the current values.
			// For example, LEVEL 3 and 0:2:15 produce Level=3, Hour=0, Minute=2, Second=15 on all
			// rows.
			String sqlquery = "UPDATE " + Table_Name + "  SET " + _level_key
					+ "=" + LevelScore.LEVEL + "  ,Hour="
					+ LevelScore.HOUR + "  ,Minute="
					+ LevelScore.MINUTE + "  ,Second="
					+ LevelScore.SECOND;
			System.out.println(sqlquery);

			if (db == null || !db.isOpen()) {
				db = ctx.openOrCreateDatabase(DATABASE_NAME, DATABASE_MODE, null);

			}
			Cursor cursor = db
					.rawQuery(
							"select * from  ["
									+ Table_Name
									+ "]  order by _id desc   limit  1",
							null);
			if (cursor != null) {
				// An existing row is overwritten; an empty table gets a first row through
				// insert_TempScore, which closes db itself.
				if (cursor.getCount() > 0) {
					db.execSQL(sqlquery);
				} else {
					// make an entry if not exists saved record in score table
					insert_TempScore(LevelScore.LEVEL, LevelScore.HOUR,
							LevelScore.MINUTE, LevelScore.SECOND);

				}
				cursor.close();
			}

		} catch (Exception ex) {
			close();
			System.out.println("Exception in Update Statement " + ex);
		} finally {
			close();
		}
	}

	public void Update_FinalScore() {
		try {

			// Like Update_TempScore, but for FinalScore and including the score column.
			String sqlquery = "UPDATE " + Table_Name2 + "  SET " + _level_key
					+ "=" + LevelScore.LEVEL + "  ,Hour="
					+ LevelScore.HOUR + "  ,Minute="
					+ LevelScore.MINUTE + "  ,Second="
					+ LevelScore.SECOND + "  ," + _score_Key + "="
					+ LevelScore.SCORE;
			System.out.println(sqlquery);

			if (db == null || !db.isOpen()) {
				db = ctx.openOrCreateDatabase(DATABASE_NAME, DATABASE_MODE, null);

			}
			Cursor cursor = db
					.rawQuery(
							"select * from  ["
									+ Table_Name2
									+ "]  order by _id desc   limit  1",
							null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					db.execSQL(sqlquery);
				} else {
					// make an entry if not exists saved record in score table
					insert_FinalScore(LevelScore.LEVEL, LevelScore.HOUR,
							LevelScore.MINUTE, LevelScore.SECOND,
							LevelScore.SCORE);

				}
				cursor.close();
			}

		} catch (Exception ex) {
			close();
			System.out.println("Exception in Update Statement " + ex);
		} finally {
			close();
		}
	}

	public void GetRecordFromDb() {
		try {
			System.out.println("Call record from db1");
			// The read happens only when db is not open on entry; an already open handle is just
			// closed.
			if (db == null || !db.isOpen()) {
				db = ctx.openOrCreateDatabase(DATABASE_NAME, DATABASE_MODE, null);

				Cursor c = db
						.rawQuery(
								"select * from  ["
										+ Table_Name
										+ "]  order by _id desc   limit  1",
								null);

				// LIMIT 1 means the loop runs at most once. Columns follow CREATE_TABLE: 0 _id, 1
				// Level, 2 Hour, 3 Minute, 4 Second.
				if (c.getCount() > 0) {
					c.moveToFirst();
					for (int i = 0; i < c.getCount(); i++) {
						LevelScore.LEVEL = c.getInt(1);
						// A stored level below 1 is raised to 1, so a saved 0 resumes at level 1.
						if (LevelScore.LEVEL < 1) {
							LevelScore.LEVEL = 1;
							objBase.setLevelValue(LevelScore.LEVEL);

						} else {
							objBase.setLevelValue(LevelScore.LEVEL);
						}

						LevelScore.HOUR = c.getInt(2);
						LevelScore.MINUTE = c.getInt(3);
						LevelScore.SECOND = c.getInt(4);

						System.out.println(c.getInt(1));
						System.out.println(c.getInt(2));
						c.moveToNext();

					}
				}
				c.close();
			}
			close();
		} catch (Exception ex) {
			System.out.println(ex);
			close();
		}
	}

	public void GetFinalScore() {
		try {
			System.out.println("Call record from db1");
			if (db == null || !db.isOpen()) {
				db = ctx.openOrCreateDatabase(DATABASE_NAME, DATABASE_MODE, null);

				Cursor c = db
						.rawQuery(
								"select * from  ["
										+ Table_Name2
										+ "]  order by _id desc   limit  1",
								null);

				if (c.getCount() > 0) {
					c.moveToFirst();
					for (int i = 0; i < c.getCount(); i++) {
						// FinalScore columns follow CREATE_TABLE2: 1 Level and 5 Score.
						Score.level = c.getInt(1);
						Score.Score = c.getInt(5);

						System.out.println(c.getInt(1));
						System.out.println(c.getInt(5));
						c.moveToNext();

					}
				}
				c.close();
			}
			close();
		} catch (Exception ex) {
			System.out.println(ex);
			close();
		}
	}

	/**
	 * Returns the row id from insert, or 0 if an exception was thrown; db is closed after the
	 * insert.
	 */
	public long insert_TempScore(int level, int hour, int minute, int second) {
		long id = 0;
		ContentValues contentValues = new ContentValues();
		contentValues.put(_level_key, level);
		contentValues.put(_hour_key, hour);
		contentValues.put(_Minute_key, minute);
		contentValues.put(_Second_key, second);
		try {
			if (db != null && db.isOpen()) {
				id = db.insert(Table_Name, null, contentValues);
				db.close();

			} else {
				db = ctx.openOrCreateDatabase(DATABASE_NAME, DATABASE_MODE, null);

				id = db.insert(Table_Name, null, contentValues);
				db.close();
			}
		} catch (Exception ex) {
			System.out.println("Error in Tempscore entry :" + ex.getMessage());
		}
		return id;
	}

	public long insert_FinalScore(int level, int hour, int minute, int second,
			int Score) {
		long id = 0;
		ContentValues contentValues = new ContentValues();
		contentValues.put(_level_key, level);
		contentValues.put(_score_Key, Score);
		contentValues.put(_hour_key, hour);
		contentValues.put(_Minute_key, minute);
		contentValues.put(_Second_key, second);
		try {
			if (db != null && db.isOpen()) {
				id = db.insert(Table_Name2, null, contentValues);
				db.close();
			} else {
				db = ctx.openOrCreateDatabase(DATABASE_NAME, DATABASE_MODE, null);

				id = db.insert(Table_Name2, null, contentValues);
			}
		} catch (Exception ex) {
			System.out.println("Error in Insert of Final Score :"
					+ ex.getMessage());
		}
		return id;
	}
}
