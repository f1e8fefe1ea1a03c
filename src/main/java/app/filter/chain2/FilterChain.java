/*
 * Assembles an ordered list of filters, wraps it in a ListenerFilterGroup that runs them, and lets
 * a preset index pick the lookup table of the lightning filter. In both constructors chainRunner
 * is created last, after filters holds all its entries. The full constructor puts a face-detection
 * group holding the sticker first, then a NormalFilter, then the lightning filter. applyLookup
 * reads presets and changes only the lightning filter, so it relies on lightning being the same
 * instance that sits in filters.
 */
package app.filter.chain2;

import android.content.Context;

import app.filter.build.FilterPipeline;
import app.filter.chain.stage.Stage;
import app.util.process.AppProcessUtils;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.filtermanager.MMProcessUnit;
import com.dorviria.mcamera.mask.LightningEngineFilter;
import com.dorviria.mcamera.mask.NormalFilter;
import com.dorviria.mcamera.mask.StickerAdjustFilter;

import app.filter.FaceDetectFilterGroup;
import app.filter.ListenerFilterGroup;


import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterChain implements Stage {

    public List<MMPresetFilter> presets;
    /**
     * Both constructors make this a CopyOnWriteArrayList, so iterating it reads a snapshot that
     * concurrent adds do not disturb.
     */
    public List<q.a.a.g.b_2> filters;
    public ListenerFilterGroup chainRunner;
    public q.a.a.g.c_2 processor;
    public StickerAdjustFilter sticker;
    public LightningEngineFilter lightning;

    /**
     * Short form: a NormalFilter followed by a new lightning filter built from the application
     * context, with no sticker or face-detection group, so sticker and processor stay null.
     */
    public FilterChain(List<MMPresetFilter> presets) {
        this.presets = presets;
        CopyOnWriteArrayList<q.a.a.g.b_2> list = new CopyOnWriteArrayList<>();
        this.filters = list;
        list.add(new NormalFilter());
        // The same instance is stored in lightning and appended to the list, so applyLookup
        // changes the filter that actually runs in the chain.
        LightningEngineFilter filter = this.lightning = new LightningEngineFilter(AppProcessUtils.appContext, true);
        this.filters.add(filter);
        this.chainRunner = new ListenerFilterGroup(this.filters);
    }

    /**
     * Resulting order: with sticker and lightning both set, [face-detect group(sticker),
     * NormalFilter, lightning]; with a null sticker only lightning is added; with both null the
     * list is empty.
     */
    public FilterChain(Context context, StickerAdjustFilter sticker, LightningEngineFilter lightning, List<MMPresetFilter> presets, FilterPipeline pipeline) {
        this.sticker = sticker;
        this.lightning = lightning;
        this.presets = presets;
        this.filters = new CopyOnWriteArrayList<>();
        if (this.sticker != null) {

            // The skin versions are set only when a lightning filter is given.
            if (lightning != null) {
                lightning.setSkinWhiteVersion(2);
                lightning.setSkinSmoothVersion(2);
            }

            // The sticker goes into its own inner list so the face-detection group can wrap it;
            // this local list is separate from this.filters.
            CopyOnWriteArrayList<q.a.a.g.b_2> filters = new CopyOnWriteArrayList<>();

            filters.add(sticker);
            FaceDetectFilterGroup processor = new FaceDetectFilterGroup(filters);
            this.processor = processor;

            processor.detectCallback = new ChainCallback();

            this.filters.add(this.processor);
            this.filters.add(new NormalFilter());
        }
        if (lightning != null) {
            this.filters.add(lightning);
        }
        this.chainRunner = new ListenerFilterGroup(this.filters);
    }

    /**
     * Acts only when intensity is exactly 0 or 1 and a lightning filter exists; any other
     * intensity, such as 0.5, leaves the lookup unchanged. The path comes from the first
     * non-decoration process unit of presets[index], unless that path is null or starts with
     * "light_room_filters"; every miss, including an index out of range, clears the lookup.
     */
    public void applyLookup(int index, float intensity) {
        if ((intensity == 0.0f || intensity == 1.0f) && this.lightning != null) { //滤镜
            List<MMPresetFilter> list = this.presets;
            int size = list.size();
            String lookupFile = null;
            // Labelled block: break search jumps to the final choice with lookupFile still null,
            // which clears the lookup.
            search:
            if (index < size && index >= 0) {
                MMPresetFilter preset = list.get(index);
                if (preset == null) {
                    break search;
                }
                // The existence check runs only when at least one URL is set; a preset with both
                // URLs null goes straight to its process units.
                if (preset != null && (preset.lookupUrl != null || preset.manifestUrl != null)) {
                    // A null URL counts as a resource that does not exist.
                    File lookupFile2 = preset.lookupUrl != null ? new File(preset.lookupUrl) : null;
                    File manifestFile = preset.manifestUrl != null ? new File(preset.manifestUrl) : null;
                    // neither resource exists on disk: no lookup table
                    if ((lookupFile2 == null || !lookupFile2.exists()) && (manifestFile == null || !manifestFile.exists())) {
                        break search;
                    }
                }
                // Only the first non-decoration unit counts, and the break ends the loop whether
                // or not its path was taken. Example: units [decoration, unit with
                // "light_room_filters/x"] yield no path, so the lookup is cleared.
                for (MMProcessUnit unit : preset.getProcessUnits()) { //遍历处理单元列表
                    if (!unit.isDecoration()) {
                        if (unit.getTexturePath1() == null || !unit.getTexturePath1().startsWith("light_room_filters")) {
                            lookupFile = unit.getTexturePath1(); //查找表
                        }
                        break;
                    }
                }
            }
            if (lookupFile != null) {
                this.lightning.setLookupPath(lookupFile);
            } else {
                this.lightning.clearLookup0();
            }
        }
    }
}
