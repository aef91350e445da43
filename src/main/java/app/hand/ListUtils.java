/*
 * Copies each element of a libGDX Array, in iteration order, into a new LinkedList, leaving the
 * input unchanged.
 */
package app.hand;

import com.badlogic.gdx.utils.Array;

import java.util.LinkedList;

public final class ListUtils {

    public static <E> LinkedList<E> toLinkedList(Array<E> input) {
        LinkedList<E> result = new LinkedList<>();
        for (E item : input) {
            result.add(item);
        }
        return result;
    }

}
