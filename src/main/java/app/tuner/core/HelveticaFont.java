/*
 * Loads the HelveticaNeue OpenType font from the app assets into a Typeface each time an instance
 * is constructed.
 */
package app.tuner.core;

import android.content.Context;
import android.graphics.Typeface;

public class HelveticaFont
{

	public static HelveticaFont instance = null;
	public Typeface typeface;

	public HelveticaFont(Context context)
	{
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue.otf");
	}

}
