/*
 * Keeps a list of tweens and drives them from update. On each call it first removes and frees
 * finished tweens marked for auto removal, then advances the rest by delta unless the manager is
 * paused.
 */
package app.tween;

import java.util.ArrayList;

public class TweenManager
{
    private final ArrayList<Tween<?>> tweens = new ArrayList<Tween<?>>(20);

    private boolean paused = false;

    public TweenManager()
    {

    }

    /**
     * Adds a new tween to this manager.
     */
    public TweenManager add(Tween<?> tween)
    {
        // A tween already in the list is not added again, but autoStart still calls start on it.
        if (!tweens.contains(tween)) tweens.add(tween);

        if (tween.autoStart) tween.start();
        return this;
    }

    public void update(float delta)
    {
        // Walks backwards, so removing an entry does not shift the indices still to be visited.
        for (int i = tweens.size()-1; i >= 0; --i) {
            Tween<?> tween = tweens.get(i);
            if (tween.isFinished() && tween.autoRemove)
            {
                tweens.remove(i);
                tween.free();
            }
        }

        if (!paused)
        {
            // A positive or zero delta updates tweens in insertion order; a negative delta updates
            // them in reverse order.
            if (delta >= 0)
                for (int i = 0, t = tweens.size(); i < t; ++i) tweens.get(i).update(delta);
            else
                for (int i = tweens.size()-1; i >= 0; --i) tweens.get(i).update(delta);
        }
    }

}
