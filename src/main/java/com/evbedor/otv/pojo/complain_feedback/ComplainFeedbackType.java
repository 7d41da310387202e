/*
 * Gson model of one complaint or feedback category: an id and its title.
 */
package com.evbedor.otv.pojo.complain_feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplainFeedbackType {

    /**
     * Boxed, so it is null when id is absent.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}
