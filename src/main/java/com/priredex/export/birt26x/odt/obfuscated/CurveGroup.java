package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.geom.Path2D;
import java.util.ArrayList;

/**
 * The paths of a shape, one {@link Curve} each.
 */
final class CurveGroup extends ArrayList<Path2D> {
	/**
	 * Path i of the group is matched with curve i from buildCurves.
	 */
	private static final long serialVersionUID = 1L;
}
