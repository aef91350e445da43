/*
 * Runs a four-seat trick-taking game. Once players are configured, each round is started, dealt
 * and played card by card. A completed trick gets a winner, who leads next, and finishTrick then
 * archives it. After eight tricks the round is scored, and advanceTurn can roll play back instead
 * of forward. Non-human agents are notified after each change with a shared GameState snapshot.
 */
package game.cards;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import card.Card;
import card.Deck;
import card.Decks;
import card.Suit;

import common.Checks;

import log.Log;

import math.MathUtil;

import player.Player;
import player.PlayerType;
import player.Seat;

import rules.RoundScorer;
import rules.TrickRules;

import state.GamePhase;
import state.GameState;

/**
 * Core game state.
 *
 * <p>
 * Holds players, current trick, trick history and hands, and exposes methods
 * to play, query state, and advance the game.
 * </p>
 */
public class CardGame
		implements GameModel
{
	private static final String TAG = "a";

	private ObjectMap<Seat, Player> players;

	private Trick currentTrick;
	private Array<Trick> trickHistory;
	/**
	 * startNewRound seeds every seat with 0, which finishTrick and restoreTrick need when they
	 * unbox and adjust a count.
	 */
	private ObjectMap<Seat, Integer> tricksWon;

	private Seat roundStart;
	private Seat dealer;
	private Seat leader;
	private boolean tied;

	/**
	 * Counts down from 8, one per completed trick in playCard; undoCard adds one back.
	 */
	private int tricksLeft;
	private Seat turn;

	/**
	 * Clamped to 0..1: playCard sets it to 1 (2 clamps down) and undoCard sets it to 0.
	 */
	public int step;

	private Suit trump;
	private GamePhase phase;

	private PlayerConfig seats;
	private int targetScore;

	private Deck deck;

	private Score score;

	/**
	 * Static, so one GameState is shared by every CardGame and overwritten in place on each
	 * getSnapshot call; anyone holding it sees later changes.
	 */
	private static GameState snapshot = new GameState();

	/**
	 * tricksLeft starts at 8 so the first startNewRound passes its guard.
	 */
	public CardGame() {
		step = 1;
		players = new ObjectMap<Seat, Player>(4);
		score = new Score();
		trickHistory = new Array<Trick>(8);
		tricksWon = new ObjectMap<Seat, Integer>(4);

		currentTrick = new Trick();
		currentTrick.leader = Seat.SOUTH;
		deck = Decks.create();
		deck.shuffle();
		targetScore = 10;
		tricksLeft = 8;
		dealer = Seat.NORTH;
	}

	private void notifyTrickOver()
	{
		GameState snapshot = getSnapshot();

		// Notify all non-human players
		for (Player player : players.values())
		{

			// Human players are driven by the UI
			if (player.type != PlayerType.HUMAN)
			{
				player.agent
						.onTrickOver(
								currentTrick,
								snapshot);
			}
		}
	}

	/**
	 * Runs after the card is already in currentTrick, so agents see it in both the trick and the
	 * snapshot.
	 */
	private void notifyCardPlayed(Seat turnPlayer, Card card) {
		// 1. Take snapshot of current state
		GameState snapshot = getSnapshot();

		// 2. Notify all non-human players
		for (Player player : players.values())
		{

			// Human players are driven by the UI
			if (player.type != PlayerType.HUMAN)
			{
				player.agent
						.onCardPlayed(
								turnPlayer,
								card,
								currentTrick,
								snapshot);
			}
		}
	}

	/**
	 * Takes back South's card from a complete trick. Walking in play order, cards before South's
	 * are replayed into a fresh trick, and South's card plus the later ones return to their hands.
	 * If South played third, two cards stay and two return. The winner is not carried over, and
	 * tricksLeft rises to cancel playCard's decrement.
	 */
	private TurnUpdate undoCard()
	{
		step = MathUtil
				.clamp(step - 1,
						0,
						1);

		boolean skipSouth = false;
		Trick oldTrick = null;
		oldTrick = currentTrick;

		Trick newTrick = new Trick();
		// Restore Trick
		for (ObjectMap.Entry<Seat, Card> entry : oldTrick.cards
				.entries())
		{
			Seat seat = entry.key;
			Card card = entry.value;
			if (seat == Seat.SOUTH)
				skipSouth = true;

			// replay the cards played before South, return South's card and the later ones to their hands
			if (!skipSouth)
			{
				newTrick.play(seat,
						card);
			} else
			{
				players
						.get(seat).hand
						.add(card);
			}
		}

		leader = oldTrick.leader;
		turn = Seat.SOUTH;
		// play() made the first replayed seat the leader, so the original leader is set back; this
		// also covers a trick South led, where no card is replayed.
		newTrick.leader = leader;

		currentTrick = newTrick;
		tricksLeft++;

		TurnUpdate update = new TurnUpdate();
		update.trick = currentTrick;
		update.state = getSnapshot();
		return update;
	}

	/**
	 * Returns the unfinished trick's cards to their owners, then reopens the last archived trick
	 * with its winner to move and one trick taken off that winner's count. Without history, an
	 * empty trick starts under the current trick's leader.
	 */
	private TurnUpdate restoreTrick()
	{
		// Restore Trick
		for (ObjectMap.Entry<Seat, Card> entry : currentTrick.cards
				.entries())
		{
			players
					.get(entry.key).hand
					.add(entry.value);
		}

		Trick newTrick;
		Seat playerSeat;

		if (trickHistory.size > 0)
		{
			// pop back to prevTrick
			Trick undoTrick = trickHistory.pop();
			// re-open trick, starting with the trick winner
			playerSeat = undoTrick.winner;
			turn = playerSeat;
			leader = playerSeat;
			// we rollback one trick won
			tricksWon.put(playerSeat,
					tricksWon.get(playerSeat)
							- 1);
			newTrick = undoTrick;
		} else
		{
			newTrick = new Trick();
			playerSeat = currentTrick.leader;
			turn = playerSeat;
			newTrick.leader = playerSeat;
		}

		currentTrick = newTrick;

		TurnUpdate update = new TurnUpdate();
		update.trick = currentTrick;
		update.state = getSnapshot();
		return update;
	}

	private void notifyStateChanged()
	{
		GameState snapshot = getSnapshot();

		for (Player player : players.values())
		{
			if (player.type != PlayerType.HUMAN)
			{
				player.agent
						.onStateChanged(
								snapshot);
			}
		}
	}

	@Override
	public Suit getTrump()
	{
		return this.trump;
	}

	/**
	 * Relies on playCard having completed the trick and set both its winner and the leader used
	 * below.
	 */
	@Override
	public void finishTrick()
	{
		if (!currentTrick
				.isComplete())
		{
			throw new IllegalStateException(
					"Can not start new trick before completing current trick");
		}

		Seat winner = currentTrick.winner;
		tricksWon.put(winner,
				tricksWon.get(winner) + 1);

		this.trickHistory
				.add(currentTrick);
		if (Log.enabled)
			Log.info(TAG,
					"Trick is over => %s",
					currentTrick);

		currentTrick = new Trick();
		currentTrick.leader = leader;
	}

	@Override
	public boolean isHumanTurn()
	{
		Player player = players
				.get(this.turn);
		return player.type == PlayerType.HUMAN;
	}

	@Override
	public int getStep()
	{
		return this.step;
	}

	/**
	 * Moves the card from the current seat's hand into the trick and notifies agents. On the
	 * fourth card, TrickRules picks the winner under the current trump; that seat then moves and
	 * leads, and tricksLeft drops. Otherwise the turn passes to the next seat.
	 */
	@Override
	public void playCard(Card card)
	{
		this.step = MathUtil
				.clamp(++this.step,
						0,
						1);

		Seat playerSeat = this.turn;
		Player player = players
				.get(playerSeat);
		player.hand
				.removeValue(
						card,
						false);

		currentTrick.play(playerSeat,
				card);

		notifyCardPlayed(playerSeat,
				card);

		if (currentTrick.isComplete())
		{
			Seat winnerSeat = TrickRules.trickWinner(currentTrick,
					this.trump);
			currentTrick.winner = winnerSeat;
			this.turn = winnerSeat;
			tricksLeft--;
			leader = winnerSeat;

			notifyTrickOver();
		} else
		{
			this.turn = playerSeat.next();
		}
	}

	@Override
	public boolean isRoundOver()
	{
		return tricksLeft <= 0;
	}

	@Override
	public Trick getCurrentTrick()
	{
		return currentTrick;
	}

	@Override
	public Seat getDealer()
	{
		return this.dealer;
	}

	/**
	 * South is always the human seat; the other three come from the config, and a repeat call
	 * replaces earlier players.
	 */
	@Override
	public void configurePlayers(
			PlayerConfig seats)
	{
		this.seats = seats;
		// SOUTH (human)
		players
				.put(Seat.SOUTH,
						Player
								.create("SOUTH",
										PlayerType.HUMAN,
										Seat.SOUTH));

		// NORTH
		players
				.put(Seat.NORTH,
						Player
								.create(seats.northSeat.name,
										seats.northSeat.type,
										Seat.NORTH));

		// EAST
		players
				.put(Seat.EAST,
						Player
								.create(seats.eastSeat.name,
										seats.eastSeat.type,
										Seat.EAST));

		// WEST
		players
				.put(Seat.WEST,
						Player
								.create(seats.westSeat.name,
										seats.westSeat.type,
										Seat.WEST));
	}

	/**
	 * Returns a snapshot of the full game state for AI or external processing.
	 *
	 * @return GameSnapshot containing hands, tricks, scores, and turn info.
	 */
	@Override
	public GameState getSnapshot() {
		snapshot.roundStart = roundStart;
		snapshot.phase = phase;
		snapshot.tricksLeft = tricksLeft;
		snapshot.dealer = dealer;
		snapshot.leader = leader;
		snapshot.turn = turn;
		snapshot.trump = trump;
		snapshot.tied = tied;
		// Every seat needs a player and a snapshot hands entry, as both are dereferenced; the
		// trick's cards are copied into the snapshot's own map.
		for (Seat seat : Seat
				.values())
		{
			snapshot.hands
					.get(seat)
					.clear();
			snapshot.hands
					.get(seat)
					.addAll(this.players
							.get(seat)
							.hand);
		}

		snapshot.trick.cards
				.clear();
		snapshot.trick.cards
				.putAll(this.currentTrick.cards);
		snapshot.trick.leader = this.currentTrick.leader;
		snapshot.trick.winner = this.currentTrick.winner;

		snapshot.tricksWon
				.clear();
		snapshot.tricksWon
				.putAll(
						this.tricksWon);

		return snapshot;
	}

	@Override
	public int getTricksWon(Seat seat)
	{
		Integer wins = tricksWon
				.get(seat);
		return wins != null ? wins : 0;
	}

	@Override
	public boolean isTrickComplete()
	{
		return currentTrick
				.isComplete();
	}

	@Override
	public void setTrump(Suit trump)
	{
		Checks
				.notNull(trump);
		this.trump = trump;

		if (this.phase != GamePhase.DEFAULT)
		{
			notifyStateChanged();
		}
	}

	@Override
	public boolean isGameOver()
	{
		// Either team reaching targetScore, 10 from the constructor, ends the game.
		return score.teamOneScore >= targetScore
				|| score.teamTwoScore >= targetScore;
	}

	@Override
	public Score getScore()
	{
		return this.score;
	}

	@Override
	public Array<Trick> getTrickHistory()
	{
		return trickHistory;
	}

	/**
	 * Each call gives four cards to each of four consecutive seats, so two calls give every hand
	 * the eight cards that eight tricks need. Agents are notified only once the deck is empty.
	 */
	@Override
	public void dealCards()
	{
		// deal four cards to each player, starting left of the dealer
		Seat activeSeat = dealer.next();
		for (int i = 0; i < 4; i++)
		{
			Array<Card> hand = this.players
					.get(activeSeat).hand;
			hand.addAll(
					deck.deal(4));
			hand.sort();
			activeSeat = activeSeat
					.next();
		}

		if (deck.isEmpty())
		{
			notifyStateChanged();
		}
	}

	@Override
	public RoundScorer.Result scoreRound()
	{
		// Null until the round is over. Only the team with the higher total adds points plus
		// bonus, e.g. totals of 6 to 4 credit team one alone; equal totals add nothing and set
		// tied.
		if (isRoundOver())
		{
			RoundScorer.Result result = RoundScorer
					.score(getSnapshot());

			if (result.teamOneTotal > result.teamTwoTotal)
			{
				score.teamOneScore += result.teamOnePoints + result.teamOneBonus;
				tied = false;
			} else if (result.teamOneTotal < result.teamTwoTotal)
			{
				score.teamTwoScore += result.teamTwoPoints + result.teamTwoBonus;
				tied = false;
			} else
			{
				tied = true;
			}

			return result;
		}

		return null;
	}

	@Override
	public Array<Card> getSouthHand()
	{
		return getHand(Seat.SOUTH);
	}

	public Array<Card> getHand(Seat seat)
	{
		return this.players
				.get(seat).hand;
	}

	@Override
	public Player getCurrentPlayer()
	{
		return players
				.get(this.turn);
	}

	/**
	 * Steps play backward: a complete trick is reopened before South's card, otherwise the
	 * previous trick is reopened. Hands are re-sorted because returned cards were appended.
	 */
	@Override
	public TurnUpdate advanceTurn()
	{
		TurnUpdate update = null;
		if (currentTrick.isComplete())
		{
			// take back the cards from South onwards
			update = undoCard();
		} else
		{
			// re-open the previous trick (rollback)
			update = restoreTrick();
		}

		// Update all players with new state/trick
		for (Player player : players.values())
		{
			player.hand
					.sort();

			if (player.type != PlayerType.HUMAN)
			{
				player.agent
						.onTurnUpdate(
								update);
			}
		}

		return update;
	}

	/**
	 * Allowed while tricksLeft is still 8, as after the constructor, or once the round is over.
	 * The dealer moves one seat and the seat after it leads.
	 */
	@Override
	public void startNewRound()
	{
		// tricksLeft starts at 8
		if (this.tricksLeft != 8
				&& !isRoundOver())
		{
			throw new IllegalStateException(
					"Can not start new round before completing current round");
		}

		// 🪄 Rotate and elect a new dealer
		dealer = dealer.next();
		// Reset round data
		leader = dealer.next();
		this.turn = leader;

		// Reset all players for the new round
		for (Player player : players.values())
		{
			player.hand
					.clear();
			player.agent
					.reset();
		}

		tricksLeft = 8;
		// Must run before trickHistory is cleared, since the deck is rebuilt from last round's
		// tricks; a fresh deck is made only when there are none.
		deck = trickHistory.size > 0 ? Deck.fromTricks(trickHistory) : Decks.create();
		deck
				.shuffle();

		// Clear tricks for the new round
		currentTrick = new Trick();
		currentTrick.leader = this.turn;
		trickHistory
				.clear();
		tricksWon.clear();
		for (Seat seat : Seat
				.values())
		{
			tricksWon
					.put(seat, 0);
		}

		this.roundStart = this.leader;

		this.phase = GamePhase.DEFAULT;
	}
}
