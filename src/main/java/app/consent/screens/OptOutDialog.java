/*
 * Builds a dialog that explains how to opt out of personalized ads. It shows a wrapped
 * explanation, a "Learn more" link label and an OK button. The constructor marks the dialog
 * non-cancelable and then runs initialize, which fetches the shared asset store and UI skin before
 * buildLayout fills the inherited content table. Every label and button helper depends on those
 * two fields already being set. Label and button styles are fresh copies of skin styles with the
 * font swapped for an English-locale font from the store.
 */
package app.consent.screens;

import app.game.assets.Assets;
import app.game.dialog.GameDialog;
import app.resources.ResourceKey;
import app.resources.ResourceSource;
import app.ui.CopyOnClickListener;
import app.util2.ViewportUtils;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class OptOutDialog extends GameDialog {
    private ResourceSource assets;
    private Skin skin;
    private Table table;
    private float screenWidth;
    private float contentWidth;
    public OptOutDialog(Skin skin, String styleName) {
        // The title is empty, and the passed skin and style name only set the dialog frame; the
        // skin field used for the widgets is loaded separately in initialize.
        super("", skin, styleName);


        cancelable = false;
        initialize();
    }


    private Label createLabel(String text) {
        return createStyledLabel(text, R.font.Small, "default");
    }

    private Actor optOutText() {
        Label label = createLabel(
                "If you do not want our advertising partners to collect your data for personalized ads, you can Opt-out at any time by enabling the \"Opt out of Ads Personalization\" setting on your mobile device and then revisiting our app. If you choose to Opt-out, you understand that you will still see ads that probably are not relevant to your interests."
        );
        label.setWrap(true);
        // 1 is libGDX's Align.center, so each wrapped line is centered.
        label.setAlignment(1);
        return label;
    }

    private void initialize() {

        // assets
        assets = Assets.instance.getStore();
        // load skin
        skin = assets.get(R.skin.UI);

        // build the UI
        buildLayout();

    }

    private Actor learnMoreLink() {
        Actor label = createStyledLabel("Learn more", R.font.Small, "link");
        label.addListener(new CopyOnClickListener("https://game-site.example/opt-out"));
        return label;
    }


    private void buildLayout() {
        screenWidth = ViewportUtils.designScale();

        // This leaves 80 units of margin: with a value of 720 the text column is 640 wide, or 40
        // per side once centered.
        contentWidth = screenWidth - 80f;
        table = this.getContentTable();
        table.row();
        // A wrapping Label only breaks lines when its cell has a fixed width, which
        // width(contentWidth) supplies.
        table.add(optOutText()).center().width(contentWidth);

        table.row().padTop(10f).padBottom(40f);
        table.add(learnMoreLink()).height(30f).center();

        // OK button
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
        buttonStyle.font = loadFont(R.font.Small);
        // -1 is the result object the dialog receives when OK is pressed.
        button("OK", -1, buttonStyle);

    }

// Helpers

    private Label createStyledLabel(
            String text, ResourceKey<BitmapFont> fontKey, String styleKey) {

        var style = createLabelStyle(fontKey, styleKey);
        return new Label(text, style);
    }

    private LabelStyle createLabelStyle(ResourceKey<BitmapFont> fontKey, String styleKey) {
        LabelStyle predefined = skin.get(styleKey, LabelStyle.class);

        // A new LabelStyle is built because Skin.get returns the skin's shared instance, and
        // editing that instance would change every label using this style.
        LabelStyle newCopy = new LabelStyle();
        // Replace only the font
        newCopy.font = loadFont(fontKey);
        // Keep colors / background
        newCopy.fontColor = predefined.fontColor;
        newCopy.background = predefined.background;
        return newCopy;


    }

    private BitmapFont loadFont(ResourceKey<BitmapFont> fontKey) {
        // Fonts are always requested for the English locale, whatever the device language.
        return assets.get(fontKey, R.locale.English);
    }

    /**
     * This is empty, so the back action does nothing while the dialog is open.
     */
    @Override

    public void onBack() {

    }
}
