/*
 * Exercises TuningDatabase under Robolectric: what a new database holds, what opening a version-14
 * file adds, and how the getters answer when Param rows cannot be read or are gone. Rows are
 * written with raw SQL or ContentValues and read back through column.
 */
package app.tuner.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings database, its creation, its upgrade and its fallbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class TuningDatabaseTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Reads column 0 of every row as text, so counts and numbers are compared as strings such as
	 * "6"; try-with-resources closes the cursor even if a read throws.
	 */
	private static List<String> column(SQLiteDatabase db, String query)
	{
		List<String> values = new ArrayList<>();
		try (Cursor cursor = db.rawQuery(query, null))
		{
			while (cursor.moveToNext())
			{
				values.add(cursor.getString(0));
			}
		}
		return values;
	}

	/**
	 * Replaces the text value of the Param row with that number; update inserts nothing, so a
	 * missing row stays missing.
	 */
	private static void setParam(SQLiteDatabase db, int number, String value)
	{
		ContentValues values = new ContentValues();
		values.put("stringValue", value);
		db.update("Param", values, "number = ?", new String[]{String.valueOf(number)});
	}

	@Test
	public void aNewDatabaseHoldsThePresetsAndTheDefaults()
	{
		TuningDatabase settings = new TuningDatabase(context);
		SQLiteDatabase db = settings.getReadableDatabase();
		assertEquals(8, column(db, "SELECT id FROM AlternateTuning").size());
		// Eight groups of six: each of the eight presets holds six strings.
		assertEquals(List.of("6", "6", "6", "6", "6", "6", "6", "6"), column(db, "SELECT COUNT(*) FROM String GROUP BY alternate_tuning_id"));
		// Every string's restring date is today's date, so one distinct value is expected.
		assertEquals(List.of(LocalDate.now().toString()), column(db, "SELECT DISTINCT restringDate FROM String"));
		assertEquals("LETTER", settings.getLetterName());
		assertEquals(1.0, settings.getScaleFactor(), 0.0);
		// Param 8 is stored as the text "6.0".
		assertEquals(List.of("6.0"), column(db, "SELECT stringValue FROM Param WHERE number = 8"));
		assertFalse(settings.isFlagTwelveSet(null));
	}

	@Test
	public void anUpgradeFromVersion14AddsTheCountersAndTheFlags()
	{
		// Builds a version-14 file by hand under the database name TuningDatabase is expected to
		// use, with only the old columns, so the next open has to upgrade it.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("RoadieDB.db"), null);
		old.execSQL("CREATE TABLE String (id INTEGER PRIMARY KEY AUTOINCREMENT, alternate_tuning_id INTEGER, name TEXT)");
		old.execSQL("CREATE TABLE AlternateTuning(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		old.execSQL("CREATE TABLE Param (id INTEGER PRIMARY KEY AUTOINCREMENT, number INTEGER, stringValue TEXT)");
		old.execSQL("INSERT INTO String (name) VALUES (?)", new Object[]{"E"});
		old.execSQL("INSERT INTO AlternateTuning (name) VALUES (?)", new Object[]{"Standard"});
		old.setVersion(14);
		// Closing first writes the version, so the helper sees 14 on its own open.
		old.close();

		SQLiteDatabase db = new TuningDatabase(context).getReadableDatabase();
		// Existing rows get the new counter columns with 0 as their value.
		assertEquals(List.of("0"), column(db, "SELECT forceStopCount FROM String"));
		assertEquals(List.of("0"), column(db, "SELECT usage_counter FROM AlternateTuning"));
		// The upgrade must add Params 10 to 21, twelve rows, each holding "False".
		assertEquals(List.of("10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21"), column(db, "SELECT number FROM Param WHERE stringValue = 'False' ORDER BY number"));
	}

	@Test
	public void unreadableSettingsFallBack()
	{
		TuningDatabase settings = new TuningDatabase(context);
		SQLiteDatabase db = settings.getWritableDatabase();
		// "loud" is not a number, so getScaleFactor falls back to 1.0. Deleting Param 2 leaves no
		// notation, so getLetterName falls back to "LETTER".
		setParam(db, 6, "loud");
		db.delete("Param", "number = ?", new String[]{"2"});
		// Only "True" with a capital T counts as set; "true" in Param 11 reads as unset.
		setParam(db, 12, "True");
		setParam(db, 11, "true");
		assertEquals(1.0, settings.getScaleFactor(), 0.0);
		assertEquals("LETTER", settings.getLetterName());
		assertTrue(settings.isFlagTwelveSet(db));
		assertFalse(settings.isFlagElevenSet(db));
	}
}
