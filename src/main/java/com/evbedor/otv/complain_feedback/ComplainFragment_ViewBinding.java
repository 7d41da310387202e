/*
 * ButterKnife binding for ComplainFragment. The constructor fills the fragment's five view fields
 * by id and wires the send and file-chooser buttons to the fragment's click methods. unbind
 * reverses each of these steps and can run only once per binding.
 */
package com.evbedor.otv.complain_feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ComplainFragment_ViewBinding implements Unbinder {
    private ComplainFragment target;


    /**
     * Kept so that unbind can detach the click listeners set below.
     */
    private View sendFeedbackView;
    private View fileChooserView;

    public ComplainFragment_ViewBinding(final ComplainFragment target, View source) {
        this.target = target;
        // Throws if an id is missing or its view has a different type, and names the field in the
        // message.
        target.complainTypeSpinner = Utils.findRequiredViewAsType(source, R.id.feedback_type,
                "field 'complainTypeSpinner'", Spinner.class);
        target.complainDescription = Utils.findRequiredViewAsType(source, R.id.feedback_description,
                "field 'complainDescription'", EditText.class);
        target.complainEmail = Utils.findRequiredViewAsType(source, R.id.feedback_email,
                "field 'complainEmail'", EditText.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar,
                "field 'mProgressBar'", ProgressBar.class);
        target.selectedFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.selected_file_recyclerView,
                "field 'selectedFileRecyclerView'", RecyclerView.class);


        View view;
        view = Utils.findRequiredView(source, R.id.btn_send_feedback, "method 'onBtnComplainClicked'");
        sendFeedbackView = view;
        // The debouncing listener filters rapid repeat taps before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnComplainClicked();
            }
        });
        // The local view variable is reused for the second button; the field above still holds the
        // first.
        view = Utils.findRequiredView(source, R.id.btn_file_chooser, "method 'onFileChooserClicked'");
        fileChooserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFileChooserClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ComplainFragment target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.complainTypeSpinner = null;
        target.complainDescription = null;
        target.complainEmail = null;
        target.mProgressBar = null;
        target.selectedFileRecyclerView = null;
        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the fragment.
        sendFeedbackView.setOnClickListener(null);
        sendFeedbackView = null;
        fileChooserView.setOnClickListener(null);
        fileChooserView = null;
    }
}
