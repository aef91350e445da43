/*
 * Builds a scene2d credits page drawn over the base background. show creates the stage, fetches
 * the resource store and skin, then calls buildUi. buildUi stacks a title, a two-column list of
 * tools with link labels, a column of action buttons, a footer and a bottom spacer in one table
 * sized to the world. resize keeps that table matched to the viewport, render acts and draws the
 * stage after the background, and hide releases the stage through dispose. Fonts come from the
 * store under the default locale, while colours and backgrounds come from the skin.
 */
package app.screens;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import app.core.ActorUtils;
import app.core.SoundManager;
import app.core.Viewports;
import app.game.MainGame;
import app.resources.ResourceKey;
import game.Assets;
import app.ui.CopyOnClickListener;
import com.badlogic.gdx.Gdx;
import platform.AppInfo;

public class CreditsScreen extends BaseScreen {

    /**
     * Created in show and set to null in dispose. resize, render and getStage use it, so show must
     * have run since the last dispose.
     */
    private Stage stage;
    private Skin skin;
    private Table creditsTable;
    /**
     * Resource store fetched in show. buildButtons, loadFont and the style helpers read it, so it
     * must be set before buildUi runs.
     */
    private app.resources.ResourceSource assets;

    public CreditsScreen(MainGame game) {
        super(game);
    }

    /**
     * Returns three buttons stacked one per row: two text buttons and an image button. Each button
     * plays the click sound before it acts.
     */
    private Table buildButtons(Skin skin) {
        TextureAtlas atlas = this.assets.get(R.menuScreen.atlas);

        // Copies the skin's default text button style and then swaps the font, so the style held
        // by the skin is left unchanged.
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
        textButtonStyle.font = loadFont(R.font.small);

        Actor buttonRateUs = new TextButton("Rate us", textButtonStyle);
        buttonRateUs.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.cardgame");
            }
        });

        Actor buttonShare = new TextButton("Share", textButtonStyle);
        buttonShare.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);
                String playStoreLink = "https://play.google.com/store/apps/details?id=com.example.cardgame";

                String message = "This Omi game is awesome! Wanna try?\n "
                        + playStoreLink;

                // Hands the message to the platform share service along with a chooser title.
                AppInfo.shareService.share("Share via", message);
            }
        });

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        // Up and down images are looked up by name in the menu atlas.
        buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("facebook_up"));
        buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("facebook_down"));
        Actor buttonFacebook = new ImageButton(buttonStyle);
        buttonFacebook.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);
                Gdx.net.openURI("https://www.facebook.com/ExampleCardGame");
            }
        });

        Table buttonsTable = new Table();
        buttonsTable.row();
        buttonsTable.add(buttonRateUs);
        buttonsTable.row();
        buttonsTable.add(buttonShare);
        buttonsTable.row();
        // The image button is fixed at 70x70 world units; the text buttons keep their preferred
        // size.
        buttonsTable.add(buttonFacebook).width(70).height(70);

        return buttonsTable;
    }

    /**
     * Each row pairs a right-aligned category label, padded 30 units from the link, with a
     * left-aligned link label, and every row is 35 units high.
     */
    private Table buildLibraryList()
    {
        Label.LabelStyle labelStyle = createLabelStyle(R.font.small);

        Table table = new Table();
        {
            table.row();
            // addLinkListener returns the label it is given, which lets the result be added to the
            // cell directly.
            table.add(ActorUtils.createLabel("Game engine", labelStyle)).height(35).padRight(30).align(Align.right);
            table.add(ActorUtils.addLinkListener(ActorUtils.createLabel("Libgdx", labelStyle), "https://libgdx.badlogicgames.com")).height(35).align(Align.left);
            table.row();
            table.add(ActorUtils.createLabel("Animation", labelStyle)).height(35).padRight(30).align(Align.right);
            table.add(ActorUtils.addLinkListener(ActorUtils.createLabel("Universal Tween Engine", labelStyle), "http://tween-engine.example/")).height(35).align(Align.left);
            table.row();
            table.add(ActorUtils.createLabel("Graphics", labelStyle)).height(35).padRight(30).align(Align.right);
            table.add(ActorUtils.addLinkListener(ActorUtils.createLabel("Inkscape", labelStyle), "https://inkscape.org/en/")).height(35).align(Align.left);
            table.row();
            table.add(ActorUtils.createLabel("Vectors", labelStyle)).height(35).padRight(30).align(Align.right);
            table.add(ActorUtils.addLinkListener(ActorUtils.createLabel("Freepik.com", labelStyle), "http://www.freepik.com/")).height(35).align(Align.left);
            table.row();
            // A blank category cell makes this row read as a second entry of the row above it.
            table.add(ActorUtils.createLabel("", labelStyle)).height(35).padRight(30).align(Align.right);
            table.add(ActorUtils.addLinkListener(ActorUtils.createLabel("Icomoon.io", labelStyle), "https://icomoon.io/")).height(35).align(Align.left);
            table.row();
            table.add(ActorUtils.createLabel("Sound", labelStyle)).height(35).padRight(30).align(Align.right);
            table.add(ActorUtils.addLinkListener(ActorUtils.createLabel("Freesound.org", labelStyle), "https://www.freesound.org/")).height(35).align(Align.left);
            table.row();
            table.add(ActorUtils.createLabel("", labelStyle)).height(35).padRight(30).align(Align.right);
            table.add(ActorUtils.addLinkListener(ActorUtils.createLabel("Kenney.nl", labelStyle), "http://kenney.nl/")).height(35).align(Align.left);
        }

        return table;
    }

    /**
     * Stacks two link labels and a version label built from the app version, each 35 units high.
     */
    private Table buildFooter() {
        Table footerTable = new Table();

        footerTable.add(createLink("Terms of Service", "https://sites.google.com/view/example-card-game/terms")).height(35);
        footerTable.row();
        footerTable.add(createLink("Privacy Policy", "https://sites.google.com/view/example-card-game/privacy")).height(35);
        footerTable.row();
        footerTable.add(ActorUtils.createLabel("v" + AppInfo.appVersion.getVersion(), createLabelStyle(R.font.small))).height(35);

        return footerTable;
    }

    /**
     * The link text uses the skin's "link" style colours with the small font. A
     * CopyOnClickListener built with the url handles clicks on the label.
     */
    private Label createLink(String text, String url) {
        Label link = new Label(text, createLinkStyle(R.font.small, "link"));
        link.addListener(new CopyOnClickListener(url));
        return link;
    }

    /**
     * Fonts are always requested under the default locale key.
     */
    private BitmapFont loadFont(ResourceKey<BitmapFont> fontKey)
    {
        return this.assets.get(fontKey, R.locale.defaultLocale);
    }

    private Label.LabelStyle createLabelStyle(ResourceKey<BitmapFont> fontKey)
    {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = loadFont(fontKey);

        return labelStyle;
    }

    /**
     * Builds a new style that takes its font from the store and only the font colour and
     * background from the named skin style. The skin's own style object is not modified.
     */
    private Label.LabelStyle createLinkStyle(ResourceKey<BitmapFont> font, String skinStyle)
    {
        Label.LabelStyle baseStyle = skin.get(skinStyle, Label.LabelStyle.class);
        Label.LabelStyle linkStyle = new Label.LabelStyle();
        linkStyle.font = loadFont(font);
        linkStyle.fontColor = baseStyle.fontColor;
        linkStyle.background = baseStyle.background;

        return linkStyle;
    }

    private void buildUi()
    {
        // Removes any earlier actors, so a repeated call rebuilds the page instead of stacking a
        // second copy.
        stage.clear();
        Skin skin = this.assets.get(R.skin.gameSkin);

        creditsTable = new Table();
        creditsTable.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        // Each row starts 20 units below the one above it.
        creditsTable.row().padTop(20);
        // A fresh style is created here, so setting the title colour does not affect the other
        // labels.
        Label.LabelStyle titleStyle = createLabelStyle(R.font.big);
        titleStyle.fontColor = Assets.instance.getTitleColor();
        creditsTable.add(ActorUtils.createLabel("Credits", titleStyle));
        creditsTable.row().padTop(20);
        creditsTable.add(buildLibraryList());
        creditsTable.row().padTop(20);
        // fillY and expandY give the button row all the spare height, which pushes the footer and
        // spacer toward the bottom.
        creditsTable.add(buildButtons(skin)).fillY().expandY();
        creditsTable.row().padTop(20);
        creditsTable.add(buildFooter());
        creditsTable.row().padTop(20);
        // The empty label reserves a strip at the bottom whose height is the banner height
        // reported for the viewport.
        creditsTable.add(ActorUtils.createEmptyLabel(skin)).width(Viewports.getWorldWidth()).height(Viewports.getBannerHeight(viewport)).align(Align.bottom);
        stage.addActor(creditsTable);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // Points the stage at the shared viewport again and resizes the table to the new world
        // size, so the layout spans the whole area after a resize.
        stage.setViewport(viewport);
        creditsTable.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    @Override
    public void render(float delta) {
        // Draws the background first, so the stage is drawn on top of it.
        super.render(delta);

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void hide() {
        // Leaving the screen frees the stage; show builds a new one on the next visit.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void show() {
        super.show();
        // The stage shares the game's viewport and batch, so it needs the base fields set by the
        // constructor.
        stage = new Stage(viewport, batch);
        stage.setDebugAll(false);

        assets = Assets.instance.getStore();
        skin = assets.get(R.skin.gameSkin);
        // buildUi runs last because it relies on the stage, store and skin set just above it.
        buildUi();
    }

    @Override
    public com.badlogic.gdx.InputProcessor getStage() {
        return stage;
    }

    @Override
    public void dispose() {
        super.dispose();
        // The null check and reset let dispose run more than once, such as from hide and then
        // again later, without disposing the stage twice.
        if(null != stage)
        {
            stage.dispose();
            stage = null;
        }
    }
}
