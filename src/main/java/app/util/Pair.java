/*
 * Mutable key-value holder with public fields; toString prints key=value, for example a=1, and
 * shows null as null.
 */
package app.util;

public final class Pair<K, V> {
    public K key;
    public V value;

    public static <A, B> Pair<A, B> of(A key, B value) {
        Pair<A, B> toReturn = new Pair<A, B>();

        toReturn.key = key;
        toReturn.value = value;

        return toReturn;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
