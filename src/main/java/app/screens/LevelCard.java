/*
 * Builds a fixed-size card for one level: a background, a thumbnail whose atlas region is named by
 * the level id, a row of one to three stars chosen from the difficulty, and a localized title. All
 * children are created once in the constructor. Equality and hashing look only at levelId, so two
 * cards for the same level act as one key in a map or set.
 */
package app.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

import app.core.ActorUtils;
import app.bot.Difficulty;

public class LevelCard extends Group {
  public String levelId;
  public Difficulty difficulty;

  public LevelCard(String id, Difficulty diff, TextureAtlas atlas, Skin skin, I18NBundle locs) {
    levelId = id;
    difficulty = diff;
    layout(atlas, skin, locs);
  }

  /**
   * MASTER gives 3, AVERAGE gives 2, and every other value gives 1; a null difficulty throws when
   * the switch runs.
   */
  private int difficultyStars() {
    switch (difficulty) {
      case MASTER:
        return 3;
      case AVERAGE:
        return 2;
    }
    return 1;
  }

  private Group buildStars(TextureAtlas atlas) {
    TextureAtlas.AtlasRegion region = atlas.findRegion("star");
    Group starGroup = new Group();
    int starCount = difficultyStars();
    // Stars are 15 wide with a 2-unit gap. Three stars give 15*3 + 2*2 = 49, and the loop below
    // places them at x = 0, 17 and 34, so the last one ends exactly at 49.
    float groupWidth = 15 * starCount + (starCount - 1) * 2;
    starGroup.setSize(groupWidth, 15);
    for (int i = 0; i < starCount; ++i) {
      Actor starActor = new Image(region);
      starActor.setSize(15, 15);
      starActor.setPosition(i * 17, 0);
      starGroup.addActor(starActor);
    }
    return starGroup;
  }

  private void layout(TextureAtlas atlas, Skin skin, I18NBundle locs) {
    setSize(175, 100);
    Actor background = new Image(atlas.findRegion("player_thumb_back"));
    background.setSize(175, 100);
    background.setPosition(0, 0);
    Actor levelThumb = new Image(atlas.findRegion(levelId));
    levelThumb.setSize(75, 100);
    levelThumb.setPosition(14, 0);
    Group stars = buildStars(atlas);
    ActorUtils.centerActor(stars, 128, 32);
    Label levelLabel = new Label(locs.get("game." + levelId), skin);
    ActorUtils.centerActor(levelLabel, 128, 67);
    // Children are drawn in the order they are added, so the background goes first and the
    // thumbnail, stars and label are drawn over it.
    addActor(background);
    addActor(levelThumb);
    addActor(stars);
    addActor(levelLabel);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    LevelCard other = (LevelCard) obj;
    // Difficulty is ignored here, so cards for the same level with different difficulties compare
    // equal.
    if (levelId == null) {
      if (other.levelId != null) return false;
    } else if (!levelId.equals(other.levelId)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    return prime * result + ((levelId == null) ? 0 : levelId.hashCode());
  }
}
