/*
 * End-of-game dialog that shows a won or lost line and both teams' final scores, then reports 1
 * for a new game or 2 for leaving to its ResultListener.
 */
package dialog;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.I18NBundle;

import assets.Resources;
import game.cards.Score;
import app.core.ActorUtils;
import app.core.SoundManager;
import game.GameApp;

public class GameOverDialog extends GameDialog {

    public GameOverDialog(Score score, Skin skin, String windowStyleName) {
        super("", skin, windowStyleName);

        buildLayout(score);
    }

    private void buildLayout(Score score) {
        final Resources resources = GameApp.instance.getResources();
        final I18NBundle bundle = resources.get(R.text.strings);
        final Skin skin = getSkin();

        final Table content = getContentTable();
        content.row().padTop(30).padBottom(30).colspan(2);
        content.add(ActorUtils.createNamedLabel(bundle.get("game.dialog.gameover.title"), skin, "title")).height(50);

        content.row().padBottom(20).colspan(2);
        // Only a strictly higher team-one score shows the won text, so a tie such as 150 to 150
        // falls to the lost text. text() appends the label into the content row opened just above.
        text(score.teamOneScore > score.teamTwoScore
                ? bundle.get("game.dialog.gameover.won")
                : bundle.get("game.dialog.gameover.lost"));

        // uniform() gives the two label columns equal width, so "we" and "they" line up over their
        // scores.
        content.row().uniform();
        content.add(ActorUtils.createSkinLabel(bundle.get("game.we"), skin)).height(40);
        content.add(ActorUtils.createSkinLabel(bundle.get("game.they"), skin)).height(40);

        content.row().padBottom(30).uniform();
        content.add(ActorUtils.createSkinLabel(String.valueOf(score.teamOneScore), skin)).height(40);
        content.add(ActorUtils.createSkinLabel(String.valueOf(score.teamTwoScore), skin)).height(40);

        final Table buttons = getButtonTable();
        buttons.row();
        button(bundle.get("game.dialog.gameover.newgame"), 1);
        buttons.row();
        button(bundle.get("game.dialog.menu.leave"), 2);
    }

    @Override
    public void onDismiss() {
        // Escape or Back counts as starting a new game, the same as button 1.
        notifyResult(1);
    }

    @Override
    protected void result(final Object object) {
        SoundManager.instance.playSound(R.sound.click);
        if (object instanceof Integer) {
            // No cancel() call is made, so the dialog hides after either button.
            notifyResult((Integer) object);
        }
    }
}
