/*
 * Owns a TweenManager and advances it by each frame's delta.
 */
package app.table.anim;

import aurelienribon.tweenengine.TweenManager;

public class TimelineHolder {
    public TweenManager tweenManager = new TweenManager();

    public void update(float delta) {
        tweenManager.update(delta);
    }
}
