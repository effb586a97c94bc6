package com.branotor.basstuner.Classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.tuner.core.NexaBoldFont;
import app.tuner.core.NexaLightFont;

/**
 * A TextView in the app's font: Nexa Bold for bold text, Nexa Light otherwise, each from its
 * shared holder, which the first such view creates.
 */
public class TypefacedTextView extends TextView
{
	public TypefacedTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Typeface current = getTypeface();
		// The bold style comes from the typeface that the XML attributes gave, read before it is
		// replaced.
		if (current != null && current.isBold())
		{
			// Each holder is made once and then shared by every later view.
			if (NexaBoldFont.instance == null)
			{
				NexaBoldFont.instance = new NexaBoldFont(context);
			}
			setTypeface(NexaBoldFont.instance.typeface);
		} else
		{
			if (NexaLightFont.instance == null)
			{
				NexaLightFont.instance = new NexaLightFont(context);
			}
			setTypeface(NexaLightFont.instance.typeface);
		}
	}
}
