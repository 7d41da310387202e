/*
 * RecyclerView adapter that lists selected files by name, with a remove button on each row. A
 * click passes the row's adapter position to OnFileRemoveListener. The adapter does not remove
 * anything by itself; the listener's owner must call removeFile. setFiles keeps the caller's list
 * rather than a copy, so getFiles returns that same list and removeFile changes it.
 */
package com.evbedor.otv.complain_feedback.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    private List<File> files = new ArrayList<>();
    private OnFileRemoveListener listener;

    public FileAdapter(Context context) {
    }

    public List<File> getFiles() {
        return files;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.single_selected_file_item, viewGroup, false);
        // Each holder captures the listener when it is created, so setListener must be called
        // before rows are created; holders made earlier keep the old listener, which may be null.
        return new FileViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder fileViewHolder, int i) {
        fileViewHolder.fileNameTextView.setText(files.get(i).getName());
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public void removeFile(int position) {
        // Removes by index, so a position outside the list throws IndexOutOfBoundsException.
        files.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their content matches the shifted list; for
        // example, removing index 1 of four leaves three rows, and the change starts at index 1.
        notifyItemRangeChanged(position, files.size());
    }

    public void setFiles(List<File> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    public void setListener(OnFileRemoveListener listener) {
        this.listener = listener;
    }

    static class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.file_name)
        TextView fileNameTextView;
        @BindView(R.id.btn_remove_file)
        ImageButton btnRemoveFile;
        OnFileRemoveListener listener;

        FileViewHolder(@NonNull View itemView, OnFileRemoveListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            btnRemoveFile.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // While a layout update is pending, getAdapterPosition can return NO_POSITION
                // (-1), and that value is passed on unchanged.
                listener.onRemove(getAdapterPosition());
            }
        }
    }

    public interface OnFileRemoveListener {
        void onRemove(int position);
    }
}
