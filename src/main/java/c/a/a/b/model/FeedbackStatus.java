package c.a.a.b.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status object nested under the "status" key of FeedbackItem. id is boxed and stays null when
 * absent. postActionStatus holds whatever JSON value Gson finds.
 */
public class FeedbackStatus {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("postActionStatus")
    @Expose
    public Object postActionStatus;

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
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
     * @return The postActionStatus
     */
    public Object getPostActionStatus() {
        return postActionStatus;
    }

    /**
     * @param postActionStatus The postActionStatus
     */
    public void setPostActionStatus(Object postActionStatus) {
        this.postActionStatus = postActionStatus;
    }

}
