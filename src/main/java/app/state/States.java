/*
 * Holds one shared instance of each state. States switch by passing these fields to
 * context.setState, which gives this flow: trickStart, deal, trumpPick, handDeal, idle, humanPlay,
 * cardPlay, decision, then tableCleared and trickEnd.
 */
package app.state;

public abstract class States {
	/**
	 * Each instance is shared by every use, so any per-game field added to a state would persist
	 * between games.
	 */
	public static final BaseState cardPlayState 	= new CardPlayState();
	public static final BaseState decisionState 	= new DecisionState();
	public static final BaseState dealState 		= new DealState();
	public static final BaseState handDealState 	= new HandDealState();
	public static final BaseState humanPlayState 	= new HumanPlayState();
	public static final BaseState idleState 		= new IdleState();
	public static final BaseState roundResetState 	= new RoundResetState();
	public static final BaseState tableClearedState = new TableClearedState();
	public static final BaseState touchUpState 		= new TouchUpState();
	public static final BaseState trickEndState 	= new TrickEndState();
	public static final BaseState trickStartState 	= new TrickStartState();
	public static final BaseState trumpPickState 	= new TrumpPickState();
}
