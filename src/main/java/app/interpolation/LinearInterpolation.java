/*
 * Piecewise linear value along points for a tween from 0 to 1.
 */
package app.interpolation;

import app.tween.TweenPath;

public class LinearInterpolation implements TweenPath {
	@Override
	public float compute(float tween, float[] points, int length) {
		float f_pos = (tween * (length - 1));
		int current = (int) Math.floor((f_pos));
		current = Math.max(current, 0);
		current = Math.min(current, length - 2);
		// The clamp keeps tween 1 in the last segment: with length 3, current 2 becomes 1 and the
		// result is points[2].
		return points[current] + ((f_pos) - (current)) * (points[current + 1] - points[current]);
	}
}
