/*
 * Pixelates bitmaps with a GPUImage pixelation filter whose pixel size is set from the output
 * bitmap's width, and builds the cache key from that size.
 */
package com.lanredor.kaka.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;

import app.util2.Utils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import k.b.a.a.a.a;

public class CustomPixelationprocessor extends a {
  public float pixelSize;

  public CustomPixelationprocessor(Context context) {
    super(context, new GPUImagePixelationFilter());
  }

  @Override public CacheKey c() {
    // The key depends only on pixelSize, which is set in e; before e runs it reads pixel=0.0.
    return new SimpleCacheKey(Utils.newBuilderString("pixel=").append(pixelSize).toString());
  }

  @Override public void e(Bitmap source, Bitmap toReturn) {
    // For example, a bitmap 900 px wide gives a pixel size of 100.0.
    pixelSize = (float) ((float) toReturn.getWidth() / 9.0f);
    ((GPUImagePixelationFilter) c).setPixel(pixelSize);
    super.e(source, toReturn);
  }
}
