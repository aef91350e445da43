package app.interpolation;

import app.tween.TweenPath;

/**
 * Hermite spline with Catmull-Rom tangents. The curve passes through every point.
 */
public class CubicInterpolation implements TweenPath {
	private float hermite(float p0, float p1, float p2, float p3, float t) {
		float h1 = 2 * t * t * t - 3 * t * t + 1;           //calculate basis function 1
		float h2 = -2 * t * t * t + 3 * t * t;               //calculate basis function 2
		float h3 = t * t * t - 2 * t * t + t;    //calculate basis function 3
		float h4 = t * t * t - t * t;                          //calculate basis function 4
		float p = h1 * p1 +                           //multiply and sum all funtions
						h2 * p2 +                           //together to build the interpolated
						h3 * (p2 - p0) * .5F +   //point along the curve.
						h4 * (p3 - p1) * .5F;
		return p;
	}

	/**
	 * Maps tween 0..1 onto length-1 segments. With length 5 and tween 0.6, x is 2.4, i is 2 and w
	 * is 0.4. Reads reach i+2, so at least 3 points are needed.
	 */
	@Override
	public float compute(float tween, float[] points, int length) {
		float x = tween * (length - 1);
		int i = (int) Math.floor(x);
		i = Math.max(i, 0);
		i = Math.min(i, length - 2);
		float w = x - (i);

		float v1;
		float v2;
		float v3;
		float v4;

		// At either end the endpoint stands in for the missing neighbour.
		if (i == 0) {
			v1 = v2 = points[0];
			v3 = points[i + 1];
			v4 = points[i + 2];
		} else if (i == length - 2) {
			v1 = points[i - 1];
			v2 = points[i];
			v3 = v4 = points[i + 1];
		} else {
			v1 = points[i - 1];
			v2 = points[i];
			v3 = points[i + 1];
			v4 = points[i + 2];
		}

		return hermite(v1, v2, v3, v4, w);
	}
}
