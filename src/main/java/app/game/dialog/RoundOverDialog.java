/*
 * Builds the end-of-round dialog from a running Tally and the round's HandEvaluator.Evaluation,
 * and routes its two buttons. The constructor copies the trick list. buildContent then stacks the
 * title, an outcome message, the per-side breakdown from buildScoreTable and the summed totals
 * into the content table. Clicks reach result with the Integer set on each button: 2 opens a
 * TrickHistoryDialog over the copied tricks while this dialog stays open, and any other Integer
 * goes to notifyResult. onBack sends 1, the same as Continue.
 */
package app.game.dialog;

import platform.AppInfo;
import app.bridge.logic.HandEvaluator;
import game.Assets;
import app.game.assets.TableLayout;
import app.tricks.engine.Tally;
import app.tricks.engine.Trick;
import app.core.SoundManager;
import app.core.ActorUtils;
import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Array;

public class RoundOverDialog extends GameDialog {
	//--------------------------------------------------------------------------------------------------------------------

	private static final String logTag = "f";

	//--------------------------------------------------------------------------------------------------------------------

	/** All tricks played in this round. */
	private final Array<Trick> trickHistory;

	//--------------------------------------------------------------------------------------------------------------------

	public RoundOverDialog(
			Tally score,
			HandEvaluator.Evaluation evaluation,
			Array<Trick> trickHistory,
			Skin skin, String styleName
	) {
		super("", skin, styleName);
		// Copies the caller's list into a new Array, so tricks added or removed afterwards don't
		// change what the history view shows.
		this.trickHistory = new Array<Trick>(trickHistory);
		buildContent(score, evaluation);
	}

	//--------------------------------------------------------------------------------------------------------------------

	private void buildContent(Tally score, HandEvaluator.Evaluation evaluation) {
		// Text comes from the shared asset store, so the bundle must already be loaded when this
		// dialog is built.
		I18NBundle textBundle = Assets.instance.getStore().<I18NBundle>get(R.text.bundle);
		Skin skin = getSkin();
		Table table = getContentTable();

		// Title
		table.row().padTop(25).padBottom(25);
		table.add(ActorUtils.createNamedLabel(textBundle.get("game.dialog.roundover.title"), skin, "title")).height(50);

		// Kappothy?
		if (evaluation.northSouth == 8 || evaluation.eastWest == 8) {
			// An extra label row is added when either side's count is exactly 8. It sits between
			// the title and the outcome row and has no bottom padding.
			table.row();
			table.add(ActorUtils.createSkinLabel(textBundle.get("game.dialog.roundover.kapothy"), skin)).height(40);
		}

		// Who won the round?
		if (evaluation.northSouth > evaluation.eastWest) {
			// The outcome compares the two raw counts: a higher northSouth shows the win text, and
			// a lower one shows the loss text.
			table.row().padBottom(25);
			table.add(ActorUtils.createSkinLabel(textBundle.get("game.dialog.roundover.won"), skin)).height(40);
		} else {
			if (evaluation.northSouth < evaluation.eastWest) {
				table.row().padBottom(25);
				table.add(ActorUtils.createSkinLabel(textBundle.get("game.dialog.roundover.lost"), skin)).height(40);
			} else {
				// Equal counts produce two rows, the tie text and then the tie bonus text. Only
				// the second row gets the 25-pixel gap, so the two read as one block.
				table.row();
				table.add(ActorUtils.createSkinLabel(textBundle.get("game.dialog.roundover.tie"), skin)).height(40);
				table.row().padBottom(25);
				table.add(ActorUtils.createSkinLabel(textBundle.get("game.dialog.roundover.tiebonus"), skin)).height(40);
			}
		}

		// Build score tabel.
		table.row().padBottom(25);
		// The breakdown shows only this round's counts, points and bonus per side, not the earlier
		// tally.
		table.add(buildScoreTable(evaluation, skin));

		// Points
		table.row();
		table.add(ActorUtils.createSkinLabel(textBundle.get("game.dialog.roundover.total"), skin)).height(40);

		// Shows score
		Table scoreTable = new Table();
		scoreTable.row().padLeft(10).padRight(10);
		scoreTable.add(ActorUtils.createSkinLabel(textBundle.get("game.we"), skin)).height(40);
		scoreTable.add(ActorUtils.createSkinLabel(textBundle.get("game.they"), skin)).height(40);

		// Total points
		scoreTable.row().padLeft(10).padRight(10);
		// Totals add the round's points and bonus onto the tally without changing it. For example,
		// scoreNorthSouth 10, nsTricks 5 and nsBonus 2 show 17 in the first column.
		scoreTable.add(ActorUtils.createSkinLabel(
				String.valueOf(score.scoreNorthSouth + evaluation.nsTricks + evaluation.nsBonus),
				skin
		)).height(40);
		scoreTable.add(ActorUtils.createSkinLabel(
				String.valueOf(score.scoreEastWest + evaluation.ewTricks + evaluation.ewBonus),
				skin
		)).height(40);

		table.row().padBottom(25);
		table.add(scoreTable);

		// The Integer passed here is what result receives. getButtonTable().row() puts Continue on
		// its own row below the history button.
		button(textBundle.get("game.dialog.roundover.showtricks"), 2); // 2 = show trick history
		getButtonTable().row();
		button(textBundle.get("game.dialog.roundover.continue"), 1); // 1 = continue
	}

	//--------------------------------------------------------------------------------------------------------------------

	@Override protected void result(Object object) {
		// Every click plays the sound, whatever object it carries.
		SoundManager.instance.playSound(R.sound.buttonClick);

		if (object instanceof Integer) {
			int action = (Integer)object;
			if (action == 2) {
				SoundManager.instance.playSound(R.sound.buttonClick);

				// Show trick history.
				if (trickHistory.size == 0) {
					AppInfo.logger.log(logTag, "Trick history is empty");
				}

				// Show summary of playerd cards.
				TrickHistoryDialog dialog = DialogManager.instance.createTrickHistoryDialog(trickHistory);
				DialogManager.instance.showDialogAt(dialog, TableLayout.INSTANCE.pilePos);
				// cancel() stops the default hide after result, so this dialog stays behind the
				// history dialog, which opens at the table's pile position.
				cancel();
			} else {
				// Any other Integer, including 1 from Continue, is passed on unchanged.
				notifyResult(action);
			}
		}
	}

	//--------------------------------------------------------------------------------------------------------------------

	private Table buildScoreTable(HandEvaluator.Evaluation evaluation, Skin skin) {
		I18NBundle textBundle = Assets.instance.getStore().<I18NBundle>get(R.text.bundle);

		Table table = new Table();

		// Header of score table
		table.row().padLeft(10).padRight(10);
		// An empty label fills the header's first column, so the two side names line up over the
		// value columns.
		table.add(ActorUtils.createSkinLabel("", skin)).height(40);
		table.add(ActorUtils.createSkinLabel(textBundle.get("game.we"), skin)).height(40);
		table.add(ActorUtils.createSkinLabel(textBundle.get("game.they"), skin)).height(40);

		// Tricks
		table.row().padLeft(10).padRight(10);
		table.add(ActorUtils.createSkinLabel(textBundle.get("game.dialog.roundover.tricks"), skin)).height(40);
		// Raw per-side counts; the same fields decide the outcome text in buildContent.
		table.add(ActorUtils.createSkinLabel(String.valueOf(evaluation.northSouth), skin)).height(40);
		table.add(ActorUtils.createSkinLabel(String.valueOf(evaluation.eastWest), skin)).height(40);

		// Points
		table.row().padLeft(10).padRight(10);
		table.add(ActorUtils.createSkinLabel(textBundle.get("game.dialog.roundover.points"), skin)).height(40);
		// The Points row shows nsTricks and ewTricks, the values that feed the totals, not the
		// counts from the row above.
		table.add(ActorUtils.createSkinLabel(String.valueOf(evaluation.nsTricks), skin)).height(40);
		table.add(ActorUtils.createSkinLabel(String.valueOf(evaluation.ewTricks), skin)).height(40);

		// Bonus
		table.row().padLeft(10).padRight(10);
		table.add(ActorUtils.createSkinLabel(textBundle.get("game.dialog.roundover.bonus"), skin)).height(40);
		table.add(ActorUtils.createSkinLabel(String.valueOf(evaluation.nsBonus), skin)).height(40);
		table.add(ActorUtils.createSkinLabel(String.valueOf(evaluation.ewBonus), skin)).height(40);

		return table;
	}

	//--------------------------------------------------------------------------------------------------------------------

	@Override public void onBack() {
		// Back acts like Continue and sends 1 to notifyResult.
		notifyResult(1);
	}
}

//----------------------------------------------------------------------------------------------------------------------

// EOF
