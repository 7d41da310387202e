/*
 * Holds the lists of complaint types and feedback types that Gson reads from a JSON object under
 * the keys complain_type and feedback_type. Callers read the lists through the getters, and
 * toString prints both lists for logging.
 */
package com.evbedor.otv.pojo.complain_feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplainFeedback {

    /**
     * Both lists stay null, not empty, when their JSON key is absent, so callers must check for
     * null before iterating.
     */
    @SerializedName("feedback_type")
    @Expose
    private List<ComplainFeedbackType> feedbackType = null;
    @SerializedName("complain_type")
    @Expose
    private List<ComplainFeedbackType> complainType = null;

    public List<ComplainFeedbackType> getComplainType() {
        return complainType;
    }

    public List<ComplainFeedbackType> getFeedbackType() {
        return feedbackType;
    }

    public void setComplainType(List<ComplainFeedbackType> complainType) {
        this.complainType = complainType;
    }

    public void setFeedbackType(List<ComplainFeedbackType> feedbackType) {
        this.feedbackType = feedbackType;
    }



    @Override
    public String toString() {
        return "ComplainFeedback{" +
                "feedbackType=" + feedbackType +
                ", complainType=" + complainType +
                '}';
    }
}
