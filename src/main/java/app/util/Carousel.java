/*
 * Cyclic cursor over a fixed, non-empty array that steps forward or back, skipping items that an
 * optional CarouselGroup reports as taken. next and previous wrap around, and after one full lap
 * with no passing item they land back on the start index.
 */
package app.util;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;

public class Carousel<T> {

    private Array<T> items;
    private CarouselGroup<T> filter;
    int index;

    /**
     * With no filter every item passes, so next simply moves one step.
     */
    private Predicate<T> validator = new Predicate<T>() {

        @Override
        public boolean evaluate(T object) {
            if (filter != null) {
                return filter.isAvailable(object);
            }

            return true;
        }

    };

    public Carousel(Array<T> createdItems) {
        this(createdItems, 0);
    }

    public Carousel(Array<T> createdItems, int start) {
        if (createdItems.size == 0)
            throw new IllegalArgumentException("Items shoudn't be empty!");
        if (start < 0 || start >= createdItems.size)
            throw new IllegalArgumentException("Invalid start index!");

        items = createdItems;
        index = start;
    }

    protected void setFilter(CarouselGroup<T> filter) {
        this.filter = filter;
    }

    public void select(T item) {
        // With identity false, indexOf compares by equals; an unknown item leaves the index
        // unchanged, and the filter is not consulted.
        int newIndex = items.indexOf(item, false);

        if (newIndex != -1) {
            index = newIndex;
        }
    }

    public T getCurrent() {
        return items.get(index);
    }

    public T next() {
        int candidate = index;

        for (int current = 0; current < items.size; current++) {
            candidate = nextIndex(candidate);

            if (validator.evaluate(items.get(candidate))) {
                break;
            }
        }

        index = candidate;
        return getCurrent();
    }

    private int nextIndex(int current) {
        // With 4 items, index 3 steps to 0.
        return (current + 1) % items.size;
    }

    public T previous() {
        int candidate = index;

        for (int current = 0; current < items.size; current++) {
            candidate = previousIndex(candidate);

            if (validator.evaluate(items.get(candidate))) {
                break;
            }
        }

        index = candidate;
        return getCurrent();
    }

    private int previousIndex(int current) {
        // Adding size keeps the operand non-negative: with 4 items, index 0 gives (0-1+4)%4 = 3.
        return ((current - 1 + items.size) % items.size);
    }

}
