package app.util;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.c0;

/**
 * Cycles through a fixed, non-empty list in both directions, skipping items the group filter
 * reports as unavailable.
 */
public class Carousel<T> {

    private a_2<T> items;
    private CarouselGroup<T> filter;
    int index;

    /**
     * With no filter set, every item is accepted.
     */
    private c0<T> validator = new c0<T>() {

        @Override
        public boolean a(T object) {
            if (filter != null) {
                return filter.isAvailable(object);
            }

            return true;
        }

    };

    public Carousel(a_2<T> createdItems) {
        this(createdItems, 0);
    }

    public Carousel(a_2<T> createdItems, int start) {
        if (createdItems.b == 0)
            throw new IllegalArgumentException("Items shoudn't be empty!");
        if (start < 0 || start >= createdItems.b)
            throw new IllegalArgumentException("Invalid start index!");

        items = createdItems;
        index = start;
    }

    protected void setFilter(CarouselGroup<T> filter) {
        this.filter = filter;
    }

    /**
     * An item not found (-1) leaves the index unchanged.
     */
    public void select(T item) {
        int newIndex = items.b(item, false);

        if (newIndex != -1) {
            index = newIndex;
        }
    }

    public T getCurrent() {
        return items.get(index);
    }

    public T next() {
        int element = index;

        // At most one full lap is tried; if nothing is accepted, the index ends where it started.
        // With 3 items at index 2 the steps are 0, 1, 2.
        for (int current = 0; current < items.b; current++) {
            element = nextIndex(element);

            if (validator.a(items.get(element))) {
                break;
            }
        }

        index = element;
        return getCurrent();
    }

    private int nextIndex(int current) {
        return (current + 1) % items.b;
    }

    public T previous() {
        int element = index;

        for (int current = 0; current < items.b; current++) {
            element = previousIndex(element);

            if (validator.a(items.get(element))) {
                break;
            }
        }

        index = element;
        return getCurrent();
    }

    private int previousIndex(int current) {
        // Adding the size keeps the result non-negative: index 0 of 3 gives (0 - 1 + 3) % 3 = 2.
        return ((current - 1 + items.b) % items.b);
    }

}
