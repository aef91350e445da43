package app.util;

import com.badlogic.gdx.utils.Array;

/**
 * A class which takes multiple carousels and makes sure, that no two
 * carousels show the same element at the same time.
 *
 * @see Carousel
 */
public class CarouselGroup<T> {

    private Array<Carousel<T>> carousels;

    @SafeVarargs
    public static <E> CarouselGroup<E> of(Carousel<E> ... carouselList) {
        final CarouselGroup<E> group = new CarouselGroup<>();

        for (final Carousel<E> carousel : carouselList) {
            group.add(carousel);
        }

        return group;
    }

    private CarouselGroup() {
        carousels = new Array<Carousel<T>>();
    }

    /**
     * The filter is set first so next() skips items shown by other members; this carousel is not
     * yet in the list, so its own item does not block it.
     */
    public void add(Carousel<T> carousel) {
        carousel.setFilter(this);

        if (!isAvailable(carousel.getCurrent())) {
            carousel.next();
        }

        carousels.add(carousel);
    }

    /**
     * Compares with equals against each member's current item.
     */
    public boolean isAvailable(T element) {
        for (Carousel<T> carousel : carousels) {
            if (carousel.getCurrent().equals(element)) {
                return false;
            }
        }

        return true;
    }

}
