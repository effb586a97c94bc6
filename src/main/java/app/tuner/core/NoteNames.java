package app.tuner.core;

/**
 * Note naming: the letter names as they are, or the fixed-do solfège names when the notation
 * (Param 2) is "SOLFEGE".
 */
public class NoteNames
{
	public static String forNotation(String notation, String name)
	{
		// A null or unknown notation keeps the letter names.
		if (!"SOLFEGE".equals(notation))
		{
			return name;
		}
		// Sharps are not in this table: "C♯" falls to the default and comes back unchanged.
		switch (name)
		{
			case "C":
				return "Do";
			case "D":
				return "Re";
			case "E":
				return "Mi";
			case "F":
				return "Fa";
			case "G":
				return "Sol";
			case "A":
				return "La";
			case "B":
				return "Si";
			default:
				return name;
		}
	}
}
