/*
 * Sets up Fresco's image pipeline when a loader is constructed, then hands out builders for drawee
 * controllers, hierarchies and image requests, plus a helper that saves a fetched encoded image to
 * a temp file. The constructor loads the native library and initializes Fresco with the config
 * built by configurePipeline. That config sets a heap-based memory cache limit, two disk caches, a
 * sized thread pool and an OkHttp network fetcher. configurePipeline also records the two cache
 * directories in the static DISKCACHE fields. On low-RAM devices, LowMemoryUtils shrinks both the
 * pipeline config and every request built through request().
 */
package com.lanredor.kaka.imageloader;

import rx.functions.Action1;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.lanredor.kaka.util.ContextHolder;
import com.lanredor.kaka.util.CrashHelper;
import com.lanredor.kaka.util.FileUtil;
import com.lanredor.kaka.util.Fu;
import com.lanredor.kaka.util.Util;
import com.lanredor.kaka.util.UtilSDk;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.internal.Closeables;
import com.facebook.common.internal.Sets;
import com.facebook.common.internal.Supplier;
import com.facebook.common.logging.FLog;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.ByteConstants;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.nativecode.ImagePipelineNativeLoader;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;

import okhttp3.OkHttpClient;

public class BaseFrescoImageLoader {

    /**
     * Bitmap memory cache budget is a quarter of the JVM heap limit; for example, a 256 MB max
     * heap gives 64 MB. The int cast applies to maxMemory before the division.
     */
    private static final int MAX_MEMORY_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 4;

    private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "imagepipeline_cache_small";
    private static final String IMAGE_PIPELINE_CACHE_DIR = "imagepipeline_cache";

    public static final String TAG = "FrescoImageLoader";

    /**
     * Small-image disk cache caps: Fresco uses the normal, low or very-low limit depending on how
     * much free disk space the device has.
     */
    private static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 5 * ByteConstants.MB;
    private static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 20 * ByteConstants.MB;
    private static final int MAX_SMALL_DISK_CACHE_SIZE = 40 * ByteConstants.MB;

    /**
     * The same three tiers for the main disk cache.
     */
    private static final int MAX_DISK_CACHE_VERYLOW_SIZE = 15 * ByteConstants.MB;
    private static final int MAX_DISK_CACHE_LOW_SIZE = 30 * ByteConstants.MB;
    private static final int MAX_DISK_CACHE_SIZE = 75 * ByteConstants.MB;

    /**
     * Set by configurePipeline to the main and small cache directories, and null until a loader
     * has been constructed. Each construction overwrites them.
     */
    public static File DISKCACHE1 = null;
    public static File DISKCACHE2 = null;


    public ImagePipeline imagePipeline;
    public OkHttpClient http;


    /**
     * Builds the pipeline config and initializes Fresco. The caller supplies the HTTP client used
     * for network fetches and the cache key factory.
     */
    public BaseFrescoImageLoader(OkHttpClient http, CacheKeyFactory cacheKeyFactory) {

        this.http = http;

        // A failed native load is only reported, so Fresco.initialize in the finally block still
        // runs.
        try {
            ImagePipelineNativeLoader.load();
        } catch (UnsatisfiedLinkError e) {
            CrashHelper.reportError(e);
        } finally {
            try {
                Fresco.initialize(ContextHolder.context(), configurePipeline(http, cacheKeyFactory));
            } catch (Exception throwable) {
                // An init exception whose cause chain contains EOFException is reported and
                // swallowed; any other exception propagates out of the constructor.
                if (Util.causedBy(throwable, EOFException.class)) {
                    CrashHelper.reportError(throwable);
                } else {
                    throw throwable;
                }
            }
        }

        // Read from the static Fresco entry point, so loaders share whatever pipeline Fresco
        // currently holds.
        imagePipeline = Fresco.getImagePipeline();
    }

    private ImagePipelineConfig configurePipeline(OkHttpClient http, CacheKeyFactory cacheKeyFactory) {

        // Only the total bitmap cache size is bounded. Entry count, eviction-queue size and
        // entries, and per-entry size are all left at Integer.MAX_VALUE.
        MemoryCacheParams memoryCacheParams = new MemoryCacheParams(MAX_MEMORY_CACHE_SIZE, Integer.MAX_VALUE,
                Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        // The supplier returns the same params object on every call.
        Supplier<MemoryCacheParams> memoryCacheParamsSupplier = () -> memoryCacheParams;
        File smallImageCacheDir = ContextHolder.context().getCacheDir();

        DiskCacheConfig smallCacheConfig = DiskCacheConfig.newBuilder(ContextHolder.context())
                .setBaseDirectoryPath(smallImageCacheDir)
                .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
                .setMaxCacheSize(MAX_SMALL_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
                .build();
        // Base directory plus cache name, the folder the small-image disk cache is configured to
        // use.
        DISKCACHE2 = new File(smallImageCacheDir,IMAGE_PIPELINE_SMALL_CACHE_DIR);
        File mainImageCacheDir;
        // The main cache goes to the external cache directory when external storage is mounted,
        // otherwise to internal cache.
        if(FileUtil.externalStorageMounted()){
            mainImageCacheDir = ContextHolder.context().getExternalCacheDir();
        }else{
            mainImageCacheDir = ContextHolder.context().getCacheDir();
        }

        DiskCacheConfig mainCacheConfig = DiskCacheConfig.newBuilder(ContextHolder.context())
                .setBaseDirectoryPath(mainImageCacheDir)
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .build();
        DISKCACHE1 = new File(mainImageCacheDir,IMAGE_PIPELINE_CACHE_DIR);

        // The thread pool gets half the cores with a floor of 2. For example, 8 cores give 4
        // threads, and 2 cores give 1, which is raised to 2.
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(ContextHolder.context())
                .setBitmapMemoryCacheParamsSupplier(memoryCacheParamsSupplier)
                .setCacheKeyFactory(cacheKeyFactory)
                .setMainDiskCacheConfig(mainCacheConfig)
                .setDownsampleEnabled(true)
                .setExecutorSupplier(new DefaultExecutorSupplier(Math.max(2, Runtime.getRuntime().availableProcessors() / 2)))
                .setSmallImageDiskCacheConfig(smallCacheConfig)
                .setNetworkFetcher(configureNetworkFetcher(http));

        // Debug builds log every request through RequestLoggingListener and set Fresco's minimum
        // log level to WARN.
        if (UtilSDk.DEBUG) {
            builder.setRequestListeners(Sets.newHashSet(new RequestListener[]{new RequestLoggingListener()}));
            FLog.setMinimumLoggingLevel(FLog.WARN);
        }

        // This replaces the bitmap cache supplier set above and adds encoded-cache limits. It also
        // decodes to RGB_565, which uses 2 bytes per pixel instead of ARGB_8888's 4.
        if (LowMemoryUtils.isLowRamDevice(ContextHolder.context())) {
            ActivityManager activityManager = (ActivityManager) ContextHolder.context().getSystemService(Context.ACTIVITY_SERVICE);
            builder.setBitmapMemoryCacheParamsSupplier(LowMemoryUtils.getBitmapMemoryConfig(activityManager))
                    .setEncodedMemoryCacheParamsSupplier(LowMemoryUtils.getEncodedMemoryConfig(activityManager))
                    .setBitmapsConfig(Bitmap.Config.RGB_565)
                    .setDownsampleEnabled(true);
        }

        return builder.build();
    }

    /**
     * The constructor calls this through configurePipeline, so a subclass override runs before the
     * subclass's own fields are initialized.
     */
    public OkHttpNetworkFetcher configureNetworkFetcher(OkHttpClient http) {
        return new OkHttpNetworkFetcher(http);
    }

    /**
     * A new Throwable on each call, passed to onFailure when the final image info is null.
     */
    private static Throwable getNullThrowable(){
        return new Throwable("imageinfo is null");
    }

    /**
     * Adapts Fresco controller events to a BaseImageCallback. Each event is forwarded only when
     * the callback is non-null.
     */
    public static class ImageControllerListener extends BaseControllerListener<ImageInfo> {

        public final BaseImageCallback imageLoadCallback;

        public ImageControllerListener(BaseImageCallback imageLoadCallback) {
            this.imageLoadCallback = imageLoadCallback;
        }

        @Override
        public void onSubmit(String s, Object o) {
            if (Objects.nonNull(imageLoadCallback))
                imageLoadCallback.onSubmit(s, o);
        }

        @Override
        public void onFinalImageSet(String s, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            // A null final image is routed to onFailure, so the callback's onSuccess never
            // receives null image info.
            if (Objects.isNull(imageInfo)) {
                onFailure(s, getNullThrowable());
                return;
            }
            if (Objects.nonNull(imageLoadCallback))
                imageLoadCallback.onSuccess(s, imageInfo, animatable);
        }

        @Override
        public void onIntermediateImageSet(String s, ImageInfo imageInfo) {
            if (Objects.nonNull(imageLoadCallback))
                imageLoadCallback.onIntermediateImageSet(s, imageInfo);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (Objects.nonNull(imageLoadCallback))
                imageLoadCallback.onFailure(id, throwable);
        }

        @Override
        public void onRelease(String id) {
            if (Objects.nonNull(imageLoadCallback))
                imageLoadCallback.onRelease(id);
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
            if (Objects.nonNull(imageLoadCallback))
                imageLoadCallback.onIntermediateImageFailed(id, throwable);
        }
    }


    /**
     * Animations auto-play by default.
     */
    public PipelineDraweeControllerBuilder controller(DraweeView draweeView) {
        return controller(draweeView, true);
    }

    /**
     * Passing the view's current controller lets Fresco reuse it. The caller still sets the
     * request or URI and builds the controller.
     */
    public PipelineDraweeControllerBuilder controller(DraweeView draweeView, boolean isPlay) {
        return Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(isPlay);
    }

    public GenericDraweeHierarchyBuilder hierarchy() {
        return new GenericDraweeHierarchyBuilder(ContextHolder.context().getResources());
    }

    /**
     * On low-RAM devices, decoding is capped at half the screen size; for example, 1080x1920
     * becomes 540x960.
     */
    public ImageRequestBuilder request(String uri) {
        ImageRequestBuilder imageRequestBuilder = baseRequest(uri);
        if (LowMemoryUtils.isLowRamDevice(ContextHolder.context())) {
            imageRequestBuilder.setResizeOptions(LowMemoryUtils.getSmallResizeOptions(ContextHolder.context()));
        }
        return imageRequestBuilder;
    }

    private ImageRequestBuilder baseRequest(String uri) {

        if (uri.startsWith("file://")) {
            Uri uri1 = Uri.parse(uri);
            uri = "file://" + uri1.getPath();
        }

        // Auto-rotate turns decoded images according to their EXIF orientation.
        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setAutoRotateEnabled(true);
    }

    /**
     * Fetches the still-encoded bytes for url, copies them to a temp file, and passes the file's
     * absolute path to action, or null on failure. Subscribing with CallerThreadExecutor runs the
     * callbacks on whichever thread delivers the result.
     */
    public void encodedImage(String url, Action1<String> action) {
        ImageRequest request = request(url).build();

        DataSource<CloseableReference<PooledByteBuffer>> reference = imagePipeline.fetchEncodedImage(request, ContextHolder.context());
        reference.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {

                CloseableReference<PooledByteBuffer> r = dataSource.getResult();
                PooledByteBuffer buffer = r.get();

                // The stream reads directly from the pooled buffer that the reference keeps alive.
                PooledByteBufferInputStream is = new PooledByteBufferInputStream(buffer);

                try {
                    File file = Fu.temp("facebook");
                    FileUtil.copyStream(is, new FileOutputStream(file));
                    action.call(file.getAbsolutePath());
                } catch (IOException e) {
                    CrashHelper.reportError(e);
                    // A copy failure reports the error and passes null instead of a path.
                    action.call(null);
                } finally {
                    // The stream is closed before the reference it reads from is released. If
                    // closing raises an AssertionError, action is called with null, possibly after
                    // it already received a path.
                    try {
                        Closeables.closeQuietly(is);
                        CloseableReference.closeSafely(r);
                    } catch (AssertionError err) {
                        CrashHelper.reportError(err);
                        action.call(null);
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // Any fetch failure yields a null path.
                action.call(null);
            }
        }, CallerThreadExecutor.getInstance());

    }

}
