/*
 * Immutable typed key pairing a name with a Class, usable in hash maps because equality and hash
 * both cover exactly those two fields.
 */
package app.resources;

import app.util.Validation;

public final class ResourceKey<T> {
    public final String name;
    public final Class<T> type;

    /**
     * Rejecting null here lets equals and toString dereference both fields without checks.
     */
    private ResourceKey(String name, Class<T> type) {
        Validation.checkNotNull(name);
        Validation.checkNotNull(type);

        this.name = name;
        this.type = type;
    }

    public static <V> ResourceKey<V> of(String name, Class<V> type) {
        return new ResourceKey<V>(name, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;

        @SuppressWarnings("unchecked")
        ResourceKey<T> other = (ResourceKey<T>) obj;

        if (!name.equals(other.name))
            return false;

        if (!type.equals(other.type))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;

        int result = 1;

        // The null branches never fire because the constructor rejects null; they only keep the
        // usual 31-based hash shape.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // Example: of("title", String.class) prints as title[String].
        return name + "[" + type.getSimpleName() + "]";
    }
}
