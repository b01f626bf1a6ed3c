/*
 * Turns a UrlModel into Glide LoadData fetched by HttpUrlFetcher, with the timeout read from the
 * TIMEOUT option. Each factory owns one UrlCache and passes it to every loader it builds. As a
 * result, equal models seen by those loaders share one cached UrlModel instance.
 */
package loaders;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import model.LoaderFactory;
import model.UrlCache;
import model.UrlModel;

import options.LoadOption;
import options.LoadOptions;

public class HttpGlideUrlLoader implements ModelLoader {
    public static final LoadOption TIMEOUT = LoadOption.of("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    private final UrlCache modelCache;

    public static class HttpGlideUrlLoaderFactory implements LoaderFactory {
        private final UrlCache modelCache = new UrlCache(500);

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(this.modelCache);
        }
    }

    public HttpGlideUrlLoader(UrlCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(Object model) {
        return canHandleUrl((UrlModel)model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return buildLoadDataForUrl((UrlModel) model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadDataForUrl(UrlModel model, int width, int height, LoadOptions options) {
        UrlCache cache = this.modelCache;
        // Reuse an equal cached url if there is one, else cache this one
        if (cache != null) {
            // The lookup uses the model as key with both extra arguments 0. On a miss the model
            // becomes its own cached value, so a later equal model is swapped for this first
            // instance.
            UrlModel cached = (UrlModel) cache.get(model, 0, 0);
            if (cached == null) {
                this.modelCache.put(model, 0, 0, model);
            } else {
                model = cached;
            }
        }
        // The unboxed timeout and the possibly swapped model go to the same fetcher that the
        // LoadData carries.
        int timeout = (Integer) options.get(TIMEOUT);
        return new ModelLoader.LoadData(model, new HttpUrlFetcher(model, timeout));
    }

    public boolean canHandleUrl(UrlModel model) {
        // Accepts every UrlModel. A model of another type throws ClassCastException in handles
        // instead of returning false.
        return true;
    }
}
