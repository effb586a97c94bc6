package com.branotor.basstuner.Classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring around the point at the view's left edge and half its height: the activity puts that
 * edge at the middle of the screen with setX(screenWidth / 2), so every ring is centred there.
 */
public class DrawCircle extends View
{
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public float radius;

	public DrawCircle(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		// Two dp at any screen density.
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		paint.setColor(Color.WHITE);
	}

	public float getRadius()
	{
		return radius;
	}

	public void setRadius(float radius)
	{
		this.radius = radius;
		// Writing the public field directly draws nothing until something else invalidates the
		// view.
		invalidate();
	}

	/** The view's alpha goes to the paint: an alpha layer would cut off the left half. */
	@Override
	protected boolean onSetAlpha(int alpha)
	{
		paint.setAlpha(alpha);
		// True tells View that the alpha is handled here, so no layer is made.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawCircle(0, getHeight() / 2f, radius, paint);
	}
}
