/*
 * Manages the app's SQLite store through SQLiteOpenHelper at schema version 15. For a new file it
 * creates the Instrument, String, Mu, AlternateTuning and Param tables, then seeds eight guitar
 * tunings of six strings each and a set of Param settings. On upgrade it adds flag rows and any
 * missing columns. Param rows are looked up by their number column through getLetterName,
 * getScaleFactor and the flag checks, and each falls back to a default. The date captured at
 * construction becomes the restringDate of every seeded string.
 */
package app.tuner.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import app.text.util.StringHelper;
import app.tuner.core.GuitarString;
import app.tuner.core.TuningPreset;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;

import java.util.ArrayList;
import java.util.List;

public class TuningDatabase extends SQLiteOpenHelper
{

	/**
	 * A static slot for a shared instance; it starts null.
	 */
	public static TuningDatabase instance = null;
	/**
	 * Today's date, captured once at construction. insertGuitarStrings stores its ISO yyyy-MM-dd
	 * text as restringDate, so strings inserted later in this object's life still get the
	 * construction date.
	 */
	public LocalDate today;

	public TuningDatabase(Context context)
	{
		// SQLiteOpenHelper calls onCreate for a new file, and calls onUpgrade with newVersion 15
		// for a file at a lower version.
		super(context, "RoadieDB.db", null, 15);
		// Reads the time through DateTimeUtils, so a Joda clock that has been fixed or offset
		// applies here too.
		long now = DateTimeUtils.currentTimeMillis();
		// The chronology passed in is non-null, so getChronology returns it unchanged: ISO in the
		// default time zone.
		Chronology chronology = DateTimeUtils.getChronology(ISOChronology.getInstance());
		// The sentinel values Long.MIN_VALUE and Long.MAX_VALUE switch to the chronology returned
		// by withUTC().
		Chronology effectiveChronology = now == Long.MIN_VALUE || now == Long.MAX_VALUE ? chronology.withUTC() : chronology;
		today = new LocalDate(now, effectiveChronology);
	}

	/**
	 * Reads every AlternateTuning row into a preset. An empty table gives an empty list. The
	 * cursor is closed before returning.
	 */
	public List<TuningPreset> getAlternateTunings(SQLiteDatabase db)
	{
		List<TuningPreset> alternateTunings = new ArrayList<TuningPreset>();
		String query = "SELECT * FROM AlternateTuning";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst())
		{
			do
			{
				TuningPreset alternateTuning = new TuningPreset();
				// Column 0 is id in the table's declared layout; it is read as text and parsed to
				// an int.
				alternateTuning.id = Integer.parseInt(cursor.getString(0));
				// The stored usage_counter is not read, so every returned preset carries 0.
				// saveAlternateTunings then writes that 0 back during upgrades.
				alternateTuning.usageCounter = 0;
				alternateTunings.add(alternateTuning);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return alternateTunings;
	}

	/**
	 * Updates usage_counter on each preset's row, matched by id. One ContentValues is reused, and
	 * its single key is overwritten on each pass. An id with no row changes nothing, and an empty
	 * list writes nothing.
	 */
	public void saveAlternateTunings(List<TuningPreset> alternateTunings, SQLiteDatabase db)
	{
		ContentValues values = new ContentValues();
		for (TuningPreset alternateTuning : alternateTunings)
		{
			String strFilter = "id= ?";
			String[] args = new String[]{String.valueOf(alternateTuning.id)};
			values.put("usage_counter", alternateTuning.usageCounter);
			db.update("AlternateTuning", values, strFilter, args);
		}
	}

	/**
	 * Reads every String row, keeping only id from column 0 and setting forceStopCount to 0
	 * whatever is stored. An empty table gives an empty list.
	 */
	public List<GuitarString> getGuitarStrings(SQLiteDatabase db)
	{
		List<GuitarString> guitarStrings = new ArrayList<GuitarString>();
		String query = "SELECT * FROM String";

		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst())
		{
			do
			{
				GuitarString guitarString = new GuitarString();
				guitarString.id = Integer.parseInt(cursor.getString(0));
				guitarString.forceStopCount = 0;
				guitarStrings.add(guitarString);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return guitarStrings;
	}

	/**
	 * Writes each string's forceStopCount to its row by id, reusing one ContentValues. Called from
	 * onUpgrade after getGuitarStrings, it sets the column to 0 on every row.
	 */
	public void saveGuitarStrings(List<GuitarString> guitarStrings, SQLiteDatabase db)
	{
		ContentValues values = new ContentValues();
		for (GuitarString guitarString : guitarStrings)
		{
			String strFilter = "id= ?";
			String args[] = new String[]{String.valueOf(guitarString.id)};
			values.put("forceStopCount", guitarString.forceStopCount);
			db.update("String", values, strFilter, args);
		}
	}

	/**
	 * Runs only when the database file is new; existing files reach onUpgrade instead. Tables are
	 * created first because every seed insert below targets them. Tunings and their strings come
	 * next, then the Param rows.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		System.out.println("onCreate ............... ");
		// No Instrument rows are seeded, and seeded strings leave instrument_id null.
		db.execSQL("CREATE TABLE Instrument (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT, number INTEGER, i_order INTEGER, last_tuning INTEGER)");
		db.execSQL("CREATE TABLE String (id INTEGER PRIMARY KEY AUTOINCREMENT, instrument_id INTEGER, alternate_tuning_id INTEGER, name TEXT, number INTEGER, deadZone REAL, octave INTEGER, alteration STRING, cents INTEGER, muIndex INTEGER, restringDate DATE, calibrationCount INTEGER, tuningCount INTEGER, forceStopCount INTEGER, FOREIGN KEY(instrument_id) REFERENCES Instrument (id))");
		db.execSQL("CREATE TABLE Mu(id INTEGER PRIMARY KEY AUTOINCREMENT, string_id INTEGER, number INTEGER, error REAL, value REAL, FOREIGN KEY (string_id) REFERENCES String (id))");
		// usage_counter defaults to 0, which fills it for each seeded tuning because
		// insertAlternateTuning never sets it.
		db.execSQL("CREATE TABLE AlternateTuning(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number INTEGER, standard INTEGER, usage_counter INTEGER DEFAULT 0, instrument_type TEXT)");

		// Param stores settings as number and stringValue pairs. number is not unique, so the
		// readers use whichever row moveToFirst lands on.
		db.execSQL("CREATE TABLE Param (id INTEGER PRIMARY KEY AUTOINCREMENT, number INTEGER, stringValue TEXT)");

		//Guitar Standard
		String sNoteName[] = new String[]{"D", "G", "D", "G", "B", "D"};
		String sNoteAlteration[] = new String[]{"", "", "", "", "", ""};
		int iNoteOctave[] = new int[]{2, 2, 3, 3, 3, 4};
		int iNoteCents[] = new int[]{0, 0, 0, 0, 0, 0};
		// The row id returned by insertAlternateTuning links the six strings to their tuning. The
		// four arrays are parallel by string position, lowest octave first; here they give D2 G2
		// D3 G3 B3 D4.
		insertGuitarStrings(db, insertAlternateTuning(
				db, "Open G", 0, 1, "Guitar"), sNoteName, sNoteAlteration, iNoteOctave, iNoteCents);

		//Guitar
		sNoteName = new String[]{"D", "A", "D", "F", "A", "D"};
		// Alteration is stored per string; only the fourth is sharp, so Open D reads D2 A2 D3 F♯3
		// A3 D4.
		sNoteAlteration = new String[]{"", "", "", "♯", "", ""};
		iNoteOctave = new int[]{2, 2, 3, 3, 3, 4};
		iNoteCents = new int[]{0, 0, 0, 0, 0, 0};
		insertGuitarStrings(db, insertAlternateTuning(
				db, "Open D", 1, 1, "Guitar"), sNoteName, sNoteAlteration, iNoteOctave, iNoteCents);

		//Guitar Standard
		sNoteName = new String[]{"D", "A", "D", "G", "A", "D"};
		sNoteAlteration = new String[]{"", "", "", "", "", ""};
		iNoteOctave = new int[]{2, 2, 3, 3, 3, 4};
		iNoteCents = new int[]{0, 0, 0, 0, 0, 0};
		insertGuitarStrings(db, insertAlternateTuning(
				db, "D Modal", 2, 1, "Guitar"), sNoteName, sNoteAlteration, iNoteOctave, iNoteCents);

		//Guitar Standard
		sNoteName = new String[]{"D", "A", "D", "G", "B", "E"};
		sNoteAlteration = new String[]{"", "", "", "", "", ""};
		iNoteOctave = new int[]{2, 2, 3, 3, 3, 4};
		iNoteCents = new int[]{0, 0, 0, 0, 0, 0};
		insertGuitarStrings(db, insertAlternateTuning(
				db, "Drop D", 3, 1, "Guitar"), sNoteName, sNoteAlteration, iNoteOctave, iNoteCents);

		//Guitar Standard
		sNoteName = new String[]{"C", "G", "D", "G", "A", "D"};
		sNoteAlteration = new String[]{"", "", "", "", "", ""};
		iNoteOctave = new int[]{2, 2, 3, 3, 3, 4};
		iNoteCents = new int[]{0, 0, 0, 0, 0, 0};
		insertGuitarStrings(db, insertAlternateTuning(
				db, "Low C", 4, 1, "Guitar"), sNoteName, sNoteAlteration, iNoteOctave, iNoteCents);

		//Guitar
		sNoteName = new String[]{"C", "G", "C", "G", "C", "E"};
		sNoteAlteration = new String[]{"", "", "", "", "", ""};
		// The octaves differ from the earlier sets: the fifth string is C4, giving C2 G2 C3 G3 C4
		// E4.
		iNoteOctave = new int[]{2, 2, 3, 3, 4, 4};
		iNoteCents = new int[]{0, 0, 0, 0, 0, 0};
		insertGuitarStrings(db, insertAlternateTuning(
				db, "Open C", 5, 1, "Guitar"), sNoteName, sNoteAlteration, iNoteOctave, iNoteCents);

		//Guitar
		sNoteName = new String[]{"E", "A", "D", "G", "C", "F"};
		sNoteAlteration = new String[]{"", "", "", "", "", ""};
		iNoteOctave = new int[]{2, 2, 3, 3, 4, 4};
		iNoteCents = new int[]{0, 0, 0, 0, 0, 0};
		insertGuitarStrings(db, insertAlternateTuning(
				db, "All Fourths", 6, 1, "Guitar"), sNoteName, sNoteAlteration, iNoteOctave, iNoteCents);
		//Guitar
		sNoteName = new String[]{"E", "A", "D", "G", "B", "E"};
		// Every string gets ♭, so the tuning reads E♭2 A♭2 D♭3 G♭3 B♭3 E♭4.
		sNoteAlteration = new String[]{"♭", "♭", "♭", "♭", "♭", "♭"};
		iNoteOctave = new int[]{2, 2, 3, 3, 3, 4};
		iNoteCents = new int[]{0, 0, 0, 0, 0, 0};
		// The tuning numbers in this seed set run 0 to 6 and then 8.
		insertGuitarStrings(db, insertAlternateTuning(
				db, "E♭", 8, 1, "Guitar"), sNoteName, sNoteAlteration, iNoteOctave, iNoteCents);


		//values for sqlLite params table
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 6);
		cv.put("stringValue", 1);
		db.insert("Param", null, cv);

		cv = new ContentValues();
		cv.putNull("id");
		cv.put("number", 7);
		cv.put("stringValue", 440);
		db.insert("Param", null, cv);

		cv = new ContentValues();
		cv.putNull("id");
		cv.put("number", 0);
		// Params 0 and 9 are created with a null stringValue.
		cv.putNull("stringValue");
		db.insert("Param", null, cv);

		cv = new ContentValues();
		cv.putNull("id");
		cv.put("number", 8);
		// Device models whose name starts with XT, MI or Mi get 5.6 for Param 8, and all other
		// models get 6.0.
		if ((Build.MODEL.charAt(0) == 'X' && Build.MODEL.charAt(1) == 'T') ||
				(Build.MODEL.charAt(0) == 'M' && (Build.MODEL.charAt(1) == 'I' || Build.MODEL.charAt(1) == 'i')))
		{
			cv.put("stringValue", 5.6);
		} else
		{
			cv.put("stringValue", 6.0F);
		}
		db.insert("Param", null, cv);

		cv = new ContentValues();
		cv.putNull("id");
		cv.put("number", 9);
		cv.putNull("stringValue");
		db.insert("Param", null, cv);

		cv = new ContentValues();
		cv.putNull("id");
		cv.put("number", 2);
		// Param 2 is seeded with LETTER, the same text getLetterName returns when the row or value
		// is missing.
		cv.put("stringValue", "LETTER");
		db.insert("Param", null, cv);

		// Adds one False row for each flag number from 10 to 21. Each call writes its own number,
		// so their order does not matter.
		insertFlag11(db);
		insertFlag12(db);
		insertFlag10(db);
		insertFlag20(db);
		insertFlag13(db);
		insertFlag14(db);
		insertFlag15(db);
		insertFlag16(db);
		insertFlag17(db);
		insertFlag18(db);
		insertFlag19(db);
		insertFlag21(db);
	}

	/**
	 * Inserts one tuning row with a null id so SQLite assigns it, and returns the new row id
	 * narrowed to int. SQLiteDatabase.insert returns -1 on failure, and that -1 would then become
	 * the strings' alternate_tuning_id.
	 */
	public int insertAlternateTuning(SQLiteDatabase db, String name, int number, int standard, String type)
	{
		ContentValues values = new ContentValues();
		values.putNull("id");
		values.put("name", name);
		values.put("number", number);
		values.put("standard", standard);
		values.put("instrument_type", type);
		return (int) db.insert("AlternateTuning", null, values);
	}

	/**
	 * Inserts one String row per name, with number set to the position from 0 and restringDate
	 * taken from today. sAlt, iOctave and iCents must each be at least as long as sName, or
	 * indexing throws.
	 */
	public void insertGuitarStrings(SQLiteDatabase db, int iAlternateTuningId, String sName[], String sAlt[], int iOctave[], int iCents[])
	{
		for (int i = 0; i < sName.length; i++)
		{
			ContentValues values = StringHelper.createNullValues("id");
			values.put("alternate_tuning_id", iAlternateTuningId);
			values.put("name", sName[i]);
			values.put("alteration", sAlt[i]);
			values.put("number", i);
			values.put("octave", iOctave[i]);
			values.put("restringDate", today.toString());
			values.put("cents", iCents[i]);
			db.insert("String", null, values);
		}
	}

	/**
	 * Switches on newVersion, not oldVersion. Because the constructor passes 15, an upgrade from
	 * any lower version takes case 15. Each case inserts flag rows 10 and 13 to 21 without
	 * checking for existing ones, so a flag that is already present gains another False row. Flags
	 * 11 and 12 go through the is-set checks, which insert only when no row exists. Finally each
	 * case probes for the forceStopCount and usage_counter columns and adds any that are missing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		System.out.println("R1 onUpgrade  Old Version : " + oldVersion + " - New Version :" + newVersion
				+ " ............ ");

		switch (newVersion)
		{
			case 15:
				insertFlag14(db);
				insertFlag15(db);
				insertFlag18(db);
				insertFlag16(db);
				insertFlag17(db);
				insertFlag19(db);
				insertFlag13(db);
				insertFlag10(db);
				insertFlag20(db);
				// Called only for its side effect; the boolean result is discarded.
				isFlagTwelveSet(db);
				isFlagElevenSet(db);
				insertFlag21(db);
				try
				{
					// Selecting a missing column makes rawQuery throw SQLiteException, a
					// RuntimeException, which leads to the ALTER step. When the column exists, the
					// cursor is simply closed.
					db.rawQuery("SELECT forceStopCount FROM String", null).close();
				} catch (RuntimeException e)
				{
					// The new column starts at 0 through DEFAULT. The save that follows writes 0
					// to every row again, because getGuitarStrings sets forceStopCount to 0.
					db.execSQL("ALTER TABLE String ADD COLUMN forceStopCount INTEGER DEFAULT 0");
					saveGuitarStrings(getGuitarStrings(db), db);
				}

				try
				{
					db.rawQuery("SELECT usage_counter FROM AlternateTuning", null).close();
				} catch (RuntimeException e)
				{
					// Same probe-and-add step for usage_counter; the tunings read back carry 0 and
					// write 0.
					db.execSQL("ALTER TABLE AlternateTuning ADD COLUMN usage_counter INTEGER DEFAULT 0");
					saveAlternateTunings(getAlternateTunings(db), db);
				}
				break;
			// Reached only when newVersion is 14, and runs the same flag inserts and column probes
			// as case 15.
			case 14:
				insertFlag14(db);
				insertFlag15(db);
				insertFlag18(db);
				insertFlag16(db);
				insertFlag17(db);
				insertFlag19(db);
				insertFlag13(db);
				insertFlag10(db);
				insertFlag20(db);
				isFlagTwelveSet(db);
				isFlagElevenSet(db);
				insertFlag21(db);
				try
				{
					db.rawQuery("SELECT forceStopCount FROM String", null);
				} catch (RuntimeException e)
				{
					db.execSQL("ALTER TABLE String ADD COLUMN forceStopCount INTEGER DEFAULT 0");
					saveGuitarStrings(getGuitarStrings(db), db);
				}

				try
				{
					db.rawQuery("SELECT usage_counter FROM AlternateTuning", null);
				} catch (RuntimeException e)
				{
					db.execSQL("ALTER TABLE AlternateTuning ADD COLUMN usage_counter INTEGER DEFAULT 0");
					saveAlternateTunings(getAlternateTunings(db), db);
				}
				break;
			case 13:
				insertFlag14(db);
				insertFlag15(db);
				insertFlag18(db);
				insertFlag16(db);
				insertFlag17(db);
				insertFlag19(db);
				insertFlag13(db);
				insertFlag10(db);
				insertFlag20(db);
				isFlagTwelveSet(db);
				isFlagElevenSet(db);
				insertFlag21(db);
				try
				{
					db.rawQuery("SELECT forceStopCount FROM String", null);
				} catch (RuntimeException e)
				{
					db.execSQL("ALTER TABLE String ADD COLUMN forceStopCount INTEGER DEFAULT 0");
					saveGuitarStrings(getGuitarStrings(db), db);
				}

				try
				{
					db.rawQuery("SELECT usage_counter FROM AlternateTuning", null);
				} catch (RuntimeException e)
				{
					db.execSQL("ALTER TABLE AlternateTuning ADD COLUMN usage_counter INTEGER DEFAULT 0");
					saveAlternateTunings(getAlternateTunings(db), db);
				}
				break;
			// Any other newVersion changes nothing.
			default:
				break;
		}
	}

	/**
	 * Returns the first Param 2 value. A missing row, a null value or any exception leaves LETTER.
	 * The cursor is closed in every case.
	 */
	public String getLetterName()
	{
		SQLiteDatabase db = getReadableDatabase();
		String query = "SELECT stringValue FROM Param WHERE number = 2";
		Cursor cursor = db.rawQuery(query, null);
		String letter = "LETTER";
		try
		{
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					if (cursor.getString(0) != null)
						letter = cursor.getString(0);
				}
			}
		} catch (Exception e)
		{
			// Returns default result
		} finally
		{
			cursor.close();
		}
		return letter;
	}

	/**
	 * Returns true only when the first Param 12 value is exactly "True", matched case-sensitively.
	 * A False or null value, or any exception, gives false. When no row exists it inserts a False
	 * row, so later calls find one. A null db falls back to getReadableDatabase.
	 */
	public boolean isFlagTwelveSet(SQLiteDatabase db)
	{
		if (db == null)
			db = getReadableDatabase();
		String query = "SELECT stringValue FROM Param WHERE number = 12";
		Cursor cursor = db.rawQuery(query, null);
		boolean flagSet = false;
		try
		{
			if (cursor != null && cursor.getCount() > 0)
			{
				if (cursor.moveToFirst())
				{
					if (cursor.getString(0) != null)
					{
						if (cursor.getString(0).equals("True"))
							flagSet = true;
					}
				}
			} else
			{
				insertFlag12(db);
			}
		} catch (Exception e)
		{
			// Returns default result
		} finally
		{
			cursor.close();
		}
		return flagSet;
	}

	/**
	 * Same logic as isFlagTwelveSet, applied to Param 11, including inserting a False row when
	 * none exists.
	 */
	public boolean isFlagElevenSet(SQLiteDatabase db)
	{
		if (db == null)
			db = getReadableDatabase();
		String query = "SELECT stringValue FROM Param WHERE number = 11";
		Cursor cursor = db.rawQuery(query, null);
		boolean flagSet = false;
		try
		{
			if (cursor != null && cursor.getCount() > 0)
			{
				if (cursor.moveToFirst())
				{
					if (cursor.getString(0) != null)
					{
						if (cursor.getString(0).equals("True"))
							flagSet = true;
					}
				}
			} else
			{
				insertFlag11(db);
			}
		} catch (Exception e)
		{
			// Returns default result
		} finally
		{
			cursor.close();
		}
		return flagSet;
	}

	/**
	 * Parses the first Param 6 value as a double. A missing row, a null value or text that does
	 * not parse leaves 1.0, because the NumberFormatException is caught. Example: the seeded 1
	 * gives 1.0.
	 */
	public double getScaleFactor()
	{
		SQLiteDatabase db = getReadableDatabase();
		String query = "SELECT stringValue FROM Param WHERE number = 6";
		Cursor cursor = db.rawQuery(query, null);
		double scaleFactor = 1.0;
		try
		{
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					if (cursor.getString(0) != null)
						scaleFactor = Double.parseDouble(cursor.getString(0));

				}
			}
		} catch (Exception e)
		{
			// Returns default result
		} finally
		{
			cursor.close();
		}
		return scaleFactor;

	}

	/**
	 * Each insertFlag method appends one Param row with its number and the text False. None checks
	 * for an existing row, so repeated calls leave duplicates, and readers use the first row
	 * returned.
	 */
	public void insertFlag18(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 18);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag20(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 20);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag19(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 19);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag14(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 14);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag16(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 16);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag13(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 13);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag12(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 12);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag11(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 11);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag15(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 15);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag17(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 17);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag21(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 21);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}

	public void insertFlag10(SQLiteDatabase db)
	{
		ContentValues cv = StringHelper.createNullValues("id");
		cv.put("number", 10);
		cv.put("stringValue", "False");
		db.insert("Param", null, cv);
	}
}
