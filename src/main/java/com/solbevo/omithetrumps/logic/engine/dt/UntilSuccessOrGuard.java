package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LoopDecorator;
import com.badlogic.gdx.ai.btree.Task;

/**
 * Repeats the execution of its child until the child succeeds, or fails once
 * the guard no longer holds after a failed run of the child.
 * 
 */
public class UntilSuccessOrGuard<E> extends LoopDecorator<E> {

	/** Creates an {@link UntilSuccessOrGuard} task with no child. */
	public UntilSuccessOrGuard() {
		super();
	}

	/** Creates an {@link UntilSuccessOrGuard} task with the specified child task. */
	public UntilSuccessOrGuard(Task<E> child) {
		super(child);
	}

	@Override
	public void childFail(Task<E> runningTask) {
		// Keep looping only while the guard still holds
		this.loop = checkGuard(control);
		if (!this.loop) {
			fail();
		}
	}

	@Override
	public void childSuccess(Task<E> runningTask) {
		// Success is reported before the loop flag is cleared, so the decorator stops repeating
		// its child.
		success();
		this.loop = false;
	}

}
