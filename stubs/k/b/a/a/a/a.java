// Stand-in for jp.wasabeef.fresco.processors.gpu.GPUFilterPostprocessor (fresco-processors), which no registry
// serves: a Fresco postprocessor that runs a GPUImage filter (GPUImage is served) over the decoded bitmap.
// c() is its cache key, e(dest, source) the processing step and c the filter, as the app's subclass names them.
package k.b.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public abstract class a extends BasePostprocessor {
    public final Context b;
    public final GPUImageFilter c;

    public a(Context context, GPUImageFilter filter) {
        this.b = context.getApplicationContext();
        this.c = filter;
    }

    public abstract CacheKey c();

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return c();
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        e(dest, source);
    }

    public void e(Bitmap dest, Bitmap source) {
        GPUImage gpuImage = new GPUImage(b);
        gpuImage.setImage(source);
        gpuImage.setFilter(c);
        super.process(dest, gpuImage.getBitmapWithFilterApplied());
    }
}
