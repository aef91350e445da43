/*
 * In-game menu with resume (1), help (2) and leave (3) buttons; each click plays a sound and
 * forwards its number to the listener.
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

public class MenuDialog extends GameDialog {
    
    public MenuDialog(Skin skin, String windowStyleName) {
        super("", skin, windowStyleName);
        
        buildLayout();
    }
    
    private void buildLayout() {
        ResourceSource assets = Assets.instance.getStore();
        I18NBundle i18n = assets.get(R.text.bundle);
        Skin skin = getSkin();

        Table table = getContentTable();
        table.row().padTop(30).padBottom(30);
        {
            Label label = ActorUtils.createNamedLabel(
                i18n.get("game.dialog.menu.title"), skin, "title");

            table.add(label).height(50);
        }
        {
            Table buttonTable = getButtonTable();

            // The first button goes into the table's current row, and each row() after it starts a
            // new line, stacking the three buttons vertically.
            button(i18n.get("game.dialog.menu.resume"), 1);
            buttonTable.row();
            button(i18n.get("game.dialog.menu.help"), 2);
            buttonTable.row();
            button(i18n.get("game.dialog.menu.leave"), 3);
        }
    }
    
    @Override
    protected void result(Object object) {
        SoundManager.instance.playSound(R.sound.buttonClick);
        // Objects that are not Integers are ignored, so only the three button values reach the
        // listener.
        if (object instanceof Integer)
            notifyResult(((Integer)object).intValue());
    }

    @Override
    public void onBack() {
        // Back resumes the game by reporting 1, without a click sound.
        notifyResult(1);
    }
}
