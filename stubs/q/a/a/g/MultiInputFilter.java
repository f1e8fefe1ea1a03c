// Stand-in for project.android.imageprocessing.filter.MultiInputFilter of the vendor GL filter framework: waits
// until each of its inputs has sent a frame, then passes on the frame of input 0.
package q.a.a.g;

import java.util.ArrayList;
import java.util.List;

/**
 * No inputs are blended here: the textures of inputs other than 0 are stored but never drawn,
 * unlike the library, whose shader samples every registered input's texture.
 */
public class MultiInputFilter extends b_2 {
    public final int numOfInputs;
    public final List<q.a.a.i.a> filterLocations = new ArrayList<>();
    public final List<q.a.a.i.a> texturesReceived = new ArrayList<>();
    public final int[] textures;

    public MultiInputFilter(int numOfInputs) {
        this.numOfInputs = numOfInputs;
        this.textures = new int[numOfInputs];
    }

    public void registerFilterLocation(q.a.a.i.a filter, int location) {
        filterLocations.remove(filter);
        while (filterLocations.size() <= location) {
            filterLocations.add(null);
        }
        filterLocations.set(location, filter);
    }

    public void clearRegisteredFilterLocations() {
        filterLocations.clear();
    }

    @Override
    public synchronized void newTextureReady(int texture, q.a.a.i.a source, boolean newData) {
        if (!texturesReceived.contains(source)) {
            texturesReceived.add(source);
        }
        int pos = filterLocations.indexOf(source);
        if (pos < textures.length) {
            textures[Math.max(pos, 0)] = texture;
        }
        if (texturesReceived.size() >= numOfInputs) {
            q.a.a.i.a main = filterLocations.isEmpty() || filterLocations.get(0) == null ? source : filterLocations.get(0);
            setWidth(main.getWidth());
            setHeight(main.getHeight());
            texture_in = textures[0];
            texture_out = textures[0];
            texturesReceived.clear();
            onDrawFrame();
        }
    }
}
