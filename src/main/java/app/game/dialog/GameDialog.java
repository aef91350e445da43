/*
 * Base class for the game's dialogs. DialogManager reads cancelable to decide whether Back may
 * close a dialog, calling onBack first. Choices reach an optional listener as integers through
 * notifyResult, which does nothing when no listener is set.
 */
package app.game.dialog;

import app.util.DialogListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

abstract public class GameDialog extends Dialog {
    public boolean cancelable = true;

    private DialogListener listener;

    public GameDialog(String title, Skin skin, String windowStyleName) {
        super(title, skin, windowStyleName);
    }

    abstract public void onBack();

    protected void notifyResult(int result) {
        if (listener != null)
            listener.onOptionSelected(result);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
