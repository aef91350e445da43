package app.tween;

/**
 * Computes one path value at progress t from points, stepping by pointsDimension.
 */
public interface TweenPath
{
    float compute(float t, float[] points, int pointsDimension);
}
