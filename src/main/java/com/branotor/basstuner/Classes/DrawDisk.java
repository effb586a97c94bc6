package com.branotor.basstuner.Classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A filled disk in the middle of a screen-wide view: with x = targetX - screenWidth / 2 it
 * appears centred at targetX, and x = 0 is the centred disk.
 */
public class DrawDisk extends DrawCircle
{
	public DrawDisk(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The superclass constructor set a white stroke; this replaces it with a black fill.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Centred in the view, unlike the ring, which is centred on the view's left edge.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
	}
}
