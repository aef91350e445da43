package app.resources.font;

import app.font.FontGenerator;
import c.b.a.q.c_2;
import c.b.a.q.g.e;
import c.b.a.q.g.m;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Asset loader that builds a BitmapFont when loaded, from the font file and characters named in
 * FontParameter.
 */
public class FontLoader extends m<BitmapFont, FontLoader.FontParameter> {
    public FontLoader(e resolver) {
        super(resolver);
    }

    @Override
    public com.badlogic.gdx.utils.a_2<c.b.a.q.a_2> a(String fileName, c.b.a.r.a_2 file, FontParameter parameter) {
        return null;
    }

    @Override
    public BitmapFont a(c.b.a.q.e manager, String fileName, c.b.a.r.a_2 file, FontParameter param) {
        FontGenerator generator = new FontGenerator();

        // Size and border width default to -1, so the generator keeps its own settings unless a
        // positive value is given.
        if (param.size > 0)
            generator.setSize(param.size);

        if (param.borderWidth > 0)
            generator.setBorderWidth(param.borderWidth);

        return generator.generate(a(param.fontFile), param.characters, param.fontParams);
    }

    public static class FontParameter extends c_2<BitmapFont> {
        public String characters, fontFile;
        public int size = -1;
        public float borderWidth = -1f;
        public com.badlogic.gdx.graphics.g2d.freetype.a_2.c_2 fontParams = new com.badlogic.gdx.graphics.g2d.freetype.a_2.c_2();
    }
}
