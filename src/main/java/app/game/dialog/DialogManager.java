/*
 * Keeps one global Stage on a 450 by 800 extend viewport, where game dialogs are shown, drawn and
 * given back-key handling. create builds the single instance and disposes any earlier one. The
 * stage lives until disposeInstance, and render, resize and showDialog depend on it in between.
 * The multiplexer passes input to the manager before the stage, so Escape or Back can close the
 * topmost dialog before any actor sees the key. The create methods build each dialog from the
 * shared skin but do not show it.
 */
package app.game.dialog;

import game.Assets;
import app.tricks.engine.Tally;
import app.tricks.engine.Trick;
import app.bridge.logic.HandEvaluator;
import app.core.ActorUtils;
import app.resources.ResourceSource;
import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class DialogManager extends InputAdapter implements Disposable {
    public static DialogManager instance = null;

    Stage stage;
    InputMultiplexer inputHandler;
    
    private DialogManager() {}

    private GameDialog findTopDialog() {
        Array<Actor> actors 
            = stage.getActors();

        // The stage draws actors in array order, so scanning backwards finds the topmost
        // GameDialog. Other actors, including plain Dialogs, are skipped, and null means no
        // GameDialog is open.
        for (int i = actors.size - 1; i >= 0; --i) {
            Actor actor = actors.get(i);

            if (actor instanceof GameDialog)
                return (GameDialog)actor;
        }

        return null;
    }

    private void initStage() {
        stage = new Stage(
            new ExtendViewport(450, 800));
        
        stage.setDebugAll(false);

        // Order matters here: this manager's keyUp runs first, and when it returns true the key
        // never reaches the stage.
        inputHandler = new InputMultiplexer(this, stage);
    }

    public static void create() {
        if (instance != null) disposeInstance();

        instance = new DialogManager();
        instance.initStage();
    }

    public void resize(int width, int height) {
        // Passing true recentres the camera on the new viewport.
        stage.getViewport().update(width, height, true);
    }

    public static void disposeInstance() {
        if (instance != null)
          instance.dispose();

        instance = null;
    }

    @Override
    public void dispose() {
        // The null check makes a second dispose do nothing.
        if (stage != null) {
            stage.dispose();
            stage = null;
            inputHandler = null;
        }
    }

    public void render(float delta) {
        stage.act(delta);
        stage.draw();
    }

    public void showDialog(Dialog dialog) {
        dialog.show(stage);
    }

    public void showDialogAt(Dialog dialog, Vector2 pos) {
        dialog.show(stage);

        // show centres the dialog on the stage, so the move to pos has to come after it to take
        // effect.
        ActorUtils.centerActorAt(dialog, pos);
    }

    /**
     * The multiplexer only receives events once the caller installs it as the input processor.
     */
    public InputProcessor getInputProcessor() {
        return inputHandler;
    }

    @Override
    public boolean keyUp(int keyCode) {
        if (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK) {
            GameDialog dialog = findTopDialog();

            // A non-cancelable top dialog lets the key pass through to the stage, even when a
            // cancelable one lies beneath it.
            if (dialog != null && dialog.cancelable) {
                dialog.onBack();
                dialog.hide();

                return true;
            }
        }
        return false;
    }

    public MenuDialog createMenuDialog() {
        ResourceSource assets = Assets.instance.getStore();
        MenuDialog menu = new MenuDialog(
            assets.get(R.skin.gameSkin), "default");

        return menu;
    }

    public RoundOverDialog createRoundOverDialog(
        Tally tally, HandEvaluator.Evaluation evaluation, Array<Trick> tricks) {
        ResourceSource assets = Assets.instance.getStore();
        RoundOverDialog dialog = new RoundOverDialog(
            tally, evaluation, tricks, 
            assets.get(R.skin.gameSkin), "default");

        return dialog;
    }

    public TrickHistoryDialog createTrickHistoryDialog(Array<Trick> tricks) {
        ResourceSource assets = Assets.instance.getStore();
        TrickHistoryDialog dialog = new TrickHistoryDialog(
            tricks, assets.get(R.skin.gameSkin), "default");

        return dialog;
    }

    public ExitDialog createExitDialog() {
        ResourceSource assets = Assets.instance.getStore();
        ExitDialog dialog = new ExitDialog(
            assets.get(R.skin.gameSkin), "default");

        return dialog;
    }

    public GameOverDialog createGameOverDialog(Tally tally) {
        ResourceSource assets = Assets.instance.getStore();
        GameOverDialog dialog = new GameOverDialog(
            tally, assets.get(R.skin.gameSkin), "default");

        return dialog;
    }

    public TrumpDialog createTrumpDialog() {
        ResourceSource assets = Assets.instance.getStore();
        // The trump dialog alone uses the "in-game-transparent" window style.
        TrumpDialog dialog = new TrumpDialog(
            assets.get(R.skin.gameSkin), "in-game-transparent");

        return dialog;
    }
}
