/*
 * Checks that a GuitarString written to a Parcel and read back through CREATOR equals the original
 * in every public instance field. One round runs for each public boolean field. Each round gives
 * the int, float and String fields distinct values and sets only that one flag, so a value written
 * or read in the wrong place shows as a mismatch.
 */
package app.tuner.core;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A GuitarString survives a Parcel field for field.
 */
@RunWith(RobolectricTestRunner.class)
public class GuitarStringTest
{
	@Test
	public void everyFieldSurvivesAParcel() throws Exception
	{
		// getFields returns only public fields, inherited ones and static ones included; the
		// static ones are skipped below.
		Field[] fields = GuitarString.class.getFields();
		// Each flag is set alone in one round, so that flags read in another order show.
		for (Field flag : fields)
		{
			if (flag.getType() != boolean.class)
			{
				continue;
			}
			GuitarString string = new GuitarString();
			// One counter serves all three types, so no two fields share a value: if getFields
			// gives an int, a float and a String in that order, they get 1, 2.5 and "text 3".
			int value = 1;
			for (Field field : fields)
			{
				if (Modifier.isStatic(field.getModifiers()))
				{
					continue;
				}
				if (field.getType() == int.class)
				{
					field.setInt(string, value++);
				} else if (field.getType() == float.class)
				{
					field.setFloat(string, value++ + 0.5f);
				} else if (field.getType() == String.class)
				{
					field.set(string, "text " + value++);
				}
			}
			flag.setBoolean(string, true);

			Parcel parcel = Parcel.obtain();
			string.writeToParcel(parcel, 0);
			// Rewinds so the read starts where the write started.
			parcel.setDataPosition(0);
			GuitarString copy = GuitarString.CREATOR.createFromParcel(parcel);
			for (Field field : fields)
			{
				if (!Modifier.isStatic(field.getModifiers()))
				{
					assertEquals(field.getName(), field.get(string), field.get(copy));
				}
			}
		}
	}
}
