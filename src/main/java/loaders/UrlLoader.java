/*
 * Accepts any java.net.URL and wraps it in a UrlModel. It hands that model, with the same size and
 * options, to a loader for UrlModel to InputStream, which its factory gets from
 * MultiModelLoaderFactory.
 */
package loaders;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

import model.LoaderFactory;
import model.UrlModel;

import options.LoadOptions;

public class UrlLoader implements ModelLoader {
    private final ModelLoader wrappedLoader;

    public UrlLoader(ModelLoader wrapped) {
        this.wrappedLoader = wrapped;
    }

    @Override
    public boolean handles(Object model) {
        // A model that is not a URL throws ClassCastException here rather than returning false.
        return isSupportedUrl((URL)model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return buildLoadDataForUrl((URL)model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadDataForUrl(URL model, int width, int height, LoadOptions options) {
        return this.wrappedLoader.buildLoadData(new UrlModel(model), width, height, options);
    }

    
    public boolean isSupportedUrl(URL model) {
        // No URL is rejected here.
        return true;
    }

    
    public static class UrlLoaderFactory implements LoaderFactory {
        public UrlLoaderFactory() {
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(UrlModel.class, InputStream.class));
        }
    }
}
