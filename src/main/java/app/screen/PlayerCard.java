/*
 * Builds a fixed 175 by 100 thumbnail for one avatar: a background, the atlas region named after
 * the avatar, a row of difficulty stars and the localized name. Two cards are equal when their
 * avatarName matches, so map lookups by card find the entry with the same name.
 */
package app.screen;

import app.bot.Difficulty;
import app.util2.WidgetUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

public class PlayerCard extends Group{

    public String avatarName;
    public Difficulty difficulty;

    public PlayerCard(String avatarName, Difficulty difficulty, TextureAtlas atlas, Skin skin, I18NBundle bundle){
        super();
        this.avatarName = avatarName;
        this.difficulty = difficulty;
        buildLayout(atlas, skin, bundle);
    }

    private void buildLayout(TextureAtlas atlas, Skin skin, I18NBundle bundle){
        // This size matches the picker's content cell of 175 by 100.
        setSize(175, 100);

        Actor background = new Image(atlas.findRegion("player_thumb_back"));
        background.setSize(175, 100);
        background.setPosition(0, 0);

        Actor avatar = new Image(atlas.findRegion(avatarName));
        avatar.setSize(75, 100);
        avatar.setPosition(14, 0);

        Group stars = createStars(atlas);
        // The stars and the name are centred on x 128, to the right of the 75-wide avatar placed
        // at x 14, which ends at 89.
        WidgetUtils.centerAt(stars, 128, 32);

        Label name = new Label(bundle.get("game." + avatarName), skin);
        WidgetUtils.centerAt(name, 128, 67);

        addActor(background);
        addActor(avatar);
        addActor(stars);
        addActor(name);
    }

    @Override
    public boolean equals(Object obj){
        if(this == obj) return true;
        if(obj == null) return false;
        // Requires an exact class match, so no subclass instance ever equals a PlayerCard.
        if(PlayerCard.class != obj.getClass()) return false;
        PlayerCard other = (PlayerCard)obj;
        if(avatarName == null){
            if(other.avatarName != null) return false;
        } else if(!avatarName.equals(other.avatarName))return false;

        return true;
    }

    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;
        // Uses only avatarName, which keeps hashCode consistent with equals.
        result = prime * result + ((avatarName == null) ? 0 : avatarName.hashCode());
        return result;
    }

    private Group createStars(TextureAtlas atlas){
        TextureAtlas.AtlasRegion star = atlas.findRegion("star");
        Group starGroup = new Group();
        int difficultyStars = getStarCount();
        // Width is the number of stars times 15, plus 2 per gap. For 3 stars that is 45 + 4 = 49,
        // with images at x 0, 17 and 34; the last one ends at 49.
        starGroup.setSize((difficultyStars * 15) + (difficultyStars - 1) * 2, 15);

        for(int i = 0; i < difficultyStars; i++){
            Actor starImage = new Image(star);
            starImage.setSize(15, 15);
            starImage.setPosition(i * 17, 0);
            starGroup.addActor(starImage);
        }

        return starGroup;
    }

    private int getStarCount(){
        switch(difficulty){
            case BEGINNER:
                return 1;
            case AVERAGE:
                return 2;
            case MASTER:
                return 3;
        }

        // Reached only when difficulty is none of the three cases above; one star is then shown.
        return 1;
    }
}
