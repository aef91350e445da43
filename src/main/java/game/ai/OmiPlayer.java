/*
 * Chooses cards and trump suits for a computer player. Card play runs a behavior tree, loaded once
 * per instance from a Base64-encoded internal asset, with an OmiAgent as its blackboard: each call
 * resets both, hands them the hand, table and difficulty, and steps the tree until the agent
 * reports a move. Trump choice ranks suits by card count, then by summed rank points on a tie,
 * through a suit/value pair list sorted descending.
 */
package game.ai;

import platform.AppInfo;
import app.bot.Difficulty;
import app.bot.HandState;
import app.bot.Seat;
import app.bridge.logic.CardSets;
import app.state.TableState;
import app.util.Pair;
import app.core.Logger;
import game.cards.Card;
import game.cards.Rank;
import game.cards.Suit;

import com.solbevo.omithetrumps.logic.engine.dt.OmiAgent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ai.btree.BehaviorTree;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.utils.BehaviorTreeParser;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.StringBuilder;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Comparator;

public class OmiPlayer implements CardPlayer {

	/**
	 * Orders pairs by ascending value; callers reverse after sorting so the largest comes first.
	 */
	private static final SuitComparator comparator = new SuitComparator();
	/**
	 * Points per rank, summed per suit when counts tie; ace scores most and seven least.
	 */
	private static final ObjectMap<Rank, Integer> rankValues = new ObjectMap<Rank, Integer>(8);

	private BehaviorTree<OmiAgent> tree;
	
	static {
		rankValues.put(Rank.ACE, 71);
		rankValues.put(Rank.KING, 64);
		rankValues.put(Rank.QUEEN, 56);
		rankValues.put(Rank.JACK, 48);
		rankValues.put(Rank.TEN, 39);
		rankValues.put(Rank.NINE, 30);
		rankValues.put(Rank.EIGHT, 20);
		rankValues.put(Rank.SEVEN, 10);
	}

	/**
	 * Sums points over every suit held, not only the suits tied on count. Example: ace and seven
	 * of hearts give 71 + 10 = 81, beating a lone king of spades at 64.
	 */
	private Suit chooseTrumpByPoints(Array<Card> hand) {
		ObjectMap<Suit, Integer> pointsBySuit = new ObjectMap<Suit, Integer>(4);
		for (Card c : hand) {
			Integer points = pointsBySuit.get(c.suit);
			points = (points == null ? 0 : points) + rankValues.get(c.rank);
			pointsBySuit.put(c.suit, points);
		}
		Array<Pair<Suit, Integer>> suitData = toPairs(pointsBySuit);
		suitData.sort(comparator);
		suitData.reverse();
		return suitData.first().key;
	}
	
	@Override
	public Card chooseCard(final Difficulty agentType, final HandState handState,
			final TableState tableState) {
		BehaviorTree<OmiAgent> tree = this.getTree();
		OmiAgent agent = tree.getObject();
		// Both resets come first, because a status left at SUCCEEDED or FAILED by the previous
		// call would otherwise stop the loop before a single step.
		tree.reset();
		agent.reset();
		agent.state = tableState;
		agent.intelligence = handState;
		agent.playerType = agentType;
		if (Logger.enabled) {
			debugDump(agent, false);
		}
		try {
			// Stops once the agent sets moveFound, or when the tree finishes without one, which
			// the check below turns into an exception.
			while (!agent.moveFound
					&& tree.getStatus() != Task.Status.FAILED
					&& tree.getStatus() != Task.Status.SUCCEEDED) {
				tree.step();
			}
		} catch (Exception e) {
			AppInfo.logger.log(e);
			// The forced dump is built even with logging off; the exception is then rethrown
			// unchanged.
			AppInfo.logger.log(debugDump(agent, true));
			throw e;
		}
		if (!agent.moveFound) {
			AppInfo.logger.log(debugDump(agent, true));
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
	
	/**
	 * Reads the asset text, Base64-decodes it and parses the result as a gdx-ai behavior tree
	 * bound to a new OmiAgent. Returns null if UTF-8 is reported unsupported; closing the reader
	 * also closes the byte stream beneath it.
	 */
	private BehaviorTree<OmiAgent> loadTree() {
		BehaviorTree<OmiAgent> root = null;
		ByteArrayInputStream in = null;
		InputStreamReader reader = null;
		try {
			String treeString = Base64Coder.decodeString(Gdx.files.internal("data/omiAgentData.data").readString("UTF-8"));
			in = new ByteArrayInputStream(treeString.getBytes("UTF-8"));
			reader = new InputStreamReader(in);
			root = new BehaviorTreeParser<OmiAgent>(0).parse(reader,
					new OmiAgent());
		} catch (UnsupportedEncodingException e) {
			AppInfo.logger.log(e);
		} finally {
			StreamUtils.closeQuietly(reader);
		}
		return root;
	}

	// Picks the suit held most often; on a tie, falls back to rank points.
	@Override
	public Suit chooseTrump(final Array<Card> hand) {
		ObjectMap<Suit, Integer> countsBySuit = CardSets.suitCounts(hand);
		Array<Pair<Suit, Integer>> suitData = toPairs(countsBySuit);
		// Sorting ascending and then reversing leaves the most held suit at index 0 and the
		// runner-up at index 1. Example: counts 4, 2, 2 return index 0, while counts 3, 3, 2 go to
		// points. The hand must hold at least one card.
		suitData.sort(comparator);
		suitData.reverse();
		int numSuits = suitData.size;
		// The single-suit test comes first, so get(1) is only read when a second suit exists.
		if (numSuits == 1 || suitData.get(0).value > suitData.get(1).value) {
			return suitData.first().key;
		} else {
			return chooseTrumpByPoints(hand);
		}
	}

	/**
	 * Copies map entries into a list so they can be sorted.
	 */
	private Array<Pair<Suit, Integer>> toPairs(ObjectMap<Suit, Integer> valuesBySuit) {
		Array<Pair<Suit, Integer>> pairs = new Array<Pair<Suit, Integer>>(4);
		for (ObjectMap.Entry<Suit, Integer> entry : valuesBySuit.entries()) {
			pairs.add(Pair.of(entry.key, entry.value));
		}
		return pairs;
	}

	/**
	 * A null result from loadTree is not cached, so the next call tries to load again.
	 */
	private BehaviorTree<OmiAgent> getTree() {
		if (tree == null) {
			tree = loadTree();
		}
		return tree;
	}
	
	/**
	 * Builds a snapshot of remaining cards by suit, the hand state, the next seat, the current
	 * trick and all four hands, and logs it through the agent. Returns the text, or an empty
	 * string when logging is off and forced is false.
	 */
	private String debugDump(OmiAgent agent, boolean forced) {
		StringBuilder sb = null;
		if (Logger.enabled || forced) {
			sb = new StringBuilder();
			sb.append("---").append("\n");
			Array<Card> remaining = agent.intelligence.cards.iterator().toArray();
			remaining.sort();
			sb.append("Remaining").append("\n");
			sb.append(String.format("%s", CardSets.cardsOfSuit(remaining, Suit.CLUBS))).append("\n");
			sb.append(String.format("%s", CardSets.cardsOfSuit(remaining, Suit.DIAMONDS))).append("\n");
			sb.append(String.format("%s", CardSets.cardsOfSuit(remaining, Suit.HEARTS))).append("\n");
			sb.append(String.format("%s", CardSets.cardsOfSuit(remaining, Suit.SPADES))).append("\n");
			sb.append("---").append("\n");
			sb.append(agent.intelligence.toString()).append("\n");
			sb.append("---").append("\n");
			sb.append(String.format("Player=%s", agent.state.nextSeat)).append("\n");
			sb.append("Trick").append("\n");
			sb.append(String.format("%s", agent.state.currentTrick)).append("\n");
			sb.append("---").append("\n");
			sb.append(String.format("SOUTH(A)=%s", agent.state.handsBySeat.get(Seat.SOUTH))).append("\n");
			sb.append(String.format("EAST (B)=%s", agent.state.handsBySeat.get(Seat.EAST))).append("\n");
			sb.append(String.format("NORTH(A)=%s", agent.state.handsBySeat.get(Seat.NORTH))).append("\n");
			sb.append(String.format("WEST (B)=%s", agent.state.handsBySeat.get(Seat.WEST))).append("\n");
			sb.append("---").append("\n");
			agent.log(sb.toString());
		}
		return sb == null ? "" : sb.toString();
	}
}
