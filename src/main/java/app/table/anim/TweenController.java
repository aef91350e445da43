package app.table.anim;

import b.a.a_2;
import b.a.f;
import b.a.h;

public class TweenController {
    private h tweenManager = new h();
    private f listener;

    public void update(float delta) {
        tweenManager.a(delta);
    }

    public void setListener(f listener) {
        this.listener = listener;
    }

    /**
     * The listener is attached even if setListener was never called, in which case it is null.
     */
    public void applyTo(a_2<?> ani) {
        // For cross-tween notifications if needed
        ani.a(listener);

        // For manual updating per frame
        ani.a(tweenManager);
    }
}
