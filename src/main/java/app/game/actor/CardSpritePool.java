/*
 * Recycles CardSprite objects and keeps at most 11 idle ones; obtainCard takes a pooled or new
 * sprite and loads the named card into it before returning it.
 */
package app.game.actor;

import com.badlogic.gdx.utils.Pool;

public class CardSpritePool extends Pool<CardSprite> {
    public CardSpritePool() {
        super(11, 11);
    }

    public CardSprite obtainCard(String cardKey) {
        CardSprite cardSprite = super.obtain();
        cardSprite.loadCard(cardKey);
        return cardSprite;
    }

    @Override
    protected CardSprite newObject() {
        return new CardSprite();
    }
}
