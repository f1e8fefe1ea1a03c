/*
 * Glide ModelLoader that turns a GlideUrl into a load backed by an OkHttpStreamFetcher. Every
 * fetcher it creates shares one OkHttp Call.Factory. The nested Factory is the piece registered
 * with Glide, and each build call creates a new loader around the same Call.Factory.
 */
package app.net.progress;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public class OkHttpStreamLoader implements ModelLoader {
    public final Call.Factory callFactory;

    public OkHttpStreamLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * Accepts every model; any model must be a GlideUrl or the cast fails.
     */
    @Override
    public boolean handles(Object model) {
        GlideUrl url = (GlideUrl) model;
        return true;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        GlideUrl url = (GlideUrl) model;
        // The GlideUrl itself is the cache key, and each load gets a new fetcher.
        return new ModelLoader.LoadData<>(url, new OkHttpStreamFetcher(this.callFactory, url));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public Call.Factory callFactory;

        public Factory(Call.Factory client) {
            this.callFactory = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpStreamLoader(this.callFactory);
        }

        /**
         * Nothing is released here, and the Call.Factory is not closed.
         */
        @Override
        public void teardown() {
        }
    }
}
