package app.tween;

import app.interpolation.CubicInterpolation;
import app.interpolation.LinearInterpolation;

/**
 * Shared default easing and path instances.
 */
public interface TweenDefaults
{
    /**
     * Interface constants are shared single instances, visible unqualified to implementing
     * classes.
     */
    public static final LinearInterpolation easing = new LinearInterpolation();
    public static final CubicInterpolation path = new CubicInterpolation();
}
