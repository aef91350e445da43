package app.tween;

/**
 * Base for easing curves; subclasses supply the mapping in compute.
 */
public abstract class TweenEquation
{
    public TweenEquation() { }

    /**
     * Maps a progress value to its eased value.
     */
    public abstract float compute(float t);
}
