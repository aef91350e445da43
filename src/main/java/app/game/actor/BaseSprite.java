/*
 * Holds a poolable sprite: a texture region plus position, size, origin, scale and rotation, with
 * an active flag that gates drawing. setTexture fills every field from the region and activates
 * the sprite, reset clears it for reuse, and draw treats x and y as the sprite's centre.
 */
package app.game.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class BaseSprite implements Pool.Poolable {
    public float x;
    public float y;
    public float width;
    public float height;

    public Vector2 origin;
    public Vector2 scale;
    public float rotation;

    public TextureRegion texture;

    /**
     * Whether the sprite is currently in use, and can therefore be rendered.
     */
    public boolean active;

    /**
     * Rejects a null region. Otherwise it sizes the sprite to the region, places it at 0,0 with
     * its origin at its centre, unit scale and no rotation, and marks it active. Origin and scale
     * get fresh vectors here.
     */
    public void setTexture (TextureRegion texture) {
        if (texture == null)
            throw new IllegalArgumentException("Texture can not be null!");

        this.texture = texture;

        width = texture.getRegionWidth();
        height = texture.getRegionHeight();

        x = y = 0.0f;
        origin = new Vector2(width / 2.0f, height / 2.0f);
        scale = new Vector2(1.0f, 1.0f);
        rotation = 0.0f;

        active = true;
    }

    @Override
    public void reset() {
        // Zeroes fields in place and marks the sprite inactive so draw skips it; origin and scale
        // are reused rather than replaced.
        texture = null;
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        origin.x = 0;
        origin.y = 0;
        scale.x = 0;
        scale.y = 0;
        rotation = 0;

        active = false;
    }

    public BaseSprite() { }

    public BaseSprite (TextureRegion texture) {
        setTexture(texture);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(Vector2 vec) {
        x = vec.x;
        y = vec.y;
    }

    public void draw (SpriteBatch batch) {
        if (!active) return;

        // x and y are the centre, so a 100-wide sprite at x 200 draws from 150 to 250, and the
        // default half-size origin rotates and scales it about that centre.
        batch.draw(texture, x - width / 2, y - height / 2, origin.x, origin.y,
            width, height, scale.x, scale.y, rotation);
    }

    public void drawTinted(SpriteBatch batch, Color tint) {
        if (!active) return;

        // getColor returns the batch's live colour, which setColor overwrites, so a copy is needed
        // to restore the previous tint after drawing.
        Color originalColor = batch.getColor().cpy();
        batch.setColor(tint);
        draw(batch);
        batch.setColor(originalColor);
    }
}
