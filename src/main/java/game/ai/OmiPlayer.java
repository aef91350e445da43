package game.ai;

import app.AppInfo;
import app.bot.Difficulty;
import app.bot.HandState;
import app.bot.Seat;
import app.bridge.logic.CardSets;
import app.state.TableState;
import app.util.Pair;
import app.util2.Log2;
import game.cards.Card;
import game.cards.Rank;
import game.cards.Suit;

import com.solbevo.omithetrumps.logic.engine.dt.OmiAgent;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.m0;
import com.badlogic.gdx.utils.n0;
import com.badlogic.gdx.utils.w;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Comparator;

public class OmiPlayer implements CardPlayer {

	private static final SuitComparator comparator = new SuitComparator();
	/**
	 * Rank points used only when suit counts tie in chooseTrump. For example, an ace and a seven
	 * of one suit score 71 + 10 = 81.
	 */
	private static final w<Rank, Integer> rankValues = new w<Rank, Integer>(8);

	private c.b.a.p.j.a_2<OmiAgent> tree;
	
	static {
		rankValues.a(Rank.ACE, 71);
		rankValues.a(Rank.KING, 64);
		rankValues.a(Rank.QUEEN, 56);
		rankValues.a(Rank.JACK, 48);
		rankValues.a(Rank.TEN, 39);
		rankValues.a(Rank.NINE, 30);
		rankValues.a(Rank.EIGHT, 20);
		rankValues.a(Rank.SEVEN, 10);
	}

	private Suit chooseTrumpByPoints(a_2<Card> hand) {
		// Only suits present in the hand get an entry.
		w<Suit, Integer> pointsBySuit = new w<Suit, Integer>(4);
		for (Card c : hand) {
			Integer points = pointsBySuit.b(c.suit);
			points = (points == null ? 0 : points) + rankValues.b(c.rank);
			pointsBySuit.a(c.suit, points);
		}
		a_2<Pair<Suit, Integer>> suitData = toPairs(pointsBySuit);
		suitData.sort(comparator);
		suitData.h();
		Pair<Suit, Integer> entry = suitData.e();
		return entry.key;
	}
	
	@Override
	public Card chooseCard(final Difficulty agentType, final HandState handState,
			final TableState tableState) {
		// The tree is parsed once per OmiPlayer and then reused. The tree and agent are reset
		// before the new state is set, so nothing carries over from the previous call.
		c.b.a.p.j.a_2<OmiAgent> tree = this.getTree();
		OmiAgent agent = tree.getObject();
		tree.reset();
		agent.reset();
		agent.state = tableState;
		agent.intelligence = handState;
		agent.playerType = agentType;
		if (Log2.enabled) {
			debugDump(agent, false);
		}
		try {
			// Steps the tree until the agent has a move or the tree finishes. A tree that finishes
			// without a move is reported below.
			while (!agent.moveFound
					&& tree.getStatus() != c.b.a.p.j.g.b_2.FAILED
					&& tree.getStatus() != c.b.a.p.j.g.b_2.SUCCEEDED) {
				tree.a();
			}
		} catch (Exception e) {
			AppInfo.log.error(e);
			AppInfo.log.error(debugDump(agent, true));
			throw e;
		}
		if (!agent.moveFound) {
			AppInfo.log.error(debugDump(agent, true));
			throw new IllegalStateException("OmiAgent couldn't find best move");
		}
		return agent.move;
	}

	private static class SuitComparator implements Comparator<Pair<Suit, Integer>> {
		@Override
		public int compare(Pair<Suit, Integer> lh, Pair<Suit, Integer> rh) {
			return lh.value.compareTo(rh.value);
		}
	}
	
	private c.b.a.p.j.a_2<OmiAgent> loadTree() {
		c.b.a.p.j.a_2<OmiAgent> root = null;
		ByteArrayInputStream in = null;
		InputStreamReader reader = null;
		try {
			// Reads the agent data as UTF-8 text and parses it into a tree around a new OmiAgent.
			// On UnsupportedEncodingException the method returns null, and getTree loads again on
			// the next call.
			String treeString = com.badlogic.gdx.utils.c_2.a(c.b.a.f.e.a("data/omiAgentData.data").b("UTF-8"));
			in = new ByteArrayInputStream(treeString.getBytes("UTF-8"));
			reader = new InputStreamReader(in);
			boolean enabled = Log2.enabled;
			root = new c.b.a.p.j.k.c_2<OmiAgent>(0).a(reader,
					new OmiAgent());
		} catch (UnsupportedEncodingException e) {
			AppInfo.log.error(e);
		} finally {
			// Runs whether or not parsing succeeded.
			m0.a(reader);
		}
		return root;
	}

	// Picks the suit held most often; on a tie, falls back to rank points.
	@Override
	public Suit chooseTrump(final a_2<Card> hand) {
		w<Suit, Integer> pointsBySuit = CardSets.suitCounts(hand);
		a_2<Pair<Suit, Integer>> suitData = toPairs(pointsBySuit);
		suitData.sort(comparator);
		suitData.h();
		int numSuits = suitData.b;
		// One suit decides when it is the only suit, or when the first count is strictly above the
		// second. For counts 3, 3, 2, rank points choose instead.
		if (numSuits == 1 || suitData.get(0).value > suitData.get(1).value) {
			return suitData.e().key;
		} else {
			return chooseTrumpByPoints(hand);
		}
	}

	/**
	 * The order follows map iteration, so callers sort the result afterwards.
	 */
	private a_2<Pair<Suit, Integer>> toPairs(w<Suit, Integer> pointsBySuit) {
		a_2<Pair<Suit, Integer>> pairs = new a_2<Pair<Suit, Integer>>(4);
		w.a_2<Suit, Integer> it = pointsBySuit.e();
		for (w.b_2<Suit, Integer> entry : it) {
			pairs.add(Pair.of(entry.a, entry.b));
		}
		return pairs;
	}

	private c.b.a.p.j.a_2<OmiAgent> getTree() {
		if (tree == null) {
			tree = loadTree();
		}
		return tree;
	}
	
	/**
	 * Builds the dump only when logging is enabled or forced. Otherwise it returns an empty
	 * string.
	 */
	private String debugDump(OmiAgent agent, boolean forced) {
		n0 sb = null;
		if (Log2.enabled || forced) {
			sb = new n0();
			sb.a("---").a("\n");
			a_2<Card> remaining = agent.intelligence.cards.iterator().toArray();
			remaining.i();
			sb.a("Remaining").a("\n");
			sb.a(String.format("%s", CardSets.cardsOfSuit(remaining, Suit.CLUBS))).a("\n");
			sb.a(String.format("%s", CardSets.cardsOfSuit(remaining, Suit.DIAMONDS))).a("\n");
			sb.a(String.format("%s", CardSets.cardsOfSuit(remaining, Suit.HEARTS))).a("\n");
			sb.a(String.format("%s", CardSets.cardsOfSuit(remaining, Suit.SPADES))).a("\n");
			sb.a("---").a("\n");
			sb.a(agent.intelligence.toString()).a("\n");
			sb.a("---").a("\n");
			sb.a(String.format("Player=%s", agent.state.nextSeat)).a("\n");
			sb.a("Trick").a("\n");
			sb.a(String.format("%s", agent.state.currentTrick)).a("\n");
			sb.a("---").a("\n");
			// Labels A and B pair SOUTH with NORTH and EAST with WEST.
			sb.a(String.format("SOUTH(A)=%s", agent.state.handsBySeat.forSeat(Seat.SOUTH))).a("\n");
			sb.a(String.format("EAST (B)=%s", agent.state.handsBySeat.forSeat(Seat.EAST))).a("\n");
			sb.a(String.format("NORTH(A)=%s", agent.state.handsBySeat.forSeat(Seat.NORTH))).a("\n");
			sb.a(String.format("WEST (B)=%s", agent.state.handsBySeat.forSeat(Seat.WEST))).a("\n");
			sb.a("---").a("\n");
			agent.log(sb.toString());
		}
		return sb == null ? "" : sb.toString();
	}
}
