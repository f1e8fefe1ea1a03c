package app.profile;

/**
 * The gender values a user profile holds, with the label shown for each.
 */
public enum Gender {
    NONE(0, "未知"),
    MAN(1, "男"),
    WOMAN(2, "女");

    /**
     * value is the number the profile holds. name is only the display label.
     */
    public final int value;
    public final String name;

    Gender(int value, String name) {
        this.value = value;
        this.name = name;
    }
}
