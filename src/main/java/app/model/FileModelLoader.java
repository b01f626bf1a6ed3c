package app.model;

import com.bumptech.glide.load.engine.v_2;

import j.i_2;
import j.k_2;

import java.io.File;

/**
 * Accepts any {@link File} and wraps it in a {@link FileFetcher} without reading it.
 */
public class FileModelLoader implements k_2 {

    @Override
    public boolean a(Object model, i_2 options) {
        return this.handles((File) model, options);
    }

    @Override
    public v_2 b(Object model, int width, int height, i_2 options) {
        return this.createFetcher((File) model, width, height, options);
    }

    /**
     * Width, height and options are ignored; the fetcher receives only the file.
     */
    public v_2 createFetcher(File model, int width, int height, i_2 options) {
        return new FileFetcher(model);

    }

    /**
     * Accepts every file, whether or not it exists.
     */
    public boolean handles(File model, i_2 options) {
        return true;
    }
}
