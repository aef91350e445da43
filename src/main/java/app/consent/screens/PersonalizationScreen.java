/*
 * Shows the ads-personalization consent screen and records consent when the player accepts. show()
 * creates a scene2d Stage on the inherited viewport and batch and loads the asset store and skin.
 * buildLayout then stacks a heading, the disclaimer, two link labels, the consent sentence and an
 * ACCEPT button in one table. The settings link opens an OptOutDialog, and ACCEPT moves to the
 * menu screen, sets and saves the consent preference and closes the service holder. The stage
 * serves as the input processor and is acted on and drawn every frame, while resizes reapply the
 * viewport and table size.
 */
package app.consent.screens;

import app.game.MainGame;
import app.game.assets.Assets;
import app.game.dialog.DialogManager;
import app.resources.ResourceKey;
import app.resources.ResourceSource;
import app.screen.BaseScreen;
import app.screen.ScreenFactory;
import app.screen.ScreenManager;
import app.ui.CopyOnClickListener;
import app.util2.GamePreferences;
import app.util2.ServiceHolder;
import app.util2.SoundManager;
import app.util2.ViewportUtils;
import com.badlogic.gdx.InputProcessor;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PersonalizationScreen extends BaseScreen {
    private Stage stage;
    private ResourceSource assets;
    private Skin skin;
    private Table table;
    private float screenWidth;
    private float contentWidth;


    public PersonalizationScreen(MainGame game) {
        super(game);
    }

    private Actor consentText() {
        Label label = createLabel("By clicking \"ACCEPT\" you agree that you are over the age of 16 and happy to see personalized ads");
        label.setWrap(true);
        label.setAlignment(1);
        return label;
    }

    @Override
    public InputProcessor getInputProcessor() {
        // The stage routes touches to every widget; it stays null until show() has run.
        return stage;
    }


    private TextButton acceptButton() {
        // The skin's default button style is copied so that changing the font leaves the shared
        // skin entry untouched.
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
        buttonStyle.font = loadFont(R.font.Small);

        TextButton acceptBtn = new TextButton("ACCEPT", buttonStyle);
        // Only user clicks fire the ChangeListener; setChecked calls made from code do not.
        acceptBtn.setProgrammaticChangeEvents(false);
        acceptBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                SoundManager.instance.play2(R.sound.ButtonClick);
                ScreenManager.instance.setScreen(ScreenFactory.menuFactory);
                var prefs = GamePreferences.instance;
                // consentGiven is set in memory and written out by save(); among these screens,
                // this is the only place consent is stored.
                prefs.consentGiven = true;
                prefs.save();
                // The shared ServiceHolder is closed last, after the preference write has run.
                ServiceHolder.instance.close();
            }
        });
        return acceptBtn;
    }


    private Actor disclaimerText() {
        Label label = createLabel(
                "This game is ad supported and ad revenue helps us to build good games for you. Our advertising partners may use your data and a unique identifier on your device to show you ads that are relevant to you. You can change your choice at any time in the ads personalization settings on your device");
        label.setWrap(true);
        label.setAlignment(1);
        return label;
    }

    private Actor partnersLink() {
        Actor label = createStyledLabel("Our advertising partners", R.font.Small, "link");
        // The listener is given the partners page address to use when the label is tapped.
        label.addListener(new CopyOnClickListener("https://game-site.example/partners"));
        return label;
    }

    private Actor settingsLink() {
        Actor label = createStyledLabel("Manage settings", R.font.Small, "link");

        label.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each tap builds a new OptOutDialog with the "dark" style and hands it to
                // DialogManager to display.
                DialogManager.instance.showDialog(new OptOutDialog(skin, "dark"));
            }
        });
        return label;
    }

    private void buildLayout() {
        // Any actors already on the stage are removed so that a rebuild never stacks a second
        // table.
        stage.clear();
        screenWidth = ViewportUtils.designScale();
        contentWidth = screenWidth - 80f;
        // Table for UI widgets
        table = new Table();
        // The table spans the design width and the full world height, and Table's default
        // alignment centers its rows in that area.
        table.setSize(screenWidth, viewport.getWorldHeight());

        // row() returns the row's default cell, so padTop sets the gap above each row: 20 above
        // the heading, 50 before the disclaimer, 10 before each link, and 40 before the consent
        // line and the button.
        table.row().padTop(20f);
        table.add(headingLabel()).width(contentWidth).center();

        table.row().padTop(50f);
        table.add(disclaimerText()).center().width(contentWidth);

        table.row().padTop(10f);
        table.add(partnersLink()).height(30f).center();
        
        table.row().padTop(10f);
        table.add(settingsLink()).height(30f).center();

        table.row().padTop(40f);
        table.add(consentText()).width(contentWidth).center();

        // padBottom keeps 20 units between the button and the table's lower edge.
        table.row().padTop(40f).padBottom(20f);
        table.add(acceptButton()).center();

        stage.addActor(table);

    }

    private Actor headingLabel() {
        Label label = createStyledLabel(
                "Ads personalization", R.font.Medium, "default");
        label.setWrap(true);
        label.setAlignment(1);
        return label;
    }

    @Override

    public void show() {
        super.show();
        // The stage shares the inherited viewport and batch, and it must exist before buildLayout
        // clears it and adds the table.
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
    public void onBackPressed() {

    }


    @Override

    public void renderFrame(float delta) {
        super.renderFrame(delta);
        // act advances actions and listeners by delta seconds before draw, so each frame shows the
        // updated state.
        stage.act(delta);
        stage.draw();
    }



    @Override

    public void pause() {

    }

    @Override

    public void onResize(int dx, int dy) {
        super.onResize(dx, dy);
        // The stage is rebound to the viewport and the table resized to the new design width and
        // world height; cell widths keep the contentWidth computed in buildLayout.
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
        // Skin.get returns a shared instance, so only its colour and background are read into the
        // fresh copy below.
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
