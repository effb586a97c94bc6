package com.branotor.basstuner.Classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import app.tuner.core.RedrawThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sine waves across the view, moving on with time. The first wave added is the base wave: its
 * amplitude, times the scale that setBaseWaveAmplitudeScale sets, is added to the height of every
 * wave, so the waves grow with the input level. Frames are built by a RedrawThread off the UI
 * thread and drawn here.
 */
public class DrawWave extends View
{
	public final Object redrawLock = new Object();
	public volatile boolean redrawPending;
	public long startTime;
	public volatile Path[] frame;
	public final Runnable frameCallback = new Runnable()
	{
		@Override
		public void run()
		{
			// startTime starts at 0, so it must be set before this is posted, or elapsed counts
			// from boot.
			elapsed = SystemClock.uptimeMillis() - startTime;
			requestRedraw();
			// Re-posts itself, so once posted it runs every frame until removed with
			// removeCallbacks.
			postOnAnimation(this);
		}
	};

	/**
	 * Copy-on-write because renderFrame reads the list on the RedrawThread while addWave may add
	 * on the UI thread.
	 */
	private final List<Wave> waves = new CopyOnWriteArrayList<Wave>();
	private volatile float baseWaveAmplitudeScale;
	private volatile long elapsed;

	public DrawWave(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Each view starts its own thread.
		Thread redraw = new Thread(new RedrawThread(this));
		// RedrawThread never ends, so it must not keep the process alive.
		redraw.setDaemon(true);
		redraw.start();
	}

	/**
	 * amplitude is a share of half the view's height, frequency is in cycles per 100 dp and speed
	 * in radians per second.
	 */
	public void addWave(float amplitude, float frequency, float speed, int color, float strokeWidth)
	{
		Wave wave = new Wave();
		wave.amplitude = amplitude;
		wave.frequency = frequency;
		wave.speed = speed;
		wave.paint.setStyle(Paint.Style.STROKE);
		wave.paint.setColor(color);
		wave.paint.setStrokeWidth(strokeWidth);
		waves.add(wave);
	}

	public void setBaseWaveAmplitudeScale(float scale)
	{
		baseWaveAmplitudeScale = scale;
	}

	/**
	 * Asks the RedrawThread for a new frame.
	 */
	public void requestRedraw()
	{
		synchronized (redrawLock)
		{
			redrawPending = true;
			// notify wakes only a thread already waiting; the flag keeps the request for one that
			// is busy.
			redrawLock.notify();
		}
	}

	/**
	 * Builds the waves' paths for the current time and level; false while there is nothing to
	 * show.
	 */
	public boolean renderFrame()
	{
		int width = getWidth();
		float half = getHeight() / 2f;
		// Width is 0 before layout.
		if (width == 0 || waves.isEmpty())
		{
			return false;
		}
		float seconds = elapsed / 1000f;
		float base = waves.get(0).amplitude * baseWaveAmplitudeScale;
		float pixelsPer100Dp = 100 * getResources().getDisplayMetrics().density;
		Path[] paths = new Path[waves.size()];
		for (int w = 0; w < paths.length; w++)
		{
			Wave wave = waves.get(w);
			// Clamped so that a loud note keeps the wave, and its stroke, inside the view.
			float height = Math.min(1f, wave.amplitude + base) * Math.max(0f, half - wave.paint.getStrokeWidth());
			paths[w] = new Path();
			// The last point is the largest multiple of 4 up to width, so the line can end up to 3
			// px short.
			for (int x = 0; x <= width; x += 4)
			{
				// With frequency 1 and density 2, one cycle spans 200 px; subtracting speed ×
				// seconds moves the crests towards larger x.
				double phase = 2 * Math.PI * wave.frequency * x / pixelsPer100Dp - wave.speed * seconds;
				float y = (float) (half + height * Math.sin(phase));
				if (x == 0)
				{
					paths[w].moveTo(x, y);
				} else
				{
					paths[w].lineTo(x, y);
				}
			}
		}
		// One volatile write hands the whole array to the UI thread; these paths are not changed
		// after it.
		frame = paths;
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Path[] paths = frame;
		if (paths == null)
		{
			return;
		}
		for (int w = 0; w < paths.length; w++)
		{
			// Waves are only added, so every index of an older, shorter frame still has its wave.
			canvas.drawPath(paths[w], waves.get(w).paint);
		}
	}

	private static class Wave
	{
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float amplitude;
		float frequency;
		float speed;
	}
}
