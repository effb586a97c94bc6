/*
 * Holds fixed-size work arrays and a DoubleFFT_1D whose size is 1 shifted left by log2Size, which
 * is computed from 16384. The statics tuningDatabase and scaleFactor are shared by all instances.
 * Its methods compute a full linear convolution on a thread pool and find the largest value and
 * its index in an array.
 */
package app.tuner.core;

import android.util.Log;

import app.tuner.db.TuningDatabase;

import edu.emory.mathcs.jtransforms.fft.DoubleFFT_1D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SignalProcessor
{
	public static TuningDatabase tuningDatabase;
	public static double scaleFactor = 1.0;

	public final double[] inputBuffer = new double[16384];

	public final double[] outputBuffer = new double[16384];

	/**
	 * log2Size is found with floating-point logarithms of 16384, and size, which fixes the FFT
	 * length, is 1 shifted left by it.
	 */
	public final int log2Size = (int) (Math.log(16384.0) / Math.log(2.0));
	public final int size = 1 << log2Size;
	public final DoubleFFT_1D fft = new DoubleFFT_1D(size);
	public final double[] smoothedSpectrum = new double[16388];
	public final double[] coefficients = new double[5];
	public int smoothingLength = 0;
	public double[] smoothedProducts = null;
	public double[]smoothingKernel = null;

	public final double[] harmonicProducts = new double[32510];
	public final int[] slopes = new int[32509];
	public final int[] slopeChanges = new int[32509];
	public final double[] peakValues = new double[32510];
	public final double[] topValues = new double[4];
	public final int[] topIndices = new int[4];
	public final int[] matchedPeaks = new int[4];
	public final int[] newPeaks = new int[4];
	public final int[] previousMatched = new int[4];
	public final int[] previousNew = new int[4];
	public final int[] deltas = new int[3];

	public final double[] history = new double[8];
	public double lastLevel = 0.0;
	public double lastValue = 0.0;
	public double lastPeak = 0.0;
	public int agreementCount = 0;

	public double frameLevel;
	public double harmonicRatio;
	public double spectrumTotal;
	public double peakLevel;
	public double intervalPitch;
	public double detectionLevel;
	public double threshold = 9.999999747378752e-05;
	public double maxFrequency = 3300.0;
	public double minFrequency = 50.0;

	/**
	 * Writes the full convolution of kernel[0..end) and input[0..start) into
	 * output[0..end+start-1). Output is first zeroed in full, so it must hold at least end+start-1
	 * values. A single task does all the work on a pool of min(cores, 4) threads, and the caller
	 * blocks in get until it ends; a failure is only logged. Example: end 3 and start 4 give
	 * outputs 0 to 5, and output[5] = kernel[2]*input[3].
	 */
	public final void convolve2(double[] kernel, int end, double[] input, int start, double[] output)
	{
		Arrays.fill(output, 0.0);

		int numCores = Runtime.getRuntime().availableProcessors();

		if (numCores > 4)
		{
			numCores = 4;
		}

		ExecutorService executor = Executors.newFixedThreadPool(numCores);

		final double output2[] = output;

		ArrayList<Future<double[]>> futures = new ArrayList<Future<double[]>>();
		futures.add(executor.submit(new Callable<double[]>()
		{
			@Override
			public double[] call() throws Exception
			{
				// Every output of the full convolution, 0 to end + start - 2, over the j where both
				// kernel[j] and input[i - j] exist.
				for (int i = 0; i < end + start - 1; i++)
				{
					// The lower bound on j keeps i - j below start, and the upper bound keeps j
					// below end and i - j at or above 0.
					for (int j = Math.max(0, i - start + 1); j <= Math.min(i, end - 1); j++)
					{
						output2[i] += kernel[j] * input[i - j];

					}
				}
				return output2;
			}
		}));

		// Every call makes a new pool; shutdown lets the submitted task finish and then frees the
		// threads.
		executor.shutdown();

		for (Future<double[]> func : futures)
		{
			try
			{
				func.get();
			} catch (InterruptedException | ExecutionException ex)
			{
				Log.d("InterruptedException during multi-threaded convolve(). Number of Cores: " + numCores, "");
			}
		}
	}

	/**
	 * Seeds with data[0], so an empty array throws ArrayIndexOutOfBoundsException.
	 */
	public final double max(final double[] data)
	{
		double ret = data[0];
		for (int i = 1; i < data.length; i++)
		{
			if (data[i] > ret)
			{
				ret = data[i];
			}
		}
		return ret;
	}

	/**
	 * The strict > keeps the first index on ties: {1, 3, 3} gives 1. An empty array throws.
	 */
	public final int peakIndex(final double[] data)
	{
		int ret = 0;
		double max = data[0];
		for (int i = 1; i < data.length; i++)
		{
			if (data[i] > max)
			{
				max = data[i];
				ret = i;
			}
		}
		return ret;
	}
}
