package com.lanredor.kaka.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import f.f.b.a.c_2;
import f.f.b.a.g_2;

import app.util2.Utils;

import k.a.a.a.a.g.m_2;
import k.b.a.a.a.a;

public class CustomPixelationprocessor extends a {
  public float pixelSize;

  public CustomPixelationprocessor(Context context) {
    super(context, new m_2());
  }

  /**
   * The cache key includes pixelSize, so outputs of different widths are cached separately.
   */
  @Override public c_2 c() {
    return new g_2(Utils.newBuilderString("pixel=").append(pixelSize).toString());
  }

  /**
   * Pixel size is one ninth of the output width, for example 900 px gives 100 px blocks. It must
   * be set before super.e runs the filter.
   */
  @Override public void e(Bitmap source, Bitmap toReturn) {
    pixelSize = (float) ((float) toReturn.getWidth() / 9.0f);
    ((m_2) c).k(pixelSize);
    super.e(source, toReturn);
  }
}
