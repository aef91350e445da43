/*
 * Supplies a String for injection: each get() fetches a Context from the held provider and passes
 * it to StoreModule.provideName, with Preconditions.checkNotNull guarding against a null name.
 * create is a static shortcut for the constructor.
 */
package app.store;

import android.content.Context;

import di.scoped.Preconditions;
import di.scoped.ScopedProvider;

import inject.Provider;

public final class NameFactory implements ScopedProvider<String> {

    private final Provider<Context> contextProvider;

    public NameFactory(Provider<Context> contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }

    public static NameFactory create(Provider<Context> contextProvider) {
        return new NameFactory(contextProvider);
    }

    public static String provideName(Context context) {
        return Preconditions.checkNotNull(StoreModule.provideName(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideName(contextProvider.get());
    }

}
