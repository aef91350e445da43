/*
 * Asset-manager loader that builds a BitmapFont by running FreeType on the font file named in its
 * parameter, ignoring the fileName and file passed in. It loads synchronously with no
 * dependencies. The size and borderWidth fields of the parameter override the matching values in
 * the nested FreeType parameter only when they are positive.
 */
package app.resources.font;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontLoader extends SynchronousAssetLoader<BitmapFont, FontLoader.FontParameter> {
    public FontLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, FontParameter parameter) {
        return null;
    }

    @Override
    public BitmapFont load(AssetManager manager, String fileName, FileHandle file, FontParameter param) {
        // param must not be null, and fontFile is resolved through this loader's resolver.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(resolve(param.fontFile));

        // The default of -1 leaves fontParams.size as it is; a size of 24 overwrites it.
        if (param.size > 0)
            param.fontParams.size = param.size;

        if (param.borderWidth > 0)
            param.fontParams.borderWidth = param.borderWidth;

        return generator.generateFont(param.fontParams);
    }

    public static class FontParameter extends AssetLoaderParameters<BitmapFont> {
        public String characters, fontFile, fontName;
        public float scale;
        public int size = -1;
        public float borderWidth = -1f;
        public FreeTypeFontGenerator.FreeTypeFontParameter fontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
    }
}
