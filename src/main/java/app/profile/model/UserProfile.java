package app.profile.model;

import java.io.Serializable;

/**
 * Profile details of a user as shown in the app.
 */
public interface UserProfile extends Serializable {

    /**
     * Get user's identification
     *
     * @return id
     */
    public String getId();

    /**
     * Get user's name
     *
     * @return user's name
     */
    public String getName();

    /**
     * Get user's age
     *
     * @return user's age
     */
    public int getAge();

    /**
     * Get user's gender
     *
     * @return int represent user gender
     */
    public int getGender();

    /**
     * Get user's avatar
     *
     * @return avatar
     */
    public String getAvatar();

    /**
     * Name for display. Implementations decide how it relates to getName.
     */
    public String getDisplayName();
}
