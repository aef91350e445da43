package app.bot;

import game.cards.Card;

import com.badlogic.gdx.utils.Array;

/**
 * Player with its difficulty, seat and strategy.
 */
public class AiPlayer {

	/**
	 * Create a player for the given difficulty and seat.
	 */
	public static AiPlayer create(String playerName, Difficulty difficulty, Seat seat) {
		AiPlayer player = new AiPlayer();
		player.difficulty = difficulty;
		player.seat = seat;
		player.strategy = AiPlayer.createStrategy(difficulty, seat);

		return player;
	}
	
	public Difficulty difficulty;
	public Seat seat;
	public BasePlayer strategy;	
	/**
	 * Player's current cards.
	 */
	public Array<Card> cards;
	
	private AiPlayer() {
		// cards starts empty with capacity 8 and is separate from strategy.state.cards.
		cards = new Array<Card>(8);
	}
		
	private static BasePlayer createStrategy(Difficulty difficulty, Seat seat) {
		// AVERAGE and MASTER both get AdvancedPlayer, and any other value falls back to it. A null
		// difficulty throws NullPointerException at the switch.
		switch (difficulty) {
		case BEGINNER:
			return new BeginnerPlayer(seat);
		case AVERAGE:			
			return new AdvancedPlayer(seat);
		case MASTER:
			return new AdvancedPlayer(seat);
		case HINT:
			return new HintPlayer(seat);
		case HUMAN:
			return new HumanPlayer(seat);
		default:
			// Default to advanced.
			return new AdvancedPlayer(seat);
		}
	}
}
