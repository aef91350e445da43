/*
 * Base for the game's dialogs: an optional ResultListener that subclasses feed through
 * notifyResult, a backEnabled flag that DialogManager reads for Escape or Back, and an onDismiss
 * hook for that case.
 */
package dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import listener.ResultListener;

public abstract class GameDialog extends Dialog {

    private ResultListener listener;

    public boolean backEnabled = true;

    public GameDialog(String title, Skin skin, String windowStyleName) {
        super(title, skin, windowStyleName);
    }

    protected void notifyResult(int result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public void setListener(ResultListener l) {
        listener = l;
    }

    public abstract void onDismiss();
}
