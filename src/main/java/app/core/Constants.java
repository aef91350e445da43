/*
 * Holds a shared offset vector and an angle in degrees that is computed once, when the class
 * loads.
 */
package app.core;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class Constants {
	/**
	 * Only the reference is final; changing this vector's x or y changes it for every user.
	 */
	public static final Vector2 OFFSET = new Vector2(225, -80);

	// 2 * asin(...), converted from radians to degrees
	public static final float ARC_ANGLE = (float) (Math.asin(0.16428571939468384) * 2.0 * MathUtils.radiansToDegrees);
}
