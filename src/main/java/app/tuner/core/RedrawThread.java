/*
 * Loops forever on its own thread. It sleeps on the wave's redrawLock until redrawPending is set,
 * clears that flag, renders outside the lock and posts an invalidate when renderFrame returns
 * true.
 */
package app.tuner.core;

import com.branotor.basstuner.Classes.DrawWave;

public class RedrawThread implements Runnable
{
	public final DrawWave wave;

	public RedrawThread(DrawWave wave)
	{
		this.wave = wave;
	}

	@Override
	public void run()
	{
		while (true)
		{
			synchronized (wave.redrawLock)
			{
				try
				{
					if (!wave.redrawPending)
					{
						wave.redrawLock.wait();
					}
					// Checks the flag again after waking, because wait can return without it set.
					// The flag is cleared under the lock, so a request made during rendering
					// starts another pass.
					if (wave.redrawPending)
					{
						wave.redrawPending = false;
					} else
					{
						continue;
					}
				} catch (InterruptedException e1)
				{
					e1.printStackTrace();
				}
			}
			if (wave.renderFrame())
			{
				wave.postInvalidate();
			}
		}
	}
}
