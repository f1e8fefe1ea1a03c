// Stand-in for the bitmap input of the vendor GL filter framework (project.android.imageprocessing's bitmap
// input renderer), which no registry serves. Plain: it keeps the bitmap and its size; no texture is uploaded.
package app.filter.effect2;

import android.graphics.Bitmap;

public class BitmapSourceFilter extends q.a.a.g.b_2 {
    public Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            setRenderSize(bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
