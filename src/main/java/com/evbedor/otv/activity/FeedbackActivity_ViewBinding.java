package com.evbedor.otv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View view) {
        target.toolbar = Utils.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.feedbackEditText = Utils.c(view, R.id.feedback_edit_text, "field 'feedbackEditText'", EditText.class);
        target.feedBackBtn = Utils.c(view, R.id.submit_feedback_btn, "field 'feedBackBtn'", Button.class);
    }
}
