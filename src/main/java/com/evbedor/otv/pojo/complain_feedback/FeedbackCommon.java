/*
 * Carries one feedback submission made of a type id, an email, a description and a list of image
 * files. The constructor sets all four together, and the getters and setters read or replace them
 * afterwards. The Gson annotations name the JSON keys used when the object is serialized.
 */
package com.evbedor.otv.pojo.complain_feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.List;

public class FeedbackCommon {

    /**
     * The type id is a boxed Integer and may be null; with default Gson settings a null field is
     * left out of the output.
     */
    @SerializedName("feedback_type_id")
    @Expose
    private Integer typeId;
    @SerializedName("email")
    @Expose
    String email;
    @SerializedName("description")
    @Expose
    String description;
    @SerializedName("images")
    @Expose
    List<File> images;

    public FeedbackCommon(Integer typeId, String email, String description, List<File> images) {
        this.typeId = typeId;
        this.email = email;
        this.description = description;
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public List<File> getImages() {
        return images;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImages(List<File> images) {
        this.images = images;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
