/*
 * In-game menu whose three buttons report 1 to resume, 2 for help and 3 to leave through the
 * ResultListener. Escape or Back reports 1, the same as resume.
 */
package dialog;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.I18NBundle;

import assets.Resources;
import app.core.ActorUtils;
import app.core.SoundManager;
import game.GameApp;

public class MenuDialog extends GameDialog {

    public MenuDialog(Skin skin, String windowStyleName) {
        super("", skin, windowStyleName);

        buildLayout();
    }

    private void buildLayout() {
        final Resources resources = GameApp.instance.getResources();
        final I18NBundle bundle = resources.get(R.text.strings);

        final Skin skin = getSkin();

        final Table contentTable = getContentTable();
        contentTable.row().padTop(30).padBottom(30);
        contentTable.add(ActorUtils.createNamedLabel(bundle.get("game.dialog.menu.title"), skin, "title"))
                .height(50);

        final Table buttonTable = getButtonTable();
        // No row() comes before the first button, because the button table is already on its first
        // row; each later row() stacks the next button below.
        button(bundle.get("game.dialog.menu.resume"), 1);
        buttonTable.row();
        button(bundle.get("game.dialog.menu.help"), 2);
        buttonTable.row();
        button(bundle.get("game.dialog.menu.leave"), 3);
    }

    @Override
    public void onDismiss() {
        notifyResult(1);
    }

    @Override
    protected void result(Object object) {
        SoundManager.instance.playSound(R.sound.click);
        if (object instanceof Integer) {
            // The dialog hides after any button, because cancel() is never called.
            notifyResult((Integer) object);
        }
    }
}
