package app.state;

import app.game.assets.GameScreen;

import com.badlogic.gdx.ai.fsm.State;
import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.utils.IntArray;

/**
 * Base class for state implementations.
 */
public abstract class BaseState implements State<GameScreen> {

	/**
	 * These empty overrides let each subclass override only the callbacks it needs.
	 */
	@Override
	public void enter(GameScreen entity) {}
	@Override
	public void update(GameScreen entity) {}
	@Override
	public void exit(GameScreen entity) {}
	
	/**
	 * Routes each telegram code to a hook: 100 animation, 200 event, 300 touch down, 400 touch up,
	 * 500 move. Any other code throws IllegalArgumentException, so a new code must be added here
	 * first. This method always returns false.
	 */
	@Override
	public boolean onMessage(GameScreen entity, Telegram telegram) {
		switch (telegram.message) {
		case 100:
			// telegram.extraInfo must be an Integer here. A null fails on unboxing, and any other type
			// throws ClassCastException.
			onAnimation(entity, (Integer) telegram.extraInfo);
			break;
		case 200:
			onEvent(entity, (Integer) telegram.extraInfo);
			break;

		case 300:
			// Touch arguments are read by index: 0 and 1 give screenX and screenY, 2 the pointer
			// and 3 the button. Move uses only indices 0 to 2.
			IntArray args = (IntArray) telegram.extraInfo;
			onTouchDown(
					entity, 
					args.get(0), 
					args.get(1), 
					args.get(2), 
					args.get(3));
			break;
		case 400:
			IntArray args2 = (IntArray) telegram.extraInfo;
			onTouchUp(
					entity, 
					args2.get(0), 
					args2.get(1), 
					args2.get(2), 
					args2.get(3));
			break;
		case 500:
			IntArray args3 = (IntArray) telegram.extraInfo;
			onMove(
					entity, 
					args3.get(0), 
					args3.get(1), 
					args3.get(2));
			break;
		default: throw new IllegalArgumentException(
			"Unsupported telegram = " + telegram.message);
		}
		return false;
	}
	/**
	 * Called when an animation telegram is dispatched to this state. 
	 * @param context The entity associated with this state machine
	 * @param messageCode The animation code carried by the telegram
	 */
	public void onAnimation(GameScreen context, int messageCode) {}
	public void onMove(GameScreen context, int screenX, int screenY, int pointer) {}
	public void onTouchUp(GameScreen context, int screenX, int screenY, int pointer, int button) {}
	public void onTouchDown(GameScreen context, int screenX, int screenY, int pointer, int button) {}
	public void onEvent(GameScreen context, int action) {}
}
