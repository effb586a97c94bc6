package com.branotor.basstuner.Classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled disk in the middle of a screen-wide view: with x = targetX - screenWidth / 2 it
 * appears centred at targetX, and x = 0 is the centred disk.
 */
public class DrawDisk extends View
{
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public float radius;

	public DrawDisk(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
	}

	public float getRadius()
	{
		return radius;
	}

	public void setRadius(float radius)
	{
		this.radius = radius;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
	}
}
