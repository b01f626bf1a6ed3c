/*
 * Accepts android Uri models whose scheme is http or https. Each accepted Uri goes to a wrapped
 * loader as a UrlModel built from the Uri's string form. The factory gets that wrapped loader from
 * MultiModelLoaderFactory for UrlModel to InputStream.
 */
package loaders;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import model.LoaderFactory;
import model.UrlModel;

import options.LoadOptions;

public class UriLoader implements ModelLoader {
    /**
     * Unmodifiable, so the accepted schemes cannot change after class load.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    private final ModelLoader wrappedLoader;

    public UriLoader(ModelLoader wrapped) {
        this.wrappedLoader = wrapped;
    }

    @Override
    public boolean handles(Object model) {
        return isSupportedUri((Uri)model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return buildLoadDataForUri((Uri)model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadDataForUri(Uri uri, int width, int height, LoadOptions options) {
        // Width, height and options pass through unchanged.
        return this.wrappedLoader.buildLoadData(new UrlModel(uri.toString()), width, height, options);
    }

    
    public boolean isSupportedUri(Uri uri) {
        // Exact, case-sensitive match: a Uri with no scheme, such as a relative one, is rejected,
        // and so is "HTTP".
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    
    public static class UriLoaderFactory implements LoaderFactory {
        public UriLoaderFactory() {
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(multiFactory.build(UrlModel.class, InputStream.class));
        }
    }
}
