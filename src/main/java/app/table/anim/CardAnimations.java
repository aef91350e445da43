package app.table.anim;

import app.game.assets.TableLayout;
import app.game.actor.BaseSprite;
import app.game.actor.CardSprite;
import app.bot.Seat;
import app.core.Constants;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public final class CardAnimations {

    /**
     * For south, seatPos is null and the card stays where it is. Every other seat first places the
     * card at its off-table position.
     */
    public static Timeline playCard(Seat seat, CardSprite card, boolean snapToPosition) {
        // Start position at the seat (south keeps its current place) and target position on the table
        Vector2 seatPos = seat == Seat.SOUTH ? null : getSeatPosition(seat);
        Vector2 cardPos = getCardPosition(seat);

        // Start rotation: fixed for the other seats, the card's own for south
        float rotation = seat.ordinal() > 0 ? 120f : card.rotation;
        if (seatPos != null)
            card.setPosition(seatPos);

        Timeline dealAni = Timeline.createSequence();

        // Short pause first unless snapping
        if (!snapToPosition)
            dealAni.pushPause(.3f);

        // Tween type 4 is rotation, as in CardTweenAccessor. The seat with ordinal 0 keeps the
        // card's own rotation, and every other seat starts at 120.
        dealAni.push(Tween.to(card, 4, 0f).target(rotation));

        // Move and straighten the card at the same time
        dealAni.beginParallel();
        // The type 1 and type 4 tweens run together, so the card ends at cardPos with rotation 0.
        dealAni.push(Tween.to(card, 1, 0.4f).target(cardPos.x, cardPos.y).ease(Quad.INOUT));
        dealAni.push(Tween.to(card, 4, 0.4f).target(0f));
        dealAni.end();

        dealAni.setUserData(R.sound.cardPlay);
        dealAni.setCallback(SoundListener.INSTANCE);

        dealAni.setCallbackTriggers(4);

        // Wrap the animation and tag it with its id
        Timeline ret = Timeline.createSequence();
        ret.push(dealAni);
        // Each builder in this class ends with its own integer: 101 for dealCards, 102 for
        // layoutCards, 103 for playCard and 104 for collectTrick.
        ret.setUserData(Integer.valueOf(103));
        return ret;
    }

    /**
     * Keep the 275 factor equal here and in offsetByCos.
     */
    private static float offsetBySin(float y, float rotation) {
        return y + MathUtils.sinDeg(rotation) * 275f;
    }

    /**
     * Any other seat value throws IllegalArgumentException. A null seat fails at the switch with
     * NullPointerException.
     */
    private static Vector2 getSeatPosition(Seat seat) {
        switch (seat) {
            case NORTH:
                return TableLayout.INSTANCE.northCardPos;
            case SOUTH:
                return TableLayout.INSTANCE.southCardPos;
            case EAST:
                return TableLayout.INSTANCE.eastCardPos;
            case WEST:
                return TableLayout.INSTANCE.westCardPos;
        }
        throw new IllegalArgumentException("Unexpected PlayerSeat!");
    }

    // Gathers the four cards on the pile, then moves them to the seat
    public static Timeline collectTrick(Seat onSeat, Object[] trickCards) {
        // trickCards needs at least four entries. Only indices 0 to 3 are moved, and any further
        // entries are ignored.
        Vector2 pilePos = TableLayout.INSTANCE.pilePos;
        Vector2 seatPos = getSeatPosition(onSeat);

        Timeline ret = Timeline.createSequence();

        ret.beginParallel();
        ret.push(Tween.to(trickCards[0], 1, 0.3f).target(pilePos.x, pilePos.y).ease(Quad.INOUT));
        ret.push(Tween.to(trickCards[1], 1, 0.3f).target(pilePos.x, pilePos.y).ease(Quad.INOUT));
        ret.push(Tween.to(trickCards[2], 1, 0.3f).target(pilePos.x, pilePos.y).ease(Quad.INOUT));
        ret.push(Tween.to(trickCards[3], 1, 0.3f).target(pilePos.x, pilePos.y).ease(Quad.INOUT));
        ret.end();

        // Animation, then delay
        ret.pushPause(0.1f);

        // Then move them to the seat
        ret.beginParallel();
        ret.push(Tween.to(trickCards[0], 1, 0.3f).target(seatPos.x, seatPos.y).ease(Quad.INOUT));
        ret.push(Tween.to(trickCards[1], 1, 0.3f).target(seatPos.x, seatPos.y).ease(Quad.INOUT));
        ret.push(Tween.to(trickCards[2], 1, 0.3f).target(seatPos.x, seatPos.y).ease(Quad.INOUT));
        ret.push(Tween.to(trickCards[3], 1, 0.3f).target(seatPos.x, seatPos.y).ease(Quad.INOUT));
        ret.end();

        // Animation, then delay
        ret.pushPause(0.3f);
        ret.setUserData(Integer.valueOf(104));
        return ret;
    }

    // Spreads the cards along an arc around pos, between arcBegin and arcEnd (degrees)
    public static Timeline layoutCards(Array<CardSprite> cards, float arcBegin, float arcEnd, Vector2 pos) {
        float arcRange = arcEnd - arcBegin;
        float arcAngle = Constants.ARC_ANGLE;
        // Example with range 80 and arcAngle 10: five cards fit (50 < 80), so delta is 10 and
        // offset is 15. Ten cards overlap, so delta is 70/9 ≈ 7.78 and offset is 0. One card never
        // divides by zero.
        float deltaAngle = cards.size == 1 || cards.size*arcAngle < arcRange ? arcAngle : (arcRange - arcAngle) / (cards.size-1);
        // Cards that fit side by side are centered in the arc; overlapping ones start at its beginning
        float offset = cards.size == 1 || cards.size*arcAngle < arcRange ? (arcRange - cards.size*arcAngle) / 2f : 0f;

        Timeline ret = Timeline.createParallel();
        for (CardSprite card : cards) {
            // Each angle is the middle of that card's arcAngle slot, and the card is rotated to 90
            // - angle.
            float angle = arcBegin + offset + arcAngle/2f;
            ret.push(moveCard(card, offsetByCos(pos.x, angle), offsetBySin(pos.y, angle)));
            ret.push(rotateCard(card, 90f - angle));
            arcBegin += deltaAngle;
        }

        // Delay before proceeding but notify where this "animation" takes place
        ret.pushPause(0.6f);
        ret.setUserData(Integer.valueOf(102));
        return ret;
    }

    private static float offsetByCos(float x, float rotation) {
        return x - MathUtils.cosDeg(rotation) * 275f;
    }

    // Deals: the card flies from the dealer to each other seat in turn
    public static Timeline dealCards(BaseSprite card, Seat dealer) {
        Vector2 seatPos = getSeatPosition(dealer);
        Timeline ret = Timeline.createSequence();

        // Activation and the start position take effect at once, not when the timeline plays.
        card.active = true;
        card.setPosition(seatPos);
        ret.pushPause(0.8f);

        // For every other seat: jump back to dealer, then swipe to that seat
        Seat onSeat = dealer;
        // Four steps of next() visit the other seats, and dealer itself is skipped.
        for (int j = 0; j < 4; j++) {
            onSeat = onSeat.next();
            if (onSeat != dealer) {
                Vector2 onSeatPos = getSeatPosition(onSeat);

                // With zero as the time argument, the card jumps back to dealer before each
                // swipe.
                ret.push(moveCardWithDelay(card, seatPos.x, seatPos.y, 0));

                Tween sub = moveCard(card, onSeatPos.x, onSeatPos.y);
                sub.setUserData(R.sound.clearTable);
                sub.setCallback(SoundListener.INSTANCE);
                sub.setCallbackTriggers(1);

                ret.push(sub);
            }
        }

        ret.setUserData(Integer.valueOf(101));
        return ret;
    }

    private static Tween moveCard(BaseSprite card, float x, float y) {
        Tween sub = Tween.to(card, 1, 0.5f);
        sub.target(x, y);
        return sub;
    }

    private static Tween moveCardWithDelay(BaseSprite card, float x, float y, float delay) {
        // delay is passed in the same slot where moveCard passes 0.5f.
        Tween sub = Tween.to(card, 1, delay);
        sub.target(x, y);
        return sub;
    }

    private static Tween rotateCard(BaseSprite card, float rotation) {
        return Tween.to(card, 4, 0.5f).target(rotation);
    }

    // Position on the table where the given seat's card lands
    public static Vector2 getCardPosition(Seat seat) {
        switch (seat) {
            case NORTH:
                return TableLayout.INSTANCE.northPos;
            case SOUTH:
                return TableLayout.INSTANCE.southPos;
            case EAST:
                return TableLayout.INSTANCE.eastPos;
            case WEST:
                return TableLayout.INSTANCE.westPos;
        }
        throw new IllegalArgumentException("Unexpected PlayerSeat!");
    }
}
