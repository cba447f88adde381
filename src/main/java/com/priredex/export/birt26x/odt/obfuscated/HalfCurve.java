/*
 * Curve that halves the progress, so 1 gives 0.5.
 */
package com.priredex.export.birt26x.odt.obfuscated;

final class HalfCurve extends Curve
{
	/**
	 * {@inheritDoc}
	 */
	@Override public final float evaluate(final Progress progress)
	{
		return progress.value() / 2;
	}
}
