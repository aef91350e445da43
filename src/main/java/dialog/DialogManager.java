/*
 * Owns one scene2d stage used only for game dialogs, reached through the static instance that
 * create() builds and disposeInstance() tears down. Callers build dialogs with the factory
 * methods, each skinned from the main skin, then place them with showDialog. The game loop must
 * call resize and render for them to be laid out and drawn. getInputProcessor returns a
 * multiplexer that gives this object the first look at key events, so Escape or Back can dismiss
 * the topmost GameDialog before the stage sees the key.
 */
package dialog;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import assets.Resources;
import game.cards.Score;
import game.cards.Trick;
import app.core.ActorUtils;
import game.GameApp;
import com.badlogic.gdx.math.Vector2;
import hand.Hand;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class DialogManager extends InputAdapter implements Disposable {

    /**
     * Null until create() runs, and null again after disposeInstance(); every factory and show
     * call goes through it.
     */
    public static DialogManager instance;

    Stage stage;
    /**
     * Built in initStage together with the stage and cleared with it in dispose.
     */
    InputMultiplexer inputHandler;

    private DialogManager() {
        // singleton
    }

    public static void disposeInstance() {
        if (instance != null) {
            instance.dispose();
            instance = null;
        }
    }

    /**
     * Stage actors draw in list order, so scanning from the end finds the dialog drawn on top.
     * Actors that are not dialogs are skipped, and null means no GameDialog is on the stage.
     */
    private GameDialog findTopDialog() {
        final Array<Actor> actors = stage.getActors();
        for (int i = actors.size - 1; i >= 0; --i) {
            final Actor actor = actors.get(i);
            if (actor instanceof GameDialog) {
                return (GameDialog) actor;
            }
        }
        return null;
    }

    private void initStage() {
        // Keeps at least a 450 by 800 world visible and extends the shorter side to fill other
        // aspect ratios.
        final ExtendViewport viewport = new ExtendViewport(450, 800);

        stage = new Stage(viewport);
        stage.setDebugAll(false);

        // Order matters: this adapter comes first, so keyUp can consume Escape or Back and the
        // stage then never receives that key.
        inputHandler = new InputMultiplexer(this, stage);
    }

    public static void create() {
        // Calling create() a second time first disposes the old stage, so only one dialog stage
        // exists at a time.
        if (instance != null) {
            disposeInstance();
        }
        instance = new DialogManager();
        instance.initStage();
    }

    public ExitDialog createExitDialog() {
        final Resources resources = GameApp.instance.getResources();
        final Skin skin = resources.get(R.skin.main);

        return new ExitDialog(skin, "default");
    }

    public GameOverDialog createGameOverDialog(Score score) {
        final Resources resources = GameApp.instance.getResources();
        final Skin skin = resources.get(R.skin.main);

        return new GameOverDialog(score, skin, "default");
    }

    public InputProcessor getInputProcessor() {
        return inputHandler;
    }

    public MenuDialog createMenuDialog() {
        final Resources resources = GameApp.instance.getResources();
        final Skin skin = resources.get(R.skin.main);

        return new MenuDialog(skin, "default");
    }

    public RoundOverDialog createRoundOverDialog(Score gameScore, Hand.Result roundScore, Array<Trick> tricks) {
        final Resources resources = GameApp.instance.getResources();
        final Skin skin = resources.get(R.skin.main);

        return new RoundOverDialog(gameScore, roundScore, tricks, skin, "default");
    }

    public TrickHistoryDialog createTrickHistoryDialog(Array<Trick> tricks) {
        final Resources resources = GameApp.instance.getResources();
        final Skin skin = resources.get(R.skin.main);

        return new TrickHistoryDialog(tricks, skin, "default");
    }

    public TrumpSelectDialog createTrumpDialog() {
        final Resources resources = GameApp.instance.getResources();
        final Skin skin = resources.get(R.skin.main);

        return new TrumpSelectDialog(skin, "in-game-transparent");
    }

    /**
     * Passes the new screen size to the viewport and recentres the camera.
     */
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    /**
     * The dialog is centred on pos after show(), once it is already on this stage.
     */
    public void showDialog(Dialog dialog, Vector2 pos) {
        // Adding the dialog through show() puts it last in the actor list, which makes it the one
        // findTopDialog returns.
        dialog.show(stage);
        ActorUtils.centerActorAt(dialog, pos);
    }

    public void render(float deltaTime) {
        stage.act(deltaTime);
        stage.draw();
    }

    @Override
    public void dispose() {
        // The null check turns a second dispose into a no-op.
        if (stage != null) {
            stage.dispose();
            stage = null;
            inputHandler = null;
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        // Covers both the desktop Escape key and the Android back key.
        if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
            final GameDialog dlg = findTopDialog();
            // A dialog with backEnabled set to false, such as the trump picker, ignores the key,
            // which then falls through unconsumed. Returning true stops the multiplexer from
            // passing the key on to the stage.
            if (dlg != null && dlg.backEnabled) {
                // onDismiss reports the dialog's own default result before hide(), because hide()
                // does not call result().
                dlg.onDismiss();
                dlg.hide();
                return true;
            }
        }
        return false;
    }
}
