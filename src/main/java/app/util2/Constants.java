package app.util2;

import com.badlogic.gdx.math.Vector2;

public class Constants {

    /**
     * Arc offset.
     */
    public static final Vector2 offset = new Vector2(225f, -80f);

    // Arc angle in degrees
    public static final float arcAngle = (float) (2 * Math.asin(0.16428571939468384) * 57.2957763671875);
}
