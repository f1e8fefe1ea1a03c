package app.effect.list;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Process-wide list of the last loaded effects, shared by every EffectType.
 */
public final class EffectRegistry {
    public static final EffectRegistry INSTANCE = null;
    public static final List<EffectModel> effects = new ArrayList<>();

    public static final List<EffectModel> filterByType(EffectType type) {
        int ordinal = type.ordinal();
        List<EffectModel> result;
        // Feed gets a new list without chatOnly effects, while IM and ALL get a copy of the
        // shared list.
        if (ordinal != 0) {
            // Fails for any enum constant that is not handled here.
            if (ordinal != 1 && ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            result = new ArrayList<>(effects);
        } else {
            result = new ArrayList<>();
            for (EffectModel it : effects) {
                if (!it.chatOnly) {
                    result.add(it);
                }
            }
        }
        return result;
    }
}
