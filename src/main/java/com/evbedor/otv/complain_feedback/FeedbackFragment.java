/*
 * Lets the user send feedback: pick a feedback type from a spinner, enter a description and an
 * email, attach images and send. onCreateView binds the views, builds a ComplainFeedbackPresenter,
 * prepares the feedback create and store URLs through UrlUtil and asks the presenter to load
 * feedback types from the create URL. showComplain fills the spinner from the feedback-type list
 * and records each type's id in a parallel list. Attaching runs a permission check, then an image
 * picker, then onActivityResult, which resolves the returned URIs to files. Sending hands the
 * store URL, the chosen position and id, both text fields and the adapter's files to
 * presenter.validateAndSubmit, which answers through the ComplainFeedbackView methods.
 */
package com.evbedor.otv.complain_feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.complain_feedback.adapters.FileAdapter;
import com.evbedor.otv.pojo.complain_feedback.ComplainFeedback;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends Fragment implements ComplainFeedbackView,
        FileAdapter.OnFileRemoveListener, AdapterView.OnItemSelectedListener {

    /**
     * Created in onCreateView with this fragment as its view; unset before then.
     */
    ComplainFeedbackPresenter presenter;

    private FileAdapter fileAdapter;

    /**
     * Holds the files from all picks so far; after each pick the adapter is given this list.
     */
    private List<File> selectedFiles;
    /**
     * Index i holds the id of the feedback type shown at spinner position i.
     */
    private List<Integer> feedbackTypeIds;

    /**
     * Stays -1 until the spinner reports a selection, and sending does nothing while it is -1.
     */
    private int selectedPosition = -1;

    /**
     * Feedback submit endpoint, built once in onCreateView.
     */
    private String storeUrl;

    @BindView(R.id.feedback_type)
    Spinner complainTypeSpinner;

    @BindView(R.id.feedback_description)
    EditText complainDescription;

    @BindView(R.id.feedback_email)
    EditText complainEmail;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.selected_file_recyclerView)
    RecyclerView selectedFileRecyclerView;

    @OnClick(R.id.btn_send_feedback)
    void onBtnComplainClicked() {
        // Example: with types [X id 3, Y id 7] and X chosen, this sends position 0 and id 3. If no
        // types ever loaded, nothing is sent.
        if(selectedPosition != -1) {
            // The EditTexts themselves go to the presenter, which reads and validates their text.
            presenter.validateAndSubmit(storeUrl, selectedPosition,
                    feedbackTypeIds.get(selectedPosition), complainEmail,
                    complainDescription, fileAdapter.getFiles());
        }
    }

    @OnClick(R.id.btn_file_chooser)
    void onFileChooserClicked() {
        requestStoragePermission();
    }

    private void requestStoragePermission() {
        // Below Android 6.0 there is no runtime permission, so status stays granted and the picker
        // opens directly.
        int status = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            status = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (status == PackageManager.PERMISSION_DENIED) {
            String[] permArray = {Manifest.permission.READ_EXTERNAL_STORAGE};
            // The answer comes back later in onRequestPermissionsResult under code 222.
            requestPermissions(permArray, 222);
        } else {
            openFilePicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222: {
                // An empty grantResults, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFilePicker();
                } else {
                    showError("Read permission denied.");
                }
                return;
            }
        }
    }

    private void openFilePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Multiple selection is allowed, and several picked images arrive in ClipData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // The result returns to onActivityResult with code 111.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data != null) {
                        // ClipData is tried first because multi-select results put every item
                        // there; a single pick may only fill getData.
                        if (data.getClipData() != null) {
                            int count = data.getClipData().getItemCount();
                            for (int i = 0; i < count; i++) {
                                Uri imageUri = data.getClipData().getItemAt(i).getUri();
                                // AppHelper resolves each URI to a path; an exception here jumps
                                // to the catch below.
                                selectedFiles.add(new File(AppHelper.getFilePath(imageUri, getContext())));
                            }
                        } else if (data.getData() != null) {
                            Uri imagePath = data.getData();
                            selectedFiles.add(new File(AppHelper.getFilePath(imagePath, getContext())));
                        }
                        // Skipped when data is null, leaving the shown list unchanged.
                        fileAdapter.setFiles(selectedFiles);
                    }
                } catch (Exception e) {
                    // If a path cannot be resolved, the loop stops. Files added before it stay in
                    // selectedFiles and are shown, and the failure is reported.
                    e.printStackTrace();
                    fileAdapter.setFiles(selectedFiles);
                    showError("Could not attach the selected file.");
                }
            }
        }

        // Called for every result so the base class still sees other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Views must be bound before any setup below touches them.
        ButterKnife.bind(this, view);
        presenter = new ComplainFeedbackPresenter(this, getContext());
        complainTypeSpinner.setPrompt("Choose Category");

        // Both lists are recreated here, so they start empty with each new view.
        selectedFiles = new ArrayList<>();
        feedbackTypeIds = new ArrayList<>();

        fileAdapter = new FileAdapter(getContext());
        fileAdapter.setListener(this);
        selectedFileRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        selectedFileRecyclerView.setHasFixedSize(false);
        selectedFileRecyclerView.setNestedScrollingEnabled(false);
        selectedFileRecyclerView.setAdapter(fileAdapter);

        // The store URL is kept for sending; the create URL is used only for the type request
        // below.
        storeUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(getContext(), R.string.feedback_store),
                getContext());

        String urlString = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(getContext(), R.string.feedback_create),
                getContext());

        Log.e("ComplainFragment", "onViewCreated: " + urlString);

        // Starts loading types; the spinner has no items until showComplain runs.
        presenter.fetchComplain(urlString);

        // From here on, spinner selections update selectedPosition.
        complainTypeSpinner.setOnItemSelectedListener(this);

        return view;
    }

    @Override
    public void showComplain(ComplainFeedback complainFeedback) {
        Log.e("ComplainFragment", "setFeedbackType: ");
        // With no feedback types, the spinner gets no adapter, selectedPosition stays -1 and send
        // does nothing.
        if (!complainFeedback.getFeedbackType().isEmpty()) {
            String[] items = new String[complainFeedback.getFeedbackType().size()];
            for (int i = 0; i < complainFeedback.getFeedbackType().size(); i++) {
                // Ids are appended, so they match spinner positions only if the list started
                // empty.
                feedbackTypeIds.add(complainFeedback.getFeedbackType().get(i).getId());
                items[i] = complainFeedback.getFeedbackType().get(i).getTitle();
            }
            // spinner_item styles the closed spinner, and the platform dropdown layout styles the
            // open list.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            complainTypeSpinner.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        DebugLog.logTagged("ComplainFragment", message);
        // The message is only logged; the user sees the fixed feedback-sent dialog.
        PurchaseDialogs.showFeedbackSent(getContext());
    }

    @Override
    public void showError(String error) {
        DebugLog.logTagged("ComplainFragment", error);
        // Used for presenter errors and for the local permission and attachment messages.
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRemove(int position) {
        // Removes the file from the adapter, whose list send submits.
        fileAdapter.removeFile(position);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Once the spinner has items it reports an initial selection by itself, so this usually
        // becomes 0 without a tap.
        selectedPosition = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
