package app.table.anim;

import app.game.assets.TableLayout;
import app.game.actor.BaseSprite;
import app.game.actor.CardSprite;
import app.bot.Seat;
import app.util2.Constants;

import b.a.c_2;
import b.a.d_2;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.o;

public final class CardAnimations {

    /**
     * For south, seatPos is null and the card stays where it is. Every other seat first places the
     * card at its off-table position.
     */
    public static c_2 dealToSeat(Seat seat, CardSprite card, boolean snapToPosition) {
        // Start position at the seat (south keeps its current place) and target position on the table
        o seatPos = seat == Seat.SOUTH ? null : getSeatPosition(seat);
        o cardPos = getCardPosition(seat);

        // Start rotation: fixed for the other seats, the card's own for south
        float rotation = seat.ordinal() > 0 ? 120f : card.rotation;
        if (seatPos != null)
            card.setPosition(seatPos);

        c_2 dealAni = c_2.q();

        // Short pause first unless snapping
        if (!snapToPosition)
            dealAni.d(.3f);

        // Tween type 4 is rotation, as in CardTweenAccessor. The seat with ordinal 0 keeps the
        // card's own rotation, and every other seat starts at 120.
        dealAni.a(d_2.b(card, 4, 0f).d(rotation));

        // Move and straighten the card at the same time
        dealAni.n();
        // The type 1 and type 4 tweens run together, so the card ends at cardPos with rotation 0.
        dealAni.a(d_2.b(card, 1, 0.4f).a(cardPos.a, cardPos.b).a(b.a.k.a_2.a));
        dealAni.a(d_2.b(card, 4, 0.4f).d(0f));
        dealAni.o();

        dealAni.a(R.sound.CardPlay);
        dealAni.a(SoundListener.INSTANCE);

        dealAni.d(4);

        // Wrap the animation and tag it with its id
        c_2 ret = c_2.q();
        ret.a(dealAni);
        // Each builder in this class ends with its own integer: 101 for clearTable, 102 for
        // layoutCards, 103 for dealToSeat and 104 for dealHands.
        ret.a(Integer.valueOf(103));
        return ret;
    }

    /**
     * Keep the 275 factor equal here and in offsetByCos.
     */
    private static float offsetBySin(float y, float rotation) {
        return y + g.f(rotation) * 275f;
    }

    /**
     * Any other seat value throws IllegalArgumentException. A null seat fails at the switch with
     * NullPointerException.
     */
    private static o getSeatPosition(Seat seat) {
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
    public static c_2 dealHands(Seat onSeat, Object[] lostCards) {
        // lostCards needs at least four entries. Only indices 0 to 3 are moved, and any further
        // entries are ignored.
        o pilePos = TableLayout.INSTANCE.pilePos;
        o seatPos = getSeatPosition(onSeat);

        c_2 ret = c_2.q();

        ret.n();
        ret.a(d_2.b(lostCards[0], 1, 0.3f).a(pilePos.a, pilePos.b).a(b.a.k.a_2.a));
        ret.a(d_2.b(lostCards[1], 1, 0.3f).a(pilePos.a, pilePos.b).a(b.a.k.a_2.a));
        ret.a(d_2.b(lostCards[2], 1, 0.3f).a(pilePos.a, pilePos.b).a(b.a.k.a_2.a));
        ret.a(d_2.b(lostCards[3], 1, 0.3f).a(pilePos.a, pilePos.b).a(b.a.k.a_2.a));
        ret.o();

        // Animation, then delay
        ret.d(0.1f);

        // Then move them to the seat
        ret.n();
        ret.a(d_2.b(lostCards[0], 1, 0.3f).a(seatPos.a, seatPos.b).a(b.a.k.a_2.a));
        ret.a(d_2.b(lostCards[1], 1, 0.3f).a(seatPos.a, seatPos.b).a(b.a.k.a_2.a));
        ret.a(d_2.b(lostCards[2], 1, 0.3f).a(seatPos.a, seatPos.b).a(b.a.k.a_2.a));
        ret.a(d_2.b(lostCards[3], 1, 0.3f).a(seatPos.a, seatPos.b).a(b.a.k.a_2.a));
        ret.o();

        // Animation, then delay
        ret.d(0.3f);
        ret.a(Integer.valueOf(104));
        return ret;
    }

    // Spreads the cards along an arc around pos, between arcBegin and arcEnd (degrees)
    public static c_2 layoutCards(com.badlogic.gdx.utils.a_2<CardSprite> cards, float arcBegin, float arcEnd, o pos) {
        float arcRange = arcEnd - arcBegin;
        float arcAngle = Constants.arcAngle;
        // Example with range 80 and arcAngle 10: five cards fit (50 < 80), so delta is 10 and
        // offset is 15. Ten cards overlap, so delta is 70/9 ≈ 7.78 and offset is 0. One card never
        // divides by zero.
        float deltaAngle = cards.b == 1 || cards.b*arcAngle < arcRange ? arcAngle : (arcRange - arcAngle) / (cards.b-1);
        // Cards that fit side by side are centered in the arc; overlapping ones start at its beginning
        float offset = cards.b == 1 || cards.b*arcAngle < arcRange ? (arcRange - cards.b*arcAngle) / 2f : 0f;

        c_2 ret = c_2.p();
        for (CardSprite card : cards) {
            // Each angle is the middle of that card's arcAngle slot, and the card is rotated to 90
            // - angle.
            float angle = arcBegin + offset + arcAngle/2f;
            ret.a(moveCard(card, offsetByCos(pos.a, angle), offsetBySin(pos.b, angle)));
            ret.a(rotateCard(card, 90f - angle));
            arcBegin += deltaAngle;
        }

        // Delay before proceeding but notify where this "animation" takes place
        ret.d(0.6f);
        ret.a(Integer.valueOf(102));
        return ret;
    }

    private static float offsetByCos(float x, float rotation) {
        return x - g.c(rotation) * 275f;
    }

    // Empties the pile (game end, manual clear, etc.)
    public static c_2 clearTable(BaseSprite card, Seat fromSeat) {
        o seatPos = getSeatPosition(fromSeat);
        c_2 ret = c_2.q();

        // Activation and the start position take effect at once, not when the timeline plays.
        card.active = true;
        card.setPosition(seatPos);
        ret.d(0.8f);

        // For every other seat: jump back to fromSeat, then swipe to that seat
        Seat onSeat = fromSeat;
        // Four steps of next() visit the other seats, and fromSeat itself is skipped.
        for (int j = 0; j < 4; j++) {
            onSeat = onSeat.next();
            if (onSeat != fromSeat) {
                o onSeatPos = getSeatPosition(onSeat);

                // With zero as the time argument, the card jumps back to fromSeat before each
                // swipe.
                ret.a(moveCardWithDelay(card, seatPos.a, seatPos.b, 0));

                d_2 sub = moveCard(card, onSeatPos.a, onSeatPos.b);
                sub.a(R.sound.ClearTable);
                sub.a(SoundListener.INSTANCE);
                sub.d(1);

                ret.a(sub);
            }
        }

        ret.a(Integer.valueOf(101));
        return ret;
    }

    private static d_2 moveCard(BaseSprite card, float x, float y) {
        d_2 sub = d_2.b(card, 1, 0.5f);
        sub.a(x, y);
        return sub;
    }

    private static d_2 moveCardWithDelay(BaseSprite card, float x, float y, float delay) {
        // delay is passed in the same slot where moveCard passes 0.5f.
        d_2 sub = d_2.b(card, 1, delay);
        sub.a(x, y);
        return sub;
    }

    private static d_2 rotateCard(BaseSprite card, float rotation) {
        return d_2.b(card, 4, 0.5f).d(rotation);
    }

    // Position on the table where the given seat's card lands
    public static o getCardPosition(Seat seat) {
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
