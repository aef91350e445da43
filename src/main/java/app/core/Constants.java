package app.core;

import app.math.RegionDrawable;

public class Constants {
	public static final RegionDrawable OFFSET = new RegionDrawable(225, -80);

	// 2 * asin(...), converted from radians to degrees
	public static final float ARC_ANGLE = (float) (Math.asin(0.16428571939468384) * 2.0 * 57.2957763671875);
}
