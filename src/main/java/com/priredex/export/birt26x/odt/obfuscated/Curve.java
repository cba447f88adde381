/*
 * Maps a point's progress along a shape path to a float through small fixed formulas. Shared
 * stateless instances (linear, inverted, mirrored, doubled, centered) are chosen by shape type and
 * path index in buildCurves, which yields one curve per path in shape.paths. pickCurve holds the
 * same per-type rules for a single index. The smiley curve is built anew on each call rather than
 * shared.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Curve applied to a path of a shape.
 *
 */
abstract class Curve
{
    /**
     * Evaluates a single point in a path.
     *
     * @param progress the progress along the path
     */
    abstract float evaluate(Progress progress);

    private static Curve
    	linear = new Curve()
    	{
    		@Override
    		public final float evaluate(Progress progress)
    		{
    			return progress.value();
    		}
    	};

    private static Curve
    	defaultCurve,
    	fallbackCurve;

    private static Curve
    	inverted = new Curve()
    	{
    		@Override
    		public final float evaluate(Progress progress)
    		{
    			// Progress 0.25 gives 0.75; 0 gives 1.
    			return 1 - progress.value();
    		}
    	},
		mirrored = new Curve()
		{
			@Override
			public final float evaluate(Progress progress)
			{
    			// Progress 0 gives 1, 0.5 gives 0 and 1 gives -1.
    			return 1 - (progress.value() * 2);
			}
		},
		doubled = new Curve()
		{
			@Override
			public final float evaluate(Progress progress)
			{
				// Progress 0.5 gives 1, 1 gives 2.
				return progress.value() * 2;
			}
		};
    private final static Curve centered = new Curve()
    		{
	    		/**
	    		 * {@inheritDoc}
	    		 */
				@Override final float evaluate(final Progress progress)
				{
					// Progress 0 gives 0.5, 0.5 gives 0 and 1 gives -0.5.
					return .5f - progress.value();
				}
    		};

    /**
     * Given a shape, produce one curve for each of its paths.
     */
    static List<Curve> buildCurves(final Shape shape)
    {
        final CurveGroup
        	pathCurves = shape.paths;
        // Sized to the path count, so the list ends with exactly one curve per path, in path
        // order.
        final List<Curve> curves = new ArrayList<>(pathCurves.size());

        for (int i = 0; i < pathCurves.size(); i++)
        {
			final Curve pickedCurve;

			switch (shape.type)
			{
				case ARROW_DOWN:
					// First path doubled, second inverted, every later path linear.
					pickedCurve = i == 0 ? doubled : ((i == 1) ? inverted : linear);
					break;

				case ARROW_LEFT:
					pickedCurve = (i == 1) ? mirrored : linear;
					break;


				case ARROW_RIGHT:
					pickedCurve = (i == 0) ? inverted : ((i == 1) ? mirrored : linear);
					break;

				case ARROW_LEFT_RIGHT:
					pickedCurve = (i == 1) ? mirrored : linear;
					break;

				case ARROW_UP_DOWN:
					pickedCurve = i==0 ? mirrored : linear;
					break;

				case ARROW_UP:
					pickedCurve = i==0 ? mirrored : linear;
					break;

				case ARROW_QUAD:
					// Both the first and second paths use centered; the rest are linear.
					pickedCurve = (i == 0) ? centered : ((i == 1) ? centered : linear);
					break;

				case FOLDER_CORNER:
					// Every path of this type is inverted, whatever its index.
					pickedCurve = inverted;
					break;

				case SMILEY_FACE:
					// A fresh smiley instance for each path.
					pickedCurve = smileyCurve();
					break;

				// Types not listed here get linear on every path.
				default:
					pickedCurve = linear;
					break;
			}

			curves.add(pickedCurve);
        }
        return curves;
    }

    /**
     * Picks the curve for one segment of a shape.
     *
     * @param s The shape type (arrow, etc.)
     * @param index The segment number in the shape
     * @return a curve to apply
     */
    private static Curve pickCurve(final ShapeType s, final int index)
    {
        switch (s)
        {
            case ARROW_DOWN:
                return index == 0 ? doubled : ((index == 1) ? inverted : linear);
            case ARROW_LEFT:
                return (index == 1) ? mirrored : linear;
            case ARROW_RIGHT:
                return (index == 0) ? inverted : ((index == 1) ? mirrored : linear);
            case ARROW_LEFT_RIGHT:
                return (index == 1) ? mirrored : linear;
			case ARROW_UP:
                return index == 0 ? mirrored : linear;
            case ARROW_UP_DOWN:
                return index==0 ? mirrored : linear;
            case ARROW_QUAD:
                return (index == 0) ? centered : ((index == 1) ? centered : linear);
            case FOLDER_CORNER:
                return inverted;
            case SMILEY_FACE:
                return smileyCurve();
            default:
                return linear;
        }
    }

    private static Curve smileyCurve()
    {
		return new Curve()
		{
			/**
			 * {@inheritDoc}
			 */
			@Override final float evaluate(final Progress progress)
			{
				// Scales (progress - 0.75) by 0.4653: 0.75 gives 0, 1 gives about 0.116 and 0 gives
				// about -0.349.
				return (progress.value() - .75f) * 46530.0f / 1.0E5f;
			}
		};
	}
}
