package app.effect.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.collections.MapsKt;
import app.util.KakaUtils;

import com.lanredor.kaka.network.common.AppNeedLoginConfigData;
import com.lanredor.kaka.network.common.CameraConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Holds one effect list per list type and the currently selected effect as LiveData. loadEffects
 * fills the shared registry from the camera config and posts the filtered list for one type.
 */
public final class EffectViewModel extends ViewModel {
    /**
     * Each EffectType gets its LiveData in the constructor, so the lookup in loadEffects always
     * finds an entry.
     */
    public final Map<EffectType, MutableLiveData<List<EffectModel>>> effectsByType;
    public final MutableLiveData<EffectModel> selectedEffect;
    /**
     * The same object as selectedEffect, exposed as read-only LiveData for observers.
     */
    public final LiveData<EffectModel> selectedEffects;

    public EffectViewModel() {
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>(EffectType.Feed, new MutableLiveData<>());
        pairs[1] = new Pair<>(EffectType.IM, new MutableLiveData<>());
        pairs[2] = new Pair<>(EffectType.ALL, new MutableLiveData<>());
        // The LinkedHashMap keeps Feed, IM, ALL in insertion order, and mapCapacity(3) sizes it so
        // three entries fit without resizing.
        HashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(3));
        for (int i = 0; i < 3; i++) {
            Pair pair = pairs[i];
            map.put(pair.component1(), pair.component2());
        }
        this.effectsByType = map;
        this.selectedEffect = new MutableLiveData<>();
        this.selectedEffects = this.selectedEffect;
    }

    public static final void loadEffects(EffectViewModel viewModel, EffectType effectType, AppNeedLoginConfigData data) {
        // A missing config, or a config without a list, gives an empty list, which is then left
        // unpadded.
        CameraConfig secondCameraSpecial = data.getSecondCameraSpecial();
        // A copy is padded below: the config stays cached for the next camera.
        List<EffectModel> list = secondCameraSpecial == null || secondCameraSpecial.config == null ? new ArrayList<>() : new ArrayList<>(secondCameraSpecial.config);

        // 1 when the effect is already unpacked on disk, else 0
        for (int i = 0; i < list.size(); ++i) {
            File effectFile = KakaUtils.getEffectFile(list.get(i).id);
            int status = 1;
            // A plain file at the effect path also counts as not downloaded.
            if (!effectFile.exists() || !effectFile.isDirectory()) {
                status = 0;
            }

            // The list copy is shallow, so statuses are written onto the config's own model
            // objects.
            list.get(i).downloadStatus = status;
        }

        // Only a non-empty list is padded: effects [A, B] become [PLACE, PLACE, EMPTY, A, B,
        // PLACE, PLACE], seven entries.
        if (!list.isEmpty()) {
            list.add(0, EffectModel.EMPTY_EFFECT);
            list.add(0, EffectModel.PLACE_EFFECT);
            list.add(0, EffectModel.PLACE_EFFECT);
            list.add(EffectModel.PLACE_EFFECT);
            list.add(EffectModel.PLACE_EFFECT);
        }

        // The registry is replaced as a whole, so the latest load decides the data for every type,
        // though only the requested type's LiveData is posted here.
        EffectRegistry.effects.clear();
        EffectRegistry.effects.addAll(list);
        // postValue can be called from a background thread; observers receive the list on the main
        // thread.
        MapsKt.getValue(viewModel.effectsByType, effectType).postValue(EffectRegistry.filterByType(effectType));
    }

}
