/*
 * Callback that receives an event type code and the tween raising it.
 */
package app.tween;

public interface TweenListener
{
    void onEvent(int type, Tween<?> source);
}
