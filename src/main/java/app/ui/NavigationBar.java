/*
 * Table holding one row of a previous button, a content slot and a next button, where the slot
 * shows the carousel's current item. Both buttons step the carousel and swap the shown actor, then
 * forward the event to an optional external listener. setItem and refresh resync the slot after
 * other changes; because the carousel is public, code that moves it directly must call refresh
 * afterwards.
 */
package app.ui;

import app.util.Carousel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A class of a navigation bar which is used for navigating a specific carousel source.
 *
 * @see Carousel
 */
public class NavigationBar<T extends Actor> extends Table {
    private Table buttonRow;
    private Group contentGroup;

    private ImageButton prevButton, nextButton;
    private ChangeListener changeListener;

    public Cell<Group> contentCell;
    public Cell<ImageButton> nextCell, prevCell;

    public Carousel<T> carousel;

    /**
     * items must be non-empty, because the Carousel constructor throws otherwise; the carousel
     * starts at index 0.
     */
    public NavigationBar(com.badlogic.gdx.utils.Array<T> items, ImageButtonStyle prevStyle, ImageButtonStyle nextStyle) {
        carousel = new Carousel<T>(items);

        contentGroup = new Group();
        buttonRow = new Table();

        buildLayout(prevStyle, nextStyle);
    }

    /**
     * Adding cells in this order fixes the left-to-right layout of previous, content and next; the
     * row is then added as a cell of this table.
     */
    private void buildLayout(ImageButtonStyle prevStyle, ImageButtonStyle nextStyle) {
        prevCell = addPrevButton(prevStyle);
        // The content group holds one actor at a time, so it is cleared before each add.
        contentGroup.clear();
        contentGroup.addActor(carousel.getCurrent());
        contentCell = buttonRow.add(contentGroup);
        nextCell = addNextButton(nextStyle);

        add(buttonRow);
    }

    public void refresh() {
        contentGroup.clear();
        contentGroup.addActor(carousel.getCurrent());
    }

    private Cell<ImageButton> addNextButton(ImageButtonStyle style) {
        nextButton = new ImageButton(style);

        nextButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                contentGroup.clear();
                contentGroup.addActor(carousel.next());

                // The external listener runs after the new item is shown, so it can read getItem.
                if (changeListener != null)
                    changeListener.changed(event, actor);
            }

        });

        return buttonRow.add(nextButton);
    }

    /**
     * An item that is not in the list leaves the carousel where it is, so the slot just shows the
     * current item again.
     */
    public void setItem(T item) {
        carousel.select(item);

        contentGroup.clear();
        contentGroup.addActor(carousel.getCurrent());
    }

    public T getItem() {
        return carousel.getCurrent();
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private Cell<ImageButton> addPrevButton(ImageButtonStyle style) {
        prevButton = new ImageButton(style);

        prevButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                contentGroup.clear();
                contentGroup.addActor(carousel.previous());

                if (changeListener != null)
                    changeListener.changed(event, actor);
            }

        });

        return buttonRow.add(prevButton);
    }

}
