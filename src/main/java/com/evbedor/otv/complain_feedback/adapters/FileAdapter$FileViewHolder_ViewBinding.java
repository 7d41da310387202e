/*
 * Looks up the two views of a FileAdapter row and stores them in its view holder, then sets them
 * back to null when unbound.
 */
package com.evbedor.otv.complain_feedback.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class FileAdapter$FileViewHolder_ViewBinding implements Unbinder {
  private FileAdapter.FileViewHolder target;


  public FileAdapter$FileViewHolder_ViewBinding(final FileAdapter.FileViewHolder target,
      View source) {
    this.target = target;


    // Throws if the id is missing or is a different view type; the quoted field name is used in
    // that error message.
    target.fileNameTextView = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileNameTextView'", TextView.class);
    target.btnRemoveFile = Utils.findRequiredViewAsType(source, R.id.btn_remove_file, "field 'btnRemoveFile'", ImageButton.class);

  }

  @Override
  public void unbind() {
    FileAdapter.FileViewHolder target = this.target;
    // Unbinding twice fails, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.fileNameTextView = null;
    target.btnRemoveFile = null;
  }
}
