/*
 * Fills a FeedbackActivity's toolbar, feedback text field and submit button from the given root
 * view, and unbind() clears them. No listeners are attached here, because the activity registers
 * its own click handling.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View view) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.feedbackEditText = Utils.findRequiredViewAsType(view, R.id.feedback_edit_text, "field 'feedbackEditText'", EditText.class);
        target.feedBackBtn = Utils.findRequiredViewAsType(view, R.id.submit_feedback_btn, "field 'feedBackBtn'", Button.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // Nulling target before the fields makes a second unbind() throw instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.feedbackEditText = null;
        target.feedBackBtn = null;
    }
}
