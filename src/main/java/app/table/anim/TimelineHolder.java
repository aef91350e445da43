package app.table.anim;

import b.a.h;

public class TimelineHolder {
    public h tweenManager = new h();

    /**
     * Forwards each frame's delta to tweenManager.
     */
    public void update(float delta) {
        tweenManager.a(delta);
    }
}
