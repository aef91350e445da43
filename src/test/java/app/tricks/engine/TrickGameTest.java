package app.tricks.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;

import app.bot.AceTrackingRule;
import app.bot.Difficulty;
import app.bot.HandState;
import app.bot.PlayerConfig;
import app.bot.Seat;
import app.bridge.logic.HandEvaluator;
import app.state.TableState;
import game.cards.Card;
import game.cards.CardDeck;
import game.cards.Rank;
import game.cards.Suit;

/** The rules as the table drives them: startRound, two deals, trump, tricks, scoring, undo. */
public class TrickGameTest {
	private TrickGame game;

	@Before
	public void setUp() {
		game = new TrickGame();
		Deal deal = new Deal();
		deal.northHand = config(Difficulty.AVERAGE);
		deal.eastHand = config(Difficulty.MASTER);
		deal.westHand = config(Difficulty.BEGINNER);
		game.dealCards(deal);
	}

	private static PlayerConfig config(Difficulty difficulty) {
		PlayerConfig config = new PlayerConfig();
		config.name = "avatar_male1";
		config.description = "Bot";
		config.difficulty = difficulty;
		return config;
	}

	private static Card card(String key) {
		return CardDeck.getByKey(key);
	}

	/** Starts a round the way the table does: four cards each, trump, four more. */
	private void startRound(Suit trump) {
		game.startRound();
		game.dealHands();
		game.setContract(trump);
		game.dealHands();
	}

	/** Plays the given cards in turn order, each put into the hand of the seat that plays it. */
	private void play(String... keys) {
		for (String key : keys) {
			game.getCurrentPlayer().cards.add(card(key));
			game.playCard(card(key));
		}
	}

	/**
	 * Plays a whole round of one-suit tricks; trick t goes to north-south when nsWins[t]. The
	 * winner of each trick holds its highest card.
	 */
	private void playRound(boolean... nsWins) {
		Suit[] suits = {Suit.CLUBS, Suit.CLUBS, Suit.DIAMONDS, Suit.DIAMONDS, Suit.HEARTS, Suit.HEARTS, Suit.SPADES, Suit.SPADES};
		for (Seat seat : Seat.values())
			game.getHand(seat).clear();
		for (int t = 0; t < 8; t++) {
			Seat leader = game.getCurrentPlayer().seat;
			boolean leaderIsNs = leader == Seat.SOUTH || leader == Seat.NORTH;
			Seat target = leaderIsNs == nsWins[t] ? leader : leader.next();
			int low = (t % 2) * 4;
			int next = 0;
			for (int i = 0; i < 4; i++) {
				Seat seat = game.getCurrentPlayer().seat;
				Rank rank = Rank.values()[low + (seat == target ? 3 : next++)];
				Card card = CardDeck.get(suits[t], rank);
				game.getHand(seat).add(card);
				game.playCard(card);
			}
			assertEquals(target, game.getCurrentTrick().winner);
			game.finishTrick();
		}
		assertTrue(game.isRoundOver());
	}

	private static boolean[] wins(int nsTricks) {
		boolean[] wins = new boolean[8];
		for (int i = 0; i < nsTricks; i++)
			wins[i] = true;
		return wins;
	}

	@Test
	public void roundDealsFourAndFourAndTheSeatAfterTheDealerChoosesAndLeads() {
		Seat[] dealers = {Seat.WEST, Seat.SOUTH, Seat.EAST};
		for (Seat dealer : dealers) {
			game.startRound();
			assertEquals(dealer, game.getDealer());
			assertEquals(dealer.next(), game.getCurrentPlayer().seat);
			game.dealHands();
			for (Seat seat : Seat.values())
				assertEquals(4, game.getHand(seat).size);
			game.setContract(Suit.HEARTS);
			game.dealHands();
			ObjectSet<Card> all = new ObjectSet<>();
			for (Seat seat : Seat.values()) {
				Array<Card> hand = game.getHand(seat);
				assertEquals(8, hand.size);
				all.addAll(hand);
			}
			assertEquals(32, all.size);
			assertEquals(Suit.HEARTS, game.getContract());
			assertEquals(dealer.next(), game.getCurrentTrick().leader);
			playRound(wins(5));
		}
	}

	@Test
	public void trickGoesToTrumpElseHighestOfLeadSuitAndDiscardsNeverWin() {
		startRound(Suit.SPADES);
		// South leads; east plays the ace of another suit, north follows high, west discards.
		play("h9", "da", "hk", "c10");
		assertEquals(Seat.NORTH, game.getCurrentTrick().winner);
		game.finishTrick();
		// North leads; west cuts with the lowest trump over the ace of the lead suit.
		play("d10", "s7", "dk", "da");
		assertEquals(Seat.WEST, game.getCurrentTrick().winner);
		assertEquals(1, game.getTrickWins(Seat.NORTH));
		game.finishTrick();
		// West leads; south cuts and east over-cuts.
		play("c9", "s8", "sk", "ca");
		assertEquals(Seat.EAST, game.getCurrentTrick().winner);
		assertEquals(Seat.EAST, game.getCurrentPlayer().seat);
	}

	@Test
	public void roundScoringGivesChoosersOneDefendersTwoKapothiTwoMoreAndTiesABonus() {
		// Round 1: south chooses; north-south take 5 tricks.
		startRound(Suit.SPADES);
		playRound(wins(5));
		HandEvaluator.Evaluation evaluation = game.scoreRound();
		assertEquals(5, evaluation.northSouth);
		assertScores(1, 0);
		// Round 2: east chooses; north-south, the defenders, take 5 tricks.
		startRound(Suit.SPADES);
		playRound(wins(5));
		game.scoreRound();
		assertScores(3, 0);
		// Round 3: north chooses; 4-4 scores nothing.
		startRound(Suit.SPADES);
		playRound(wins(4));
		game.scoreRound();
		assertScores(3, 0);
		// Round 4: west chooses; east-west take 6 and get the tie bonus.
		startRound(Suit.SPADES);
		playRound(wins(2));
		game.scoreRound();
		assertScores(3, 2);
		// Round 5: south chooses and takes all eight: 1 + 2, no bonus.
		startRound(Suit.SPADES);
		playRound(wins(8));
		game.scoreRound();
		assertScores(6, 2);
		assertFalse(game.isGameOver());
		// Round 6: east chooses; north-south defend and take all eight: 2 + 2, and reach 10.
		startRound(Suit.SPADES);
		playRound(wins(8));
		game.scoreRound();
		assertScores(10, 2);
		assertTrue(game.isGameOver());
	}

	@Test
	public void scoreRoundBeforeTheLastTrickScoresNothing() {
		startRound(Suit.CLUBS);
		play("h9", "h7", "h8", "h10");
		game.finishTrick();
		assertNull(game.scoreRound());
		assertScores(0, 0);
	}

	private void assertScores(int northSouth, int eastWest) {
		assertEquals(northSouth, game.getScores().scoreNorthSouth);
		assertEquals(eastWest, game.getScores().scoreEastWest);
	}

	@Test
	public void hintSeatsReadTheRealHandsWithoutTakingTheTrumpAceOut() {
		Deal deal = new Deal();
		deal.northHand = config(Difficulty.HINT);
		deal.eastHand = config(Difficulty.HINT);
		deal.westHand = config(Difficulty.HINT);
		game.dealCards(deal);
		startRound(Suit.HEARTS);
		Card ace = card("ha");
		TableState table = game.getGameState();
		new AceTrackingRule().applyTable(HandState.forSeat(Seat.NORTH), game.getCurrentTrick(), table);
		int holders = 0;
		for (Seat seat : Seat.values())
			holders += table.handsBySeat.get(seat).contains(ace, false) ? 1 : 0;
		assertEquals(1, holders);
	}

	@Test
	public void undoTakesBackSouthsCard() {
		startRound(Suit.DIAMONDS);
		Card lead = game.getSouthHand().first();
		game.playCard(lead);
		assertEquals(1, game.getCardsInTrick());
		MoveResult result = game.advance();
		assertEquals(0, result.currentTrick.cards.size);
		assertTrue(game.getSouthHand().contains(lead, false));
		assertEquals(8, game.getSouthHand().size);
		assertTrue(game.isHumanTurn());
	}

	@Test
	public void undoOfACompletedTrickKeepsTheCardsPlayedBeforeSouth() {
		startRound(Suit.DIAMONDS);
		play("h9", "h10", "h7", "h8");
		game.finishTrick();
		// East won and leads; south plays last and completes the trick.
		play("c7", "c8", "c9", "ca");
		assertTrue(game.isTrickComplete());
		MoveResult result = game.advance();
		assertEquals(3, result.currentTrick.cards.size);
		assertFalse(result.currentTrick.hasPlayed(Seat.SOUTH));
		assertTrue(game.getSouthHand().contains(card("ca"), false));
		assertTrue(game.isHumanTurn());
	}
}
