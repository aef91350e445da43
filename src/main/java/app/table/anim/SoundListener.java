package app.table.anim;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import app.resources.ResourceKey;
import app.core.SoundManager;

import com.badlogic.gdx.audio.Sound;

/**
 * Tween callback that plays the sound a tween carries as its user data. Only ResourceKey data
 * whose type is the Sound class reaches SoundManager, and any other data is ignored. The private
 * constructor leaves INSTANCE as the single shared listener.
 */
public class SoundListener implements TweenCallback {
    public static final SoundListener INSTANCE = new SoundListener();

    private SoundListener() { }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        Object data = source.getUserData();

        if (data instanceof ResourceKey) {
            ResourceKey sound = (ResourceKey) data;

            if (sound.type.equals(Sound.class))
                SoundManager.instance.playSound(sound);
        }
    }
}
