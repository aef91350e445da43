/*
 * Lets the tween engine read and write BaseSprite properties by type id: 1 is position, 2 is
 * position scaled by 1.5, 3 is scale and 4 is rotation. getValues returns how many floats it
 * filled, and setValues writes them back. CardAnimations tweens types 1 and 4.
 */
package app.table.anim;

import app.game.actor.BaseSprite;

import aurelienribon.tweenengine.TweenAccessor;

public class CardTweenAccessor implements TweenAccessor<BaseSprite> {

    @Override
    public int getValues(BaseSprite target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // position
                returnValues[0] = target.x;
                returnValues[1] = target.y;
                return 2;
            // getValues reports 1.5 times the position and setValues divides by 1.5, so the two
            // stay inverse: x = 100 reads as 150, and writing 150 restores 100.
            case 2: // position plus half of itself
                returnValues[0] = target.x + target.x/2f;
                returnValues[1] = target.y + target.y/2f;
                return 2;
            case 3: // scale
                com.badlogic.gdx.math.Vector2 scale = target.scale;
                returnValues[0] = scale.x;
                returnValues[1] = scale.y;
                return 2;
            case 4: // rotation
                returnValues[0] = target.rotation;
                return 1;
            default:
                // -1 marks an unknown type.
                return -1;
        }
    }

    @Override
    public void setValues(BaseSprite target, int tweenType, float[] newValues) {
        // Unknown types are ignored here without error.
        switch (tweenType) {
            case 1:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case 2:
                target.setPosition(newValues[0] / 1.5f, newValues[1] / 1.5f);
                break;
            case 3:
                target.scale.set(newValues[0], newValues[1]);
                break;
            case 4:
                target.rotation = newValues[0];
                break;
        }
    }
}
