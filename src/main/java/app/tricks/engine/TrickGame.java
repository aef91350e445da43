/*
 * Runs one table of a four-seat trick game. dealCards builds the players, startRound resets hands,
 * deck and counters, and dealHands deals. setContract fixes trumps, then playCard and finishTrick
 * move play along until scoreRound adds the round to the team tally. Eight tricks make a round,
 * and a team reaching ten points ends the game. Changes are pushed to non-human strategies through
 * one TableState that getGameState refills. advance rewinds play rather than moving it forward.
 */
package app.tricks.engine;

import app.bot.AiPlayer;
import app.bot.Difficulty;
import app.bot.PlayerConfig;
import app.bot.Seat;
import app.bridge.logic.CardSets;
import app.bridge.logic.HandEvaluator;
import app.state.TableMode;
import app.state.TableState;
import app.util.Validation;
import app.core.Logger;
import game.cards.Card;
import game.cards.CardDeck;
import game.cards.CardPile;
import game.cards.Suit;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class TrickGame implements GameRound {
	private static final String logTag = "a";
	/**
	 * Kept between 0 and 1 by the clamps in playCard and stepBack.
	 */
	public int cardsInTrick = 1;
	private Seat leader;
	private TableMode phase;
	private Seat currentPlayer;
	private Seat dealer;
	private CardPile deck;
	private Suit contract;
	private Seat roundStarter;
	private int winningScore;
	private int tricksRemaining;
	private boolean tied;
	private ObjectMap<Seat, AiPlayer> players = new ObjectMap<>(4);
	private Tally scores = new Tally();
	private Array<Trick> completedTricks = new Array<>(8);
	/**
	 * Tricks won per seat this round; startRound seeds every seat with 0, which finishTrick and
	 * stepForward rely on when unboxing.
	 */
	private ObjectMap<Seat, Integer> trickWins = new ObjectMap<>(4);
	private Trick currentTrick = new Trick();
	/**
	 * Static, so every TrickGame instance fills and returns this same object.
	 */
	private static TableState sharedState = new TableState();

	public TrickGame() {
		currentTrick.leader = Seat.SOUTH;
		deck = CardDeck.newDeck();
		deck.shuffle();
		winningScore = 10;
		tricksRemaining = 8;
		dealer = Seat.NORTH;
	}

	@Override
	public MoveResult advance() {
		MoveResult moveResult;

		if (currentTrick.isComplete()) {
			moveResult = stepBack();
		} else {
			moveResult = stepForward();
		}

		for (AiPlayer aiPlayer : players.values()) {
			aiPlayer.cards.sort();

			if (aiPlayer.difficulty != Difficulty.HUMAN) {
				aiPlayer.strategy.onTrickEvent(moveResult);
			}
		}

		return moveResult;
	}

	// Cards from SOUTH onwards go back to their owners' hands; the ones before stay in the trick.
	private MoveResult stepBack() {
		// From 1 this drops to 0; from 0 the clamp holds it at 0.
		cardsInTrick = MathUtils.clamp(cardsInTrick - 1, 0, 1);
		Trick prevTrick = currentTrick;
		Trick trick = new Trick();
		boolean isSouthReached = false;

		// Entries arrive in play order, so if WEST led and SOUTH played second, only WEST's card
		// stays and SOUTH's and all later cards go back to their hands.
		for (ObjectMap.Entry<Seat, Card> entry : prevTrick.cards.entries()) {
			Seat seat = entry.key;
			Card card = entry.value;

			if (seat == Seat.SOUTH) {
				isSouthReached = true;
			}

			if (!isSouthReached) {
				trick.playCard(seat, card);
			} else {
				AiPlayer aiPlayer = players.get(seat);
				aiPlayer.cards.add(card);
			}
		}

		leader = prevTrick.leader;
		currentPlayer = Seat.SOUTH;
		trick.leader = leader;
		currentTrick = trick;
		// The full trick had already lowered the count in playCard, so this takes that decrement
		// back.
		tricksRemaining++;

		MoveResult moveResult = new MoveResult();
		moveResult.currentTrick = currentTrick;
		moveResult.state = getGameState();
		return moveResult;
	}

	/**
	 * Returns every card in the current trick to its owner. It then reopens the most recent
	 * completed trick, taking that win back from its winner, who becomes the player to move. With
	 * no completed tricks it only empties the trick and keeps its leader.
	 */
	private MoveResult stepForward() {
		for (ObjectMap.Entry<Seat, Card> entry : currentTrick.cards.entries()) {
			AiPlayer aiPlayer = players.get(entry.key);
			aiPlayer.cards.add(entry.value);
		}

		Trick trick;

		if (completedTricks.size > 0) {
			trick = completedTricks.pop();
			currentPlayer = trick.winner;
			leader = currentPlayer;
			trickWins.put(currentPlayer, trickWins.get(currentPlayer) - 1);
			currentTrick = trick;
		} else {
			trick = new Trick();
			trick.leader = currentTrick.leader;
			currentPlayer = trick.leader;
			currentTrick = trick;
		}

		MoveResult moveResult = new MoveResult();
		moveResult.currentTrick = trick;
		moveResult.state = getGameState();
		return moveResult;
	}

	private void updateAiPlayers() {
		TableState gameState = getGameState();

		for (AiPlayer aiPlayer : players.values()) {
			if (aiPlayer.difficulty != Difficulty.HUMAN) {
				aiPlayer.strategy.onTableUpdate(gameState);
			}
		}
	}

	private void updateAiPlayersAfterTrick() {
		TableState gameState = getGameState();

		for (AiPlayer aiPlayer : players.values()) {
			if (aiPlayer.difficulty != Difficulty.HUMAN) {
				aiPlayer.strategy.onTrickEnd(currentTrick, gameState);
			}
		}
	}

	@Override
	public void dealCards(Deal deal) {
		PlayerConfig config;
		Seat seat = Seat.SOUTH;
		players.put(seat, AiPlayer.create(seat.name(), Difficulty.HUMAN, seat));
		seat = Seat.NORTH;
		config = deal.northHand;
		players.put(seat, AiPlayer.create(config.description, config.difficulty, seat));
		seat = Seat.EAST;
		config = deal.eastHand;
		players.put(seat, AiPlayer.create(config.description, config.difficulty, seat));
		seat = Seat.WEST;
		config = deal.westHand;
		players.put(seat, AiPlayer.create(config.description, config.difficulty, seat));
	}

	public Array<Card> getHand(Seat seat) {
		return players.get(seat).cards;
	}

	@Override
	public boolean isHumanTurn() {
		return players.get(currentPlayer).difficulty == Difficulty.HUMAN;
	}

	@Override
	public int getCardsInTrick() {
		return cardsInTrick;
	}

	@Override
	public boolean isRoundOver() {
		return tricksRemaining <= 0;
	}

	@Override
	public Trick getCurrentTrick() {
		return currentTrick;
	}

	@Override
	public Seat getDealer() {
		return dealer;
	}

	@Override
	public TableState getGameState() {
		// Overwrites the shared object in place, so a state obtained earlier changes with every
		// later call.
		TableState state = sharedState;
		state.leader = roundStarter;
		state.phase = phase;
		state.roundNumber = tricksRemaining;
		state.partnerSeat = dealer;
		state.previousSeat = leader;
		state.nextSeat = currentPlayer;
		state.trumpSuit = contract;
		state.finished = tied;

		// Needs a player for each Seat value, so dealCards must have run first.
		for (Seat seat : Seat.values()) {
			state.handsBySeat.get(seat).clear();
			state.handsBySeat.get(seat).addAll(players.get(seat).cards);
		}

		state.currentTrick.cards.clear();
		state.currentTrick.cards.putAll(currentTrick.cards);
		state.currentTrick.leader = currentTrick.leader;
		state.currentTrick.winner = currentTrick.winner;
		state.scoresBySeat.clear();
		state.scoresBySeat.putAll(trickWins);
		return state;
	}

	@Override
	public boolean isTrickComplete() {
		return currentTrick.isComplete();
	}

	@Override
	public boolean isGameOver() {
		return scores.scoreNorthSouth >= winningScore || scores.scoreEastWest >= winningScore;
	}

	@Override
	public Tally getScores() {
		return scores;
	}

	@Override
	public Array<Trick> getCompletedTricks() {
		return completedTricks;
	}

	@Override
	public void dealHands() {
		// Starts at the seat after the dealer and gives each of four seats four cards, 16 per
		// call.
		Seat seat = dealer.next();
		for (int i = 0; i < 4; i++) {
			Array<Card> cards = players.get(seat).cards;
			cards.addAll(deck.deal(4));
			cards.sort();
			seat = seat.next();
		}
		// Strategies hear about the table only once the deck is used up, so only the dealing call
		// that empties it notifies them.
		if (deck.isEmpty()) {
			updateAiPlayers();
		}
	}

	@Override
	public HandEvaluator.Evaluation scoreRound() {
		if (isRoundOver()) {
			HandEvaluator.Evaluation evaluation = HandEvaluator.evaluate(getGameState());

			if (evaluation.northSouth > evaluation.eastWest) {
				scores.scoreNorthSouth += evaluation.nsTricks + evaluation.nsBonus;
				tied = false;
			} else if (evaluation.northSouth < evaluation.eastWest) {
				scores.scoreEastWest += evaluation.ewTricks + evaluation.ewBonus;
				tied = false;
			} else {
				tied = true;
			}

			return evaluation;
		}

		return null;
	}

	@Override
	public Array<Card> getSouthHand() {
		return getHand(Seat.SOUTH);
	}

	@Override
	public AiPlayer getCurrentPlayer() {
		return players.get(currentPlayer);
	}

	@Override
	public void startRound() {
		// Allowed only before any trick has completed (8 remaining) or after all eight are done.
		if (tricksRemaining != 8 && !isRoundOver()) {
			throw new IllegalStateException("Can not start new round before completing current round");
		}

		dealer = dealer.next();
		// The seat after the new dealer leads and is also stored as roundStarter.
		leader = dealer.next();
		currentPlayer = leader;

		for (AiPlayer aiPlayer : players.values()) {
			aiPlayer.cards.clear();
			aiPlayer.strategy.reset();
		}

		completedTricks.clear();
		tricksRemaining = 8;
		deck = CardDeck.newDeck();
		deck.shuffle();
		currentTrick = new Trick();
		currentTrick.leader = leader;
		trickWins.clear();

		// Zero entries let finishTrick and stepForward adjust counts without hitting a null
		// Integer.
		for (Seat seat : Seat.values()) {
			trickWins.put(seat, 0);
		}

		roundStarter = leader;
		phase = TableMode.DEFAULT;
	}

	@Override
	public void finishTrick() {
		// Requires four cards in the trick.
		if (!currentTrick.isComplete()) {
			throw new IllegalStateException("Can not start new trick before completing current trick");
		}

		// playCard set this winner when the fourth card landed and also made it the leader, so the
		// winner leads the new trick.
		Seat winner = currentTrick.winner;
		trickWins.put(winner, trickWins.get(winner) + 1);
		completedTricks.add(currentTrick);

		if (Logger.enabled) {
			Logger.infof(logTag, "Trick is over => %s", currentTrick);
		}

		Trick trick;
		trick = new Trick();
		trick.leader = leader;
		currentTrick = trick;
	}

	@Override
	public int getTrickWins(Seat seat) {
		// Gives 0 for seats without an entry, as before the first startRound.
		Integer wins = trickWins.get(seat);
		return wins != null ? wins : 0;
	}

	@Override
	public void setContract(Suit trumpSuit) {
		Validation.checkNotNull(trumpSuit);
		contract = trumpSuit;

		// Strategies are told of the trump only when the phase is not DEFAULT.
		if (phase != TableMode.DEFAULT) {
			updateAiPlayers();
		}
	}

	@Override
	public Suit getContract() {
		return contract;
	}

	@Override
	public void playCard(Card card) {
		// Held at 1, since the clamp caps any increase.
		cardsInTrick = MathUtils.clamp(cardsInTrick + 1, 0, 1);
		Seat seat = currentPlayer;
		AiPlayer aiPlayer = players.get(seat);
		// Removes by equals rather than identity; a card not found in the hand is still added to
		// the trick.
		aiPlayer.cards.removeValue(card, false);
		currentTrick.playCard(seat, card);
		notifyCardPlayed(seat, card);

		// On the fourth card, the winner under the trump contract becomes the next player and
		// leader, and one fewer trick remains. Otherwise the turn passes to currentPlayer.next().
		if (currentTrick.isComplete()) {
			Seat winnerSeat = CardSets.winningSeat(currentTrick, contract);
			currentTrick.winner = winnerSeat;
			currentPlayer = winnerSeat;
			leader = currentPlayer;
			tricksRemaining--;
			updateAiPlayersAfterTrick();
		} else {
			currentPlayer = currentPlayer.next();
		}
	}

	private void notifyCardPlayed(Seat seat, Card card) {
		TableState gameState = getGameState();

		for (AiPlayer aiPlayer : players.values()) {
			if (aiPlayer.difficulty != Difficulty.HUMAN) {
				aiPlayer.strategy.onCardPlayed(seat, card, currentTrick, gameState);
			}
		}
	}
}
