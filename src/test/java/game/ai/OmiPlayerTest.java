/*
 * Tests TurnPlayer's trump and card choices on a headless libGDX app. One test plays eight full
 * rounds at each difficulty and asserts that every card played is in the legal set. The others
 * replace the hands in the first trick with fixed three-card hands, play the earlier cards of the
 * trick, and check the card chosen for the seat to move.
 */
package game.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bot.AiPlayer;
import app.bot.Difficulty;
import app.bot.PlayerConfig;
import app.bot.Seat;
import app.bridge.logic.CardSets;
import app.tricks.engine.Deal;
import app.tricks.engine.TrickGame;
import app.tricks.engine.TurnPlayer;
import game.cards.Card;
import game.cards.CardDeck;
import game.cards.Suit;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.utils.Array;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The three computer seats choose trump and cards through TurnPlayer, as the table drives them.
 */
public class OmiPlayerTest {
	/**
	 * A single static solver serves every test; each call gets the hand or table state it needs.
	 */
	private static final TurnPlayer solver = new TurnPlayer();

	@BeforeClass
	public static void startGdx() {
		// The tree file is read through Gdx.files; the tasks log through Gdx.app.
		new HeadlessApplication(new ApplicationAdapter() {
		});
		// Silences the tasks' logging for the whole test class.
		Gdx.app.setLogLevel(Application.LOG_NONE);
		// Set explicitly so Gdx.files is a HeadlessFiles however the headless application filled
		// it.
		Gdx.files = new HeadlessFiles();
	}

	@AfterClass
	public static void stopGdx() {
		// Ends the headless application started in startGdx once all tests have run.
		Gdx.app.exit();
	}

	@Test
	public void everyLevelPlaysWholeRoundsWithLegalCards() {
		// HINT is played too, so each of the four levels gets eight rounds.
		for (Difficulty level : new Difficulty[] {Difficulty.BEGINNER, Difficulty.AVERAGE, Difficulty.MASTER, Difficulty.HINT}) {
			TrickGame game = newGame(level);
			for (int round = 0; round < 8; round++) {
				game.startRound();
				game.dealHands();
				// Between the two dealHands calls each hand holds four cards; if south, the human
				// seat, must choose, hearts is fixed, otherwise the solver picks from those four.
				game.setContract(game.isHumanTurn() ? Suit.HEARTS : solver.evaluate(game.getCurrentPlayer().cards));
				game.dealHands();
				while (!game.isRoundOver()) {
					AiPlayer player = game.getCurrentPlayer();
					// The set the assertion checks every chosen card against.
					Array<Card> legal = CardSets.suitOrAll(player.cards, game.getCurrentTrick().getLeadSuit());
					// South has no bot, so it plays the first legal card to keep the round moving.
					Card card = game.isHumanTurn() ? legal.first() : solver.chooseCard(player, game.getGameState());
					assertTrue(level + " " + player.seat + " played " + card + " from " + player.cards,
							legal.contains(card, false));
					game.playCard(card);
					// The trick is closed only once all four cards are down, after which the
					// winner is the current player.
					if (game.isTrickComplete()) {
						game.finishTrick();
					}
				}
				game.scoreRound();
			}
		}
	}

	@Test
	public void trumpIsTheLongestSuitThenTheRankPoints() {
		// Three spades against one heart: the longest suit wins before any points count.
		assertEquals(Suit.SPADES, solver.evaluate(cards("s7", "s8", "s9", "ha")));
		// Two hearts (A, 7: 81 points) against two clubs (K, Q: 120 points).
		assertEquals(Suit.CLUBS, solver.evaluate(cards("ha", "h7", "ck", "cq")));
	}

	@Test
	public void cutsATrickTheOpponentsWin() {
		for (Difficulty level : new Difficulty[] {Difficulty.AVERAGE, Difficulty.MASTER}) {
			// South leads the king of hearts; east holds no heart, so its choices are a trump or a
			// discard.
			TrickGame game = spot(level, Seat.SOUTH);
			hand(game, Seat.SOUTH, "hk", "d7", "d8");
			hand(game, Seat.EAST, "s7", "sq", "c8");
			hand(game, Seat.NORTH, "sj", "c9", "ca");
			hand(game, Seat.WEST, "h7", "d9", "dk");
			game.playCard(card("hk"));
			// AVERAGE cuts with its lowest trump; MASTER sees NORTH's jack and cuts above it.
			assertEquals(level.name(), card(level == Difficulty.MASTER ? "sq" : "s7"),
					solver.chooseCard(game.getCurrentPlayer(), game.getGameState()));
		}
	}

	@Test
	public void discardsLowOnATrickThePartnerHolds() {
		for (Difficulty level : new Difficulty[] {Difficulty.AVERAGE, Difficulty.MASTER}) {
			// West leads the ace and south follows low, leaving east with no heart to play.
			TrickGame game = spot(level, Seat.WEST);
			hand(game, Seat.WEST, "ha", "d7", "d8");
			hand(game, Seat.SOUTH, "h8", "c9", "ca");
			hand(game, Seat.EAST, "sa", "c7", "dk");
			hand(game, Seat.NORTH, "hk", "h9", "d9");
			game.playCard(card("ha"));
			game.playCard(card("h8"));
			// The partner's ace beats every heart still out: no trump, no king on it.
			assertEquals(level.name(), card("c7"), solver.chooseCard(game.getCurrentPlayer(), game.getGameState()));
		}
	}

	@Test
	public void lastSeatWinsWithTheSmallestCardThatBeatsTheTrick() {
		for (Difficulty level : new Difficulty[] {Difficulty.AVERAGE, Difficulty.MASTER}) {
			// North, west and south play 9, 7 and 10 of hearts; east's 8 cannot win, and the jack
			// is the lowest heart above the 10.
			TrickGame game = spot(level, Seat.NORTH);
			hand(game, Seat.NORTH, "h9", "c7", "c8");
			hand(game, Seat.WEST, "h7", "d7", "d8");
			hand(game, Seat.SOUTH, "h10", "c9", "ca");
			hand(game, Seat.EAST, "h8", "hj", "ha");
			game.playCard(card("h9"));
			game.playCard(card("h7"));
			game.playCard(card("h10"));
			assertEquals(level.name(), card("hj"), solver.chooseCard(game.getCurrentPlayer(), game.getGameState()));
		}
	}

	/**
	 * Only north, east and west get a config; south is left as the human seat.
	 */
	private static TrickGame newGame(Difficulty level) {
		Deal deal = new Deal();
		deal.northHand = config(level);
		deal.eastHand = config(level);
		deal.westHand = config(level);
		TrickGame game = new TrickGame();
		game.dealCards(deal);
		return game;
	}

	private static PlayerConfig config(Difficulty level) {
		PlayerConfig config = new PlayerConfig();
		// Only the difficulty is set; name and description keep their defaults.
		config.difficulty = level;
		return config;
	}

	/** The first trick of a round led by the given seat, spades trump, hands dealt (then replaced). */
	private static TrickGame spot(Difficulty level, Seat leader) {
		// Each startRound call moves the deal on a seat, so the loop repeats until the seat that
		// leads is the wanted leader.
		TrickGame game = newGame(level);
		do {
			game.startRound();
		} while (game.getCurrentPlayer().seat != leader);
		// Both deals still run so the contract is set and the round is in play; the tests then
		// overwrite the hands.
		game.dealHands();
		game.setContract(Suit.SPADES);
		game.dealHands();
		return game;
	}

	private static void hand(TrickGame game, Seat seat, String... keys) {
		Array<Card> hand = game.getHand(seat);
		hand.clear();
		hand.addAll(cards(keys));
		// Sorted after replacing, so the hand follows Card's natural order rather than the order
		// of the keys given.
		hand.sort();
	}

	private static Array<Card> cards(String... keys) {
		Array<Card> cards = new Array<>();
		for (String key : keys) {
			cards.add(card(key));
		}
		return cards;
	}

	private static Card card(String key) {
		return CardDeck.getByKey(key);
	}
}
