package app.game.dialog;

import app.game.assets.Assets;
import app.util2.SoundManager;
import app.util2.WidgetUtils;
import app.resources.ResourceSource;
import com.solbevo.omithetrumps.resources.R$sound;
import com.solbevo.omithetrumps.resources.R$text;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.I18NBundle;

public class MenuDialog extends GameDialog {
    
    public MenuDialog(Skin skin, String windowStyleName) {
        super("", skin, windowStyleName);
        
        buildLayout();
    }
    
    private void buildLayout() {
        ResourceSource assets = Assets.instance.getStore();
        I18NBundle i18n = assets.get(R$text.Bundle);
        Skin skin = getSkin();

        Table table = getContentTable();
        // Unlike the other dialogs, the title row has no colspan.
        table.row().padTop(30).padBottom(30);
        {
            Label label = WidgetUtils.createLabel(
                i18n.get("game.dialog.menu.title"), skin, "title");

            table.add(label).height(50);
        }
        {
            // Rows between the buttons stack them vertically; the first button goes on the current
            // row.
            Table buttonTable = getButtonTable();

            // Result 1 means resume, 2 help and 3 leave. onBack reports 1, so the back key
            // resumes.
            button(i18n.get("game.dialog.menu.resume"), 1);
            buttonTable.row();
            button(i18n.get("game.dialog.menu.help"), 2);
            buttonTable.row();
            button(i18n.get("game.dialog.menu.leave"), 3);
        }
    }
    
    @Override
    protected void result(Object object) {
        SoundManager.instance.play2(R$sound.ButtonClick);
        if (object instanceof Integer)
            notifyResult(((Integer)object).intValue());
    }

    @Override
    public void onBack() {
        notifyResult(1);
    }
}
