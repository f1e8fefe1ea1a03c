package app.effect.list;

/**
 * Selects which effect list to build: filterByType drops chat-only effects for Feed and keeps them
 * all for IM and ALL, by ordinal.
 */
public enum EffectType {
    Feed,
    IM,
    ALL;
}
