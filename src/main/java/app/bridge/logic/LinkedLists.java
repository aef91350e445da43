/*
 * Copies a libGDX Array into a new java.util.LinkedList, keeping element order and any nulls.
 */
package app.bridge.logic;

import com.badlogic.gdx.utils.Array;

import java.util.LinkedList;

public final class LinkedLists {

    public static <E> LinkedList<E> toLinkedList(Array<E> gdxList) {
        LinkedList<E> list = new LinkedList<>();
        for (E element : gdxList) {
            list.add(element);
        }
        return list;
    }
}
