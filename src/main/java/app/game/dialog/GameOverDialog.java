/*
 * Ends a game by showing who won, the two team scores under the we and they headings, and buttons
 * for a new game (1) or leaving (2), then forwards the choice to the listener.
 */
package app.game.dialog;

import game.Assets;
import app.tricks.engine.Tally;
import app.core.SoundManager;
import app.core.ActorUtils;
import app.resources.ResourceSource;
import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.I18NBundle;

public class GameOverDialog extends GameDialog {
    public GameOverDialog(Tally tally, Skin skin, String windowStyleName) {
        super("", skin, windowStyleName);
        
        buildContent(tally);
    }
    
    private void buildContent(Tally tally) {
        ResourceSource assets = Assets.instance.getStore();
        I18NBundle i18n = assets.get(R.text.bundle);
        Skin skin = getSkin();
        Table table = getContentTable();

        table.row().padTop(30).padBottom(30).colspan(2);
        {
            Label label = ActorUtils.createNamedLabel(i18n.get("game.dialog.gameover.title"), skin, "title");
            table.add(label).height(50);
        }
        table.row().padBottom(20).colspan(2);
        // Only a strictly higher north-south score wins, so a tie such as 5 to 5 shows the lost
        // text.
        String outcome = (tally.scoreNorthSouth > tally.scoreEastWest)
            ? i18n.get("game.dialog.gameover.won") : i18n.get("game.dialog.gameover.lost");
        // text adds the outcome label to the content table's current row.
        text(outcome);
        // uniform gives the we and they cells equal size, so the scores below line up under their
        // headings.
        table.row().uniform();
        table.add(ActorUtils.createSkinLabel(i18n.get("game.we"), skin)).height(40);
        table.add(ActorUtils.createSkinLabel(i18n.get("game.they"), skin)).height(40);
        table.row().padBottom(30).uniform();
        
        // The north-south score goes under we and the east-west score under they, matching the
        // headings above.
        table.add(ActorUtils.createSkinLabel(
            String.valueOf(tally.scoreNorthSouth), skin))
            .height(40);

        table.add(ActorUtils.createSkinLabel(
            String.valueOf(tally.scoreEastWest), skin))
            .height(40);

        {
            Table buttonTable = getButtonTable();

            buttonTable.row();
            button(i18n.get("game.dialog.gameover.newgame"), 1);
            buttonTable.row();
            button(i18n.get("game.dialog.menu.leave"), 2);
        }
    }
    
    @Override
    protected void result(Object object) {
        SoundManager.instance.playSound(R.sound.buttonClick);
        if (object instanceof Integer)
            notifyResult(((Integer)object).intValue());
    }

    @Override
    public void onBack() {
        // Back acts as choosing a new game (result 1), without the click sound.
        notifyResult(1);
    }
}
