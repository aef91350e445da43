package app.state;

import app.game.assets.GameScreen;

import com.badlogic.gdx.utils.m;

/**
 * Base class for state implementations.
 */
public abstract class BaseState implements c.b.a.p.k.b_2<GameScreen> {

	/**
	 * These empty overrides let each subclass override only the callbacks it needs.
	 */
	@Override
	public void c(GameScreen entity) {}
	@Override
	public void a(GameScreen entity) {}
	@Override
	public void b(GameScreen entity) {}
	
	/**
	 * Routes each telegram code to a hook: 100 animation, 200 event, 300 touch down, 400 touch up,
	 * 500 move. Any other code throws IllegalArgumentException, so a new code must be added here
	 * first. This method always returns false.
	 */
	@Override
	public boolean a(GameScreen entity, c.b.a.p.l.c_2 telegram) {
		switch (telegram.c) {
		case 100:
			// telegram.f must be an Integer here. A null fails on unboxing, and any other type
			// throws ClassCastException.
			onAnimation(entity, (Integer) telegram.f);
			break;
		case 200:
			onEvent(entity, (Integer) telegram.f);
			break;

		case 300:
			// Touch arguments are read by index: 0 and 1 give screenX and screenY, 2 the pointer
			// and 3 the button. Move uses only indices 0 to 2.
			m args = (m) telegram.f;
			onTouchDown(
					entity, 
					args.c(0), 
					args.c(1), 
					args.c(2), 
					args.c(3));
			break;
		case 400:
			m args2 = (m) telegram.f;
			onTouchUp(
					entity, 
					args2.c(0), 
					args2.c(1), 
					args2.c(2), 
					args2.c(3));
			break;
		case 500:
			m args3 = (m) telegram.f;
			onMove(
					entity, 
					args3.c(0), 
					args3.c(1), 
					args3.c(2));
			break;
		default: throw new IllegalArgumentException(
			"Unsupported telegram = " + telegram.c);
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
