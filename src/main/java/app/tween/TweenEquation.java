package app.tween;

/**
 * Base for easing curves; subclasses supply the mapping in ease.
 */
public abstract class TweenEquation
{
    public TweenEquation() { }

    /**
     * Maps a progress value to its eased value.
     */
    public abstract float ease(float t);
}
