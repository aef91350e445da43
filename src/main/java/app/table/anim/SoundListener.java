package app.table.anim;

import b.a.a_2;
import b.a.f;

import app.resources.ResourceKey;
import app.util2.SoundManager;

import com.badlogic.gdx.audio.Sound;

public class SoundListener implements f {
    public static final SoundListener INSTANCE = new SoundListener();

    private SoundListener() { }

    @Override
    public void a(int type, a_2<?> source) {
        Object data = source.i();

        if (data instanceof ResourceKey) {
            ResourceKey sound = (ResourceKey) data;

            if (sound.type.equals(Sound.class))
                SoundManager.instance.play2(sound);
        }
    }
}
