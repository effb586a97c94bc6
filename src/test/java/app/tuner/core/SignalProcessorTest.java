package app.tuner.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules the detection rests on: the full convolution, and the first of equal maxima.
 */
public class SignalProcessorTest
{
	private final SignalProcessor processor = new SignalProcessor();

	@Test
	public void convolve2GivesEveryOutputOfTheFullConvolution()
	{
		// Filled with 9s, so an output left unwritten would show.
		double[] output = {9, 9, 9, 9};
		processor.convolve2(new double[]{1, 2, 3}, 3, new double[]{1, 10}, 2, output);
		// Length 3 + 2 - 1 = 4: 1, 2×1 + 1×10 = 12, 3×1 + 2×10 = 23, 3×10 = 30.
		assertArrayEquals(new double[]{1, 12, 23, 30}, output, 0.0);
	}

	@Test
	public void maxAndPeakIndexTakeTheFirstLargestValue()
	{
		double[] data = {1, 5, 2, 5};
		assertEquals(5.0, processor.max(data), 0.0);
		// Index 1, not 3: of equal maxima the first counts.
		assertEquals(1, processor.peakIndex(data));
	}
}
