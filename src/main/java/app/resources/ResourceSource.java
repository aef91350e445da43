/*
 * Lookup contract for typed resource keys, with or without an explicit locale.
 */
package app.resources;

import java.util.Locale;

public interface ResourceSource {
    public <T> T get(ResourceKey<T> key);
    public <T> T get(ResourceKey<T> key, Locale locale);
}
