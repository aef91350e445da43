/*
 * Asks whether to leave the game using two stacked buttons, yes reporting 1 and no reporting 2,
 * and plays a click sound on either choice.
 */
package app.game.dialog;

import game.Assets;
import app.core.SoundManager;
import app.core.ActorUtils;
import app.resources.ResourceSource;
import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.I18NBundle;

public class ExitDialog extends GameDialog {
    
    public ExitDialog(Skin skin, String windowStyleName) {
        super("", skin, windowStyleName);
        
        buildLayout();
    }
    
    private void buildLayout() {
        ResourceSource assets = Assets.instance.getStore();
        I18NBundle i18n = assets.get(R.text.bundle);
        Skin skin = getSkin();

        Table content = getContentTable();

        content.row().padTop(30).padBottom(30).colspan(2);
        {
            Label label = ActorUtils.createNamedLabel(
                i18n.get("game.dialog.exit.title"), skin, "title");
            content.add(label).height(50);
        }
        {
            // Calling row() before each button stacks the buttons vertically.
            Table table = getButtonTable();

            table.row();
            // Dialog hands the object given here to result when this button is clicked.
            button(i18n.get("game.dialog.exit.yes"), 1);
            table.row();
            button(i18n.get("game.dialog.exit.no"), 2);
        }
    }
    
    @Override
    protected void result(Object object) {
        SoundManager.instance.playSound(R.sound.buttonClick);

        // Only Integer results are forwarded, and the listener, if one is set, receives the plain
        // int.
        if (object instanceof Integer)
            notifyResult(((Integer)object).intValue());
    }

    @Override
    public void onBack() {
        // Back counts as choosing no, but it skips the click sound that result plays.
        notifyResult(2);
    }
}
