/*
 * Round summary dialog. It shows a title, an extra line when one team took all eight tricks, a
 * won, lost or tie message, a table of tricks, points and bonus per team, and the new running
 * totals. Continue reports 1 to the ResultListener and closes the dialog. The show-tricks button
 * instead opens a TrickHistoryDialog over it, built from the copied trick list, and keeps this
 * dialog open underneath, so closing the history returns here.
 */
package dialog;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

import app.AppInfo;
import assets.Resources;
import game.cards.Score;
import game.cards.Trick;
import app.core.ActorUtils;
import app.core.SoundManager;
import game.GameApp;
import game.GameLayout;
import hand.Hand;

public class RoundOverDialog extends GameDialog {

    private static final String logTag = "f";

    /**
     * This dialog's own copy of the round's tricks, taken in the constructor, so the history shown
     * later does not change if the caller reuses or clears its array.
     */
    private final Array<Trick> tricks;

    public RoundOverDialog(Score score, Hand.Result roundScore, Array<Trick> tricks, Skin skin, String windowStyleName) {
        super("", skin, windowStyleName);

        // new Array<>(tricks) copies the element references into a fresh array.
        this.tricks = new Array<>(tricks);
        buildContent(score, roundScore);
    }

    /**
     * Builds a three-column grid: a header row, then one row each for tricks, points and bonus,
     * with team one in the middle column and team two on the right.
     */
    private Table buildScoreTable(Hand.Result roundScore, Skin skin) {
        final Resources resources = GameApp.instance.getResources();
        final I18NBundle bundle = resources.get(R.text.strings);
        final Table scoreTable = new Table();

        scoreTable.row().padLeft(10).padRight(10);
        // The empty first cell leaves the corner blank, so the headers sit over the two team
        // columns.
        scoreTable.add(ActorUtils.createSkinLabel("", skin)).height(40);
        scoreTable.add(ActorUtils.createSkinLabel(bundle.get("game.we"), skin)).height(40);
        scoreTable.add(ActorUtils.createSkinLabel(bundle.get("game.they"), skin)).height(40);

        scoreTable.row().padLeft(10).padRight(10);
        scoreTable.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.roundover.tricks"), skin)).height(40);
        scoreTable.add(ActorUtils.createSkinLabel(String.valueOf(roundScore.teamOneTricks), skin)).height(40);
        scoreTable.add(ActorUtils.createSkinLabel(String.valueOf(roundScore.teamTwoTricks), skin)).height(40);

        scoreTable.row().padLeft(10).padRight(10);
        scoreTable.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.roundover.points"), skin)).height(40);
        scoreTable.add(ActorUtils.createSkinLabel(String.valueOf(roundScore.teamOnePoints), skin)).height(40);
        scoreTable.add(ActorUtils.createSkinLabel(String.valueOf(roundScore.teamTwoPoints), skin)).height(40);

        scoreTable.row().padLeft(10).padRight(10);
        scoreTable.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.roundover.bonus"), skin)).height(40);
        scoreTable.add(ActorUtils.createSkinLabel(String.valueOf(roundScore.teamOneBonus), skin)).height(40);
        scoreTable.add(ActorUtils.createSkinLabel(String.valueOf(roundScore.teamTwoBonus), skin)).height(40);

        return scoreTable;
    }

    private void buildContent(Score score, Hand.Result roundScore) {
        final Resources resources = GameApp.instance.getResources();
        final I18NBundle bundle = resources.get(R.text.strings);
        final Skin skin = getSkin();

        final Table content = getContentTable();
        content.row().padTop(25).padBottom(25);
        content.add(ActorUtils.createNamedLabel(bundle.get("game.dialog.roundover.title"), skin, "title"))
                .height(50);

        // Eight tricks on either side adds this extra line before the result message.
        if (roundScore.teamOneTricks == 8 || roundScore.teamTwoTricks == 8) {
            content.row();
            content.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.roundover.kapothy"), skin))
                    .height(40);
        }

        // The result message is decided by trick counts, not points. A tie adds a second line and
        // moves the bottom padding onto it.
        if (roundScore.teamOneTricks > roundScore.teamTwoTricks) {
            content.row().padBottom(25);
            content.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.roundover.won"), skin))
                    .height(40);
        } else if (roundScore.teamOneTricks < roundScore.teamTwoTricks) {
            content.row().padBottom(25);
            content.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.roundover.lost"), skin))
                    .height(40);
        } else {
            content.row();
            content.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.roundover.tie"), skin))
                    .height(40);
            content.row().padBottom(25);
            content.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.roundover.tiebonus"), skin))
                    .height(40);
        }

        content.row().padBottom(25);
        content.add(buildScoreTable(roundScore, skin));

        content.row();
        content.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.roundover.total"), skin))
                .height(40);
        // Each total is the game score before this round plus the round's points and bonus; for
        // example 40 + 12 + 2 gives 54 for team one. The passed Score is only read here.
        final Table scoreTable = new Table();
        scoreTable.row().padLeft(10).padRight(10);
        scoreTable.add(ActorUtils.createSkinLabel(bundle.get("game.we"), skin)).height(40);
        scoreTable.add(ActorUtils.createSkinLabel(bundle.get("game.they"), skin)).height(40);
        scoreTable.row().padLeft(10).padRight(10);
        scoreTable.add(ActorUtils.createSkinLabel(String.valueOf(score.teamOneScore + roundScore.teamOnePoints + roundScore.teamOneBonus), skin))
                .height(40);
        scoreTable.add(ActorUtils.createSkinLabel(String.valueOf(score.teamTwoScore + roundScore.teamTwoPoints + roundScore.teamTwoBonus), skin))
                .height(40);

        content.row().padBottom(25);
        content.add(scoreTable);

        // Show-tricks comes first in the button table, and Continue goes on its own row below it.
        button(bundle.get("game.dialog.roundover.showtricks"), 2);
        getButtonTable().row();
        button(bundle.get("game.dialog.roundover.continue"), 1);
    }

    @Override
    public void onDismiss() {
        notifyResult(1);
    }

    @Override
    protected void result(Object object) {
        SoundManager.instance.playSound(R.sound.click);
        if (object instanceof Integer) {
            int action = (Integer) object;
            // Action 2 stacks the history dialog on the stage. Because that dialog is added last,
            // Escape or Back reaches it first, and cancel() keeps this dialog from hiding.
            if (action == 2) {
                SoundManager.instance.playSound(R.sound.click);
                if (tricks.size == 0) {
                    AppInfo.logger.log(logTag, "Trick history is empty");
                }
                final TrickHistoryDialog dialog = DialogManager.instance.createTrickHistoryDialog(tricks);
                DialogManager.instance.showDialog(dialog, GameLayout.DEFAULT.centerPos);
                cancel();
            } else {
                // Any other value, here only 1 from Continue, goes to the listener, and the dialog
                // then hides.
                notifyResult(action);
            }
        }
    }
}
