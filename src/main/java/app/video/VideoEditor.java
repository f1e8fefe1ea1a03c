/*
 * Builds and runs a video edit from a DownloadItem, which supplies the media key, an optional
 * music name, a timeline of cuts and range scales, and volume percentages. buildEffectModel turns
 * that item into an EditProject carrying the video timeline and an audio mix. prepare2 has to run
 * first: it stores the item, derives both volumes, builds the model, splices a filter group
 * holding the sticker filter onto the end of the controller's chain, then prepares EditProcess
 * with the serialized model. updateEffect and makeVideo later rebuild the model from the same item
 * and push it to the same EditProcess. release2 clears the lazily created filters, so the next
 * prepare2 builds and splices them again.
 */
package app.video;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.filtermanager.filterext.BitmapBlendFilter;
import com.dorviria.mcamera.mask.StickerAdjustFilter;

import app.pipeline.FilterChainController;
import app.filter.CameraFilterGroup;
import app.util.listener.stub.SilentStatusListener;
import app.filter2.Filter;
import app.filter.chain2.FilterChain;
import app.cartoon.model.DownloadItem;
import app.util.process.AppProcessUtils;
import app.media.timeline.AudioBackground;
import app.media.timeline.AudioConfig;
import core.media.engine.effect.timeline.EditProject;
import app.media.timeline.EditTimeline;
import app.media.timeline.TimeRangeScale;
import app.media.timeline.VideoCut;
import app.media.editor.EditProcess;
import core.stats.edit.dot.DotInfoManager;
import app.util2.Utils;

import app.filter.base.MultiGroupFilter;
import app.timing.TimestampAware;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoEditor implements Filter {
    @NonNull
    public EditProject videoModel;
    @NonNull
    public EditProcess mediaProcess;
    @NonNull
    public FilterChainController filterChain;
    public StickerAdjustFilter stickerFilter;
    public MultiGroupFilter filterGroup;
    public BitmapBlendFilter blendFilter;

    public CameraFilterGroup filterManager;

    public FilterChain audioFilter;
    public q.a.a.g.b_2 outputFilter;
    public DownloadItem editData;
    public MultiGroupFilter extraFilter;
    /**
     * Volume ratios derived by prepare2 from the item's percentages. Until then music is 0 and
     * video is 1, so only source audio would be heard.
     */
    public float musicVolume = 0;
    public float videoVolume = 1;
    /**
     * Passed to the FilterChain that prepare2 builds. Iterating this copy-on-write list never
     * throws ConcurrentModificationException, even if another thread adds presets during the
     * iteration.
     */
    public List<MMPresetFilter> presetFilters = new CopyOnWriteArrayList<>();
    public List<Object> pendingItems = new ArrayList<>();

    /**
     * Autoplay is turned off and a silent status listener is installed. The one sticker filter
     * created here lives for the whole editor and is what prepare2 passes to ensureFilterGroup.
     */
    public VideoEditor() {
        mediaProcess = new EditProcess();
        mediaProcess.setAutoPlay(false);
        mediaProcess.setStatusListener(new SilentStatusListener());

        filterChain = new FilterChainController();

        stickerFilter = new StickerAdjustFilter(AppProcessUtils.getAppContext());
        stickerFilter.setIsUseStickerOptimization(true);
    }

    /**
     * Reads editData, so editData must be set first; prepare2 and updateEffect do this. musicPath
     * starts null, so the empty check always falls back to editData.getName(). An empty name gives
     * a model with source audio only. A name such as "song" adds one background track at
     * musicVolume.
     */
    public final EditProject buildEffectModel() {
        String musicPath = null;
        String videoPath = editData.getKey();
        boolean expand = false;
        EditTimeline source = editData.getSource();
        List<TimeRangeScale> rangeScale = null;
        List<VideoCut> videoCuts = null;
        // A missing source timeline means no cuts and no range scales. The video effects then
        // become a new, empty EditTimeline.
        if (source != null) {
            rangeScale = source.getTimeRangeScales();
            videoCuts = source.getVideoCuts();
        }
        EditTimeline destEffectModel = null;

        EditProject effectParams = null;

        if (TextUtils.isEmpty(musicPath)) {
            musicPath = editData.getName();
        }
        expand = !TextUtils.isEmpty(musicPath);

        if (!expand) {
            float videoRatio = videoVolume;
            // The cuts are copied into a new list, so the model's timeline is handed a separate
            // list object rather than the source's own list.
            if (videoCuts != null) {
                ArrayList<VideoCut> src = new ArrayList<>();
                destEffectModel = new EditTimeline();
                destEffectModel.setVideoCuts(src);
                src.addAll(videoCuts);
            }
            // With no music, the mix holds only the source-audio ratio, set to the current video
            // volume.
            AudioConfig.RatioConfig musicRatioConfig = new AudioConfig.RatioConfig();
            AudioConfig audioMix = new AudioConfig();
            audioMix.setAudioSource(musicRatioConfig);
            musicRatioConfig.setRatio(videoRatio);
            effectParams = new EditProject();
            effectParams.setMediaPath(videoPath);
            effectParams.setVideoEffects(destEffectModel == null ? new EditTimeline() : destEffectModel);
            effectParams.setAudioEffects(audioMix);
        } else {
            float videoRatio = videoVolume;
            float musicRatio = musicVolume;
            // The music range comes from the item's progress (start) and status (end) fields, in
            // whatever units EditProcess expects.
            int musicStartTime = editData.getProgress();
            int musicEnd = editData.getStatus();
            if (videoCuts != null) {
                ArrayList<VideoCut> src = new ArrayList<>();
                destEffectModel = new EditTimeline();
                destEffectModel.setVideoCuts(src);
                src.addAll(videoCuts);
            }
            AudioBackground audioBackground = new AudioBackground();
            audioBackground.setBgPath(musicPath);
            audioBackground.setRatio(musicRatio);
            audioBackground.setStart(musicStartTime);
            audioBackground.setEnd(musicEnd);
            // The single background track is flagged to cycle. The source-audio ratio is still set
            // to the video volume, so both tracks are mixed.
            audioBackground.setCycle(true);
            AudioConfig.RatioConfig mRatioConfig = new AudioConfig.RatioConfig();
            AudioConfig audioMix = new AudioConfig();
            audioMix.setAudioSource(mRatioConfig);
            mRatioConfig.setRatio(videoRatio);
            List<AudioBackground> backgrounds = new ArrayList<>();
            audioMix.setAudioBackgrounds(backgrounds);
            backgrounds.add(audioBackground);
            effectParams = new EditProject();
            effectParams.setMediaPath(videoPath);
            effectParams.setVideoEffects(destEffectModel == null ? new EditTimeline() : destEffectModel);
            effectParams.setAudioEffects(audioMix);
        }
        // Range scales are applied after either branch. They go onto whichever timeline was set
        // above, including the empty one used when there are no cuts.
        if (rangeScale != null) {
            effectParams.getVideoEffects().setTimeRangeScales(rangeScale);
        }
        return effectParams;
    }

    /**
     * Creates the blend filter, the filter manager and the group only once each, and keeps them
     * until release2 clears them. The group is built on the first call only, so later calls return
     * the same group even if they pass a different sticker filter. A null sticker filter yields an
     * empty group.
     */
    public final q.a.a.g.b_2 ensureFilterGroup(Bitmap maskBitmap, Bitmap decorateBitmap, StickerAdjustFilter stickerFilter) {
        if (blendFilter == null) {
            blendFilter = new BitmapBlendFilter();
        }

        if (filterManager == null) {
            filterManager = new CameraFilterGroup();
        }

        int mask = 1;

        CameraFilterGroup cameraFilterGroup = filterManager;
        // The render filter is set only when the manager exposes one, and the null check covers
        // the case where it does not.
        if (cameraFilterGroup != null && cameraFilterGroup.renderFilter != null) {
            cameraFilterGroup.renderFilter.setResourceType(mask);
        }


        if (filterGroup == null) {
            List<q.a.a.g.b_2> filters = new ArrayList<>();


            if (stickerFilter != null) {
                filters.add(stickerFilter);
            }

            filterGroup = new MultiGroupFilter(filters);
        }

        return filterGroup;
    }


    /**
     * Rebuilds the model from editData, so any timeline changes made on the source are included.
     * The current volumes are then written into the rebuilt model before encoding.
     */
    public void makeVideo(String outPutPath) {
        this.videoModel = buildEffectModel();
        MDLog.i("VideoEditor", "makeVideo mVideoVolume:%f  mMusicVolume:%f", videoVolume, musicVolume);
        //每次makeVideo都将当前视频以及音乐音量更新
        AudioConfig mAudioConfig = videoModel.getAudioEffects();
        if (mAudioConfig != null) {
            AudioConfig.RatioConfig mRatioConfig = mAudioConfig.getAudioSource();
            if (mRatioConfig != null) {
                mRatioConfig.setRatio(videoVolume);
            }

            // Only the first background track gets the music volume, and buildEffectModel adds at
            // most one.
            List<AudioBackground> mAudioBackgrounds = mAudioConfig.getAudioBackgrounds();
            if (mAudioBackgrounds != null && mAudioBackgrounds.size() > 0) {
                AudioBackground audioBackground = mAudioBackgrounds.get(0);
                audioBackground.setRatio(musicVolume);
            }
        }
        // The model must be set on the process before makeVideo, which encodes whatever model
        // EditProcess currently holds.
        mediaProcess.setEffectModel(videoModel);
        mediaProcess.makeVideo(outPutPath);
    }

    /**
     * The item's max progress and flags are read as percentages: 80 becomes 0.8 for video and 35
     * becomes 0.35 for music. Returns the result of EditProcess.prepare.
     */
    public boolean prepare2(DownloadItem item) {
        editData = item;
        videoVolume = item.getMaxProgress() / 100.0f;
        musicVolume = item.getFlags() / 100.0f;
        MDLog.i("VideoEditor",
                "initVolume mVideoVolume:%f  mMusicVolume:%f", videoVolume, musicVolume);
        videoModel = buildEffectModel();


        // The splice runs only while outputFilter is null, which means on the first prepare2 or
        // the first one after release2.
        if (outputFilter == null) {
            outputFilter = ensureFilterGroup(null, null, stickerFilter);
            FilterChainController controller = filterChain;
            final List<q.a.a.g.b_2> existingFilters = controller.chain.filterList;
            q.a.a.g.b_2 checkFilter = null;
            // checkFilter stays null when the chain's list is empty, so an empty chain always goes
            // on to the splice. The splice is skipped when the filter picked from the list equals
            // the group.
            if (existingFilters != null && existingFilters.size() > 0) {
                checkFilter = Utils.getFromEnd(existingFilters, 1);
            }
            if (checkFilter == null || !checkFilter.equals(outputFilter)) {
                MultiGroupFilter chain = controller.chain;
                // The chain's monitor is taken first, then its lock object, and both are held
                // while the filter lists and targets are rewired.
                synchronized (chain) {
                    synchronized (chain.getLockObject()) {
                        if (outputFilter != null) {
                            if (chain.filterList.size() > 0) {
                                List<q.a.a.g.b_2> terminalFilters = chain.getTerminalFilters();
                                // The splice happens only when the chain has exactly one terminal
                                // filter. Given terminal A, A becomes an ordinary registered
                                // filter, its targets are replaced so A feeds the group, and the
                                // group feeds the chain and becomes the new terminal.
                                if (terminalFilters.size() == 1) {
                                    q.a.a.g.b_2 oldTFilter = terminalFilters.get(0);
                                    chain.removeTerminalFilter(oldTFilter);
                                    chain.registerFilter(oldTFilter);
                                    oldTFilter.getTargets().clear();
                                    oldTFilter.addTarget(outputFilter);
                                    outputFilter.addTarget(chain);
                                    chain.registerTerminalFilter(outputFilter);
                                    chain.filterList.add(outputFilter);
                                }
                            } else {
                                chain.registerInitialFilter(outputFilter);
                                outputFilter.addTarget(chain);
                                chain.registerTerminalFilter(outputFilter);
                                chain.filterList.add(outputFilter);
                            }

                            // The timestamp list is rebuilt from scratch, so it matches the
                            // current filter list, including the newly added group if it is
                            // TimestampAware.
                            if (chain.timestampFilters != null) {
                                chain.timestampFilters.clear();
                            }

                            for (q.a.a.g.b_2 f : chain.filterList) {
                                if (f instanceof TimestampAware) {
                                    chain.timestampFilters.add(f);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The group was already spliced, so this call only re-runs the lazy creation and the
            // resource-type setting. It returns the existing group.
            ensureFilterGroup(null, null, stickerFilter);
        }
        // EditProcess is prepared with the model serialized as an effect command string, and the
        // chain is attached after that.
        String jsonForMusic = EditProject.toEffectCmd(videoModel);
        boolean result = mediaProcess.prepare(jsonForMusic);
        MultiGroupFilter currentFilter = filterChain.chain;
        mediaProcess.addFilters(currentFilter);
        // A new FilterChain over the preset list is built on every call. Its runner, and
        // extraFilter when it is set, go through setFilterIfChanged.
        audioFilter = new FilterChain(presetFilters);
        audioFilter.applyLookup(-1, 0);
        filterChain.setFilterIfChanged(audioFilter.chainRunner);
        if (extraFilter != null) {
            filterChain.setFilterIfChanged(extraFilter);
        }
        return result;

    }


    /**
     * outputFilter and filterGroup are set to null so the next prepare2 creates a new group and
     * splices it again. The sticker filter and filterChain are kept.
     */
    public void release2() {
        extraFilter = null;
        pendingItems.clear();
        mediaProcess.release();
        outputFilter = null;
        filterGroup = null;
        blendFilter = null;
        filterManager = null;
        DotInfoManager.getInstance().clearEditDataDotInfo();
    }


    public void setUseBgChanger(boolean isUse) {
        MDLog.i("VideoEditor", "setAudioMixMode %b", isUse);

        mediaProcess.setUseBgChanger(isUse);
    }


    /**
     * 设置视频编码信息
     */
    public void setOutMediaVideoInfo(int videoWidth, int videoHeight, int videoFps, int videoBitrate) {
        //宽高向下取整为16的倍数
        mediaProcess.setOutMediaVideoInfo(
                (videoWidth >> 4) << 4,
                (videoHeight >> 4) << 4,
                videoFps,
                videoBitrate
        );
    }


    /**
     * The passed cuts and range scales are set on the source before the model is rebuilt, so the
     * rebuilt model carries them. If no source exists yet, an empty timeline is created first, so
     * the setter calls have a target.
     */
    public void updateEffect(List<VideoCut> videoCuts, @Nullable List<TimeRangeScale> scales, long duration, boolean flag) {
        DownloadItem data = editData;
        // editData must already be set, as prepare2 does. Only the timeline is created when it is
        // missing.
        if (data.getSource() == null) {
            data.setSource(new EditTimeline());
        }

        EditTimeline source = editData.getSource();
        // A null scales list is stored as given, and buildEffectModel then skips range scales for
        // the rebuilt model.
        source.setTimeRangeScales(scales);

        source.setVideoCuts(videoCuts);
        videoModel = buildEffectModel();

        AudioConfig mAudioConfig = videoModel.getAudioEffects();
        if (mAudioConfig != null) {
            AudioConfig.RatioConfig mRatioConfig = mAudioConfig.getAudioSource();
            if (mRatioConfig != null) {
                mRatioConfig.setRatio(videoVolume);
            }

            List<AudioBackground> mAudioBackgrounds = mAudioConfig.getAudioBackgrounds();
            if (mAudioBackgrounds != null && mAudioBackgrounds.size() > 0) {
                AudioBackground audioBackground = mAudioBackgrounds.get(0);
                audioBackground.setRatio(musicVolume);
            }
        }

        // The playback ratios are updated alongside the model's ratios, so playing audio uses the
        // same volumes as the rebuilt effect.
        mediaProcess.setPlayingSrcAudioRatio(videoVolume);

        mediaProcess.setPlayingMusicAudioRatio(musicVolume);
        String jsonEffect = EditProject.toEffectCmd(videoModel);
        // duration and flag are passed to EditProcess unchanged, along with the serialized model.
        mediaProcess.UpdateEffect(jsonEffect, duration, flag);
    }

}
