/*
 * Runs tweens on a private manager. applyTo attaches the current listener as the callback and
 * starts the tween there, so it only advances when update is called.
 */
package app.table.anim;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class TweenController {
    private TweenManager tweenManager = new TweenManager();
    private TweenCallback listener;

    public void update(float delta) {
        tweenManager.update(delta);
    }

    /**
     * The listener is read when applyTo runs, so tweens applied earlier keep the listener they
     * were given.
     */
    public void setListener(TweenCallback listener) {
        this.listener = listener;
    }

    public void applyTo(BaseTween<?> ani) {
        // For cross-tween notifications if needed
        ani.setCallback(listener);

        // For manual updating per frame
        ani.start(tweenManager);
    }
}
