package app.tween;

/**
 * Computes one path value at progress t from the first pointsCnt values of points.
 */
public interface TweenPath
{
    float compute(float t, float[] points, int pointsCnt);
}
