/*
 * Binds a Card to its atlas image as a pooled sprite. loadCard looks up the region and the card by
 * the same key, fixes the size and places the sprite at Constants.OFFSET, where reset also returns
 * it. Text and ordering come from the card, so both need a loaded card.
 */
package app.game.actor;

import game.Assets;
import game.cards.Card;
import game.cards.CardDeck;
import app.core.Constants;
import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Equality, hash and ordering depend only on card, so two sprites of the same card are equal
 * whatever their position or playability.
 */
public class CardSprite extends BaseSprite implements Comparable<CardSprite> {
    public Card card;
    public boolean playable = true;

    /**
     * The region must exist, because setTexture throws on null. The size setTexture takes from the
     * region is then overwritten with a fixed 115 by 160, and the origin is recentred at 57.5, 80.
     */
    public void loadCard(String cardKey) {
        Assets assets = Assets.instance;
        TextureAtlas atlas = assets.getStore().get(R.gameScreen.atlas);
        AtlasRegion cardRegion = atlas.findRegion(cardKey);

        super.setTexture(cardRegion);
        card = CardDeck.getByKey(cardKey);

        Vector2 offset = Constants.OFFSET;
        x = offset.x;
        y = offset.y;
        width = 115;
        height = 160;
        origin.set(width / 2, height / 2);
    }

    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Needs an exact class match, so a subclass instance is never equal to a CardSprite.
		if (CardSprite.class != obj.getClass())
			return false;
		CardSprite other = (CardSprite) obj;
		if (card == null) {
			if (other.card != null)
				return false;
		} else if (!card.equals(other.card))
			return false;
		return true;
	}

    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only card, to agree with equals; a null card gives 31 * 1 + 0 = 31.
		result = prime * result + ((card == null) ? 0 : card.hashCode());
		return result;
	}
    
    @Override
    public void reset() {
        super.reset();

        // After a reset the sprite waits at Constants.offset, playable, ready for the next obtain.
        Vector2 offset = Constants.OFFSET;
        x = offset.x;
        y = offset.y;

        playable = true;
    }

    @Override
    public String toString() {
        return card.toString();
    }

    @Override
    public int compareTo(CardSprite other) {
        return card.compareTo(other.card);
    }
}
