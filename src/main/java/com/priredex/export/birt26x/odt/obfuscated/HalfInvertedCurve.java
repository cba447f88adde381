/*
 * Curve giving half of one minus the progress: 0 gives 0.5, 1 gives 0.
 */
package com.priredex.export.birt26x.odt.obfuscated;

final class HalfInvertedCurve extends Curve
{
	/**
	 * {@inheritDoc}
	 */
	@Override public final float evaluate(final Progress progress)
	{
		return (1 - progress.value()) / 2;
	}
}
