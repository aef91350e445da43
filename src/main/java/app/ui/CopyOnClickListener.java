package app.ui;

import app.util.Validation;
import c.b.a.u.a.k.e;

public class CopyOnClickListener extends e {

    private String text;

    /**
     * The text is fixed at construction and must not be null.
     */
    public CopyOnClickListener(String text) {
        Validation.checkNotNull(text);
        this.text = text;
    }

    @Override
    public void clicked(c.b.a.u.a.f event, float x, float y) {
        c.b.a.f.f.a(text);
    }

}
