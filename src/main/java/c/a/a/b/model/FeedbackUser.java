package c.a.a.b.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the author of a feedback entry, found under the "user" key of FeedbackItem.
 */
public class FeedbackUser {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    /**
     * Typed Object, unlike firstName and lastName, so Gson keeps whatever JSON value arrives and
     * does not convert it to a String.
     */
    @SerializedName("middleName")
    @Expose
    public Object middleName;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    /**
     * The list adapter hands this straight to Glide as the avatar source.
     */
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;
    /**
     * Stored apart from firstName, middleName and lastName, and nothing here derives it from them.
     * This is the name the list row shows.
     */
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("email")
    @Expose
    public String email;
    /**
     * These flags are boxed and stay null when their key is missing.
     */
    @SerializedName("isOwner")
    @Expose
    public Boolean isOwner;
    @SerializedName("isExternalUser")
    @Expose
    public Boolean isExternalUser;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName The firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return The middleName
     */
    public Object getMiddleName() {
        return middleName;
    }

    /**
     * @param middleName The middleName
     */
    public void setMiddleName(Object middleName) {
        this.middleName = middleName;
    }

    /**
     * @return The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName The lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @param imageUrl The imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The isOwner
     */
    public Boolean getIsOwner() {
        return isOwner;
    }

    /**
     * @param isOwner The isOwner
     */
    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    /**
     * @return The isExternalUser
     */
    public Boolean getIsExternalUser() {
        return isExternalUser;
    }

    /**
     * @param isExternalUser The isExternalUser
     */
    public void setIsExternalUser(Boolean isExternalUser) {
        this.isExternalUser = isExternalUser;
    }

}
