/*
 * Shows the first consent step, where the player accepts the Terms of Service and Privacy Policy
 * before moving on to PersonalizationScreen. show() builds a Stage over the inherited viewport and
 * batch and fetches the asset store and skin. buildLayout then places a title, an explanation, two
 * link labels and an ACCEPT button in a single table. Accepting plays a click sound and swaps in a
 * new PersonalizationScreen through the game without storing anything. Rendering, input and
 * resizing all go through the stage and table created in show().
 */
package app.consent.screens;

import app.game.MainGame;
import app.game.assets.Assets;
import app.resources.ResourceKey;
import app.resources.ResourceSource;
import app.screen.BaseScreen;
import app.ui.CopyOnClickListener;
import app.util2.SoundManager;
import app.util2.ViewportUtils;
import com.badlogic.gdx.InputProcessor;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class WelcomeScreen extends BaseScreen {
    private Stage stage;
    private ResourceSource assets;
    private Skin skin;
    private Table table;
    private float screenWidth;
    private float contentWidth;

    public WelcomeScreen(MainGame game) {super(game);}

    @Override
    public void onBackPressed() {

    }

    private TextButton acceptButton() {
        // The skin's default button style is copied so that replacing its font does not change the
        // shared skin entry.
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
        buttonStyle.font = loadFont(R.font.Small);
        // newStyle is the same object as buttonStyle, not a second copy.
        TextButton.TextButtonStyle newStyle = buttonStyle;
        TextButton acceptBtn = new TextButton("ACCEPT", newStyle);
        // Only user clicks trigger the ChangeListener; changes made from code do not.
        acceptBtn.setProgrammaticChangeEvents(false);
        acceptBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                SoundManager.instance.play2(R.sound.ButtonClick);
                // Nothing is saved here; a fresh PersonalizationScreen is created on every accept,
                // and that screen's ACCEPT is where consent gets stored.
                game.setScreen(new PersonalizationScreen(game));
            }
        });
        return acceptBtn;
    }

    private Actor termsText() {
        Label label = createLabel(
                "To continue playing, you need to confirm that you have read and accepted the Terms of Service and Privacy Policy"
        );
        label.setWrap(true);
        label.setAlignment(1);
        return label;
    }

    private Actor privacyPolicyLink() {
        Actor label = createStyledLabel("Privacy Policy", R.font.Small, "link");
        // The listener is given the privacy page address to use when the label is tapped.
        label.addListener(new CopyOnClickListener("https://game-site.example/privacy"));
        return label;
    }

    private void buildLayout() {
        // Any actors already on the stage are removed before the new table is added.
        stage.clear();
        screenWidth = ViewportUtils.designScale();
        // This leaves 80 units of margin: a value of 720 gives a 640-wide text column.
        contentWidth = screenWidth - 80f;
        // Table for UI widgets
        table = new Table();
        table.setSize(screenWidth, viewport.getWorldHeight());

        // Row gaps from top to bottom are 20, 50, 50, 10 and 50, with 20 below the button.
        table.row().padTop(20f);
        table.add(welcomeTitle()).width(contentWidth).center();

        table.row().padTop(50f);
        table.add(termsText()).center().width(contentWidth);

        table.row().padTop(50f);
        table.add(termsLink()).height(30f).center();

        table.row().padTop(10f);
        table.add(privacyPolicyLink()).height(30f).center();

        table.row().padTop(50f).padBottom(20f);
        table.add(acceptButton()).center();

        stage.addActor(table);
    }

    private Actor welcomeTitle() {
        Label label = createStyledLabel(
                "Welcome!", R.font.Medium, "default");
        label.setWrap(true);
        label.setAlignment(1);
        return label;
    }

    private Actor termsLink() {
        Actor label = createStyledLabel("Terms of Service", R.font.Small, "link");
        label.addListener(new CopyOnClickListener("https://game-site.example/terms"));
        return label;
    }

    @Override

    public void show() {
        super.show();
        // The stage must exist before buildLayout clears it and adds the table.
        stage = new Stage(viewport, batch);
        stage.setDebugAll(false);
        // assets
        assets = Assets.instance.getStore();
        // load skin
        skin = assets.get(R.skin.UI);
        // build the UI
        buildLayout();
    }




    @Override

    public void renderFrame(float delta) {
        super.renderFrame(delta);
        // act updates actors and listeners for delta seconds before draw renders them.
        stage.act(delta);
        stage.draw();
    }

    @Override

    public InputProcessor getInputProcessor() {
        // This returns null until show() has created the stage.
        return stage;
    }

    @Override

    public void pause() {

    }

    @Override

    public void onResize(int dx, int dy) {
        super.onResize(dx, dy);
        // The stage is rebound to the viewport and the table resized; cell widths keep the
        // contentWidth computed in buildLayout.
        stage.setViewport(viewport);
        table.setSize(ViewportUtils.designScale(), viewport.getWorldHeight());
    }




// Helpers

    private Label createLabel(String text) {
        return createStyledLabel(text, R.font.Small, "default");
    }

    private Label createStyledLabel(
            String text, ResourceKey<BitmapFont> fontKey, String styleKey) {

        var style = createLabelStyle(fontKey, styleKey);
        return new Label(text, style);
    }

    private LabelStyle createLabelStyle(ResourceKey<BitmapFont> fontKey, String styleKey) {
        // The skin's style is shared, so its colour and background are read into a new LabelStyle
        // instead of being edited.
        LabelStyle predefined = skin.get(styleKey, LabelStyle.class);

        LabelStyle newCopy = new LabelStyle();
        // Replace only the font
        newCopy.font = loadFont(fontKey);
        // Keep colors / background
        newCopy.fontColor = predefined.fontColor;
        newCopy.background = predefined.background;
        return newCopy;


    }

    private BitmapFont loadFont(ResourceKey<BitmapFont> fontKey) {
        // Fonts are always requested for the English locale.
        return assets.get(fontKey, R.locale.English);
    }

}
