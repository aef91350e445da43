/*
 * Caches values per locale and resolves a lookup in three steps: the requested locale, then the
 * global fallback locale, then an optional parent source, throwing when all three miss. put
 * without a locale stores under the fallback, so such values are found for any locale with no
 * entry of its own while the fallback stays unchanged. Because null means a miss, storing null is
 * the same as storing nothing.
 */
package app.resources;

import com.badlogic.gdx.utils.ObjectMap;

import app.locale.LocaleManager;

import java.util.Locale;
import java.util.MissingResourceException;

public class ResourceManager implements ResourceSource {
    private ResourceSource parent;
    private ObjectMap<Locale, ObjectMap<ResourceKey<?>, Object>> cache;

    /**
     * Creates a new {@code ResourceManager} with no parent.
     */
    public ResourceManager() {
        this(null);
    }

    /**
     * Creates a new {@code ResourceManager} with the
     * specified parent.
     *
     * @param parent The parent source
     */
    public ResourceManager(ResourceSource parent) {
        this.parent = parent;

        this.cache = new ObjectMap<Locale, ObjectMap<ResourceKey<?>, Object>>();
    }

    @SuppressWarnings("unchecked")
    private <T> T findInLocale(ResourceKey<T> key, Locale l) {
        // A locale with no map yet yields null, the same as a missing key.
        final ObjectMap<ResourceKey<?>, Object> map = cache.get(l);

        if (map != null) {
            return (T) map.get(key);
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(ResourceKey<T> key, Locale l) {
        final Locale fallback = LocaleManager.getFallbackLocale();
        Object value = findInLocale(key, l);

        // Skips the second lookup when the requested locale already is the fallback.
        if (value == null && !fallback.equals(l)) {
            value = findInLocale(key, fallback);
        }

        if (value == null && parent != null) {
            // The parent gets the original locale, not the fallback, so any fallback handling is
            // left to the parent.
            value = parent.get(key, l);
        }

        if (value == null) {
            // The className and key arguments are left empty; only the message names the key and
            // locale.
            throw new MissingResourceException("Couldn't find resource=" + key.toString() +
                    ", Locale=" + l, "", "");
        }

        return (T) value;
    }

    @Override
    public <T> T get(ResourceKey<T> key) {
        return get(key, LocaleManager.getCurrentLocale());
    }

    public <T> void put(ResourceKey<T> key, T value) {
        put(key, value, LocaleManager.getFallbackLocale());
    }

    public <T> void put(ResourceKey<T> key, T value, Locale l) {
        ObjectMap<ResourceKey<?>, Object> map =
                cache.get(l);

        if (map == null) {
            map = new ObjectMap<ResourceKey<?>, Object>();
            cache.put(l, map);
        }

        map.put(key, value);
    }

    public void clear() {
        ObjectMap.Values maps = cache.values();
        maps.iterator();

        while (maps.hasNext()) {
            ((ObjectMap) maps.next()).clear();
        }

        cache.clear();
    }
}
