/*
 * Yes/no confirmation dialog that passes the pressed button to its ResultListener as 1 for yes or
 * 2 for no, with Escape or Back counted as no.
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

public class ExitDialog extends GameDialog {

    public ExitDialog(Skin skin, String windowStyleName) {
        super("", skin, windowStyleName);

        buildLayout();
    }

    private void buildLayout() {
        final Resources resources = GameApp.instance.getResources();
        final I18NBundle bundle = resources.get(R.text.strings);
        final Skin skin = getSkin();

        final Table contentTable = getContentTable();
        // colspan 2 lets the title span both columns of the content table.
        contentTable.row().padTop(30).padBottom(30).colspan(2);
        contentTable.add(ActorUtils.createNamedLabel(bundle.get("game.dialog.exit.title"), skin, "title")).height(50);

        final Table buttonTable = getButtonTable();
        buttonTable.row();
        // The integer given to button() comes back as the argument of result() when that button is
        // clicked.
        button(bundle.get("game.dialog.exit.yes"), 1);
        buttonTable.row();
        button(bundle.get("game.dialog.exit.no"), 2);
    }

    @Override
    public void onDismiss() {
        notifyResult(2);
    }

    @Override
    protected void result(Object object) {
        SoundManager.instance.playSound(R.sound.click);
        if (object instanceof Integer) {
            // The dialog hides itself after this returns, because cancel() is not called.
            notifyResult((Integer) object);
        }
    }
}
