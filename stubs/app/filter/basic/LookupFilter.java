// Stand-in for the bitmap lookup-table filter of the vendor GL filter framework (project.android.imageprocessing),
// which no registry serves. Plain: it keeps the table bitmap and the intensity; frames pass through unchanged.
package app.filter.basic;

import android.graphics.Bitmap;

public class LookupFilter extends q.a.a.g.b_2 {
    public Bitmap lookupBitmap;
    public float intensity = 1f;

    public void setLookupBitmap(Bitmap bitmap) {
        this.lookupBitmap = bitmap;
    }
}
