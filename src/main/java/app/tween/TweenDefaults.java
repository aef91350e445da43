/*
 * Holds two shared interpolation instances, linear and cubic, as constants that any code can
 * reference.
 */
package app.tween;

import app.interpolation.CubicInterpolation;
import app.interpolation.LinearInterpolation;

/**
 * Shared default path instances.
 */
public interface TweenDefaults
{
    public static final LinearInterpolation linear = new LinearInterpolation();
    public static final CubicInterpolation catmullRom = new CubicInterpolation();
}
