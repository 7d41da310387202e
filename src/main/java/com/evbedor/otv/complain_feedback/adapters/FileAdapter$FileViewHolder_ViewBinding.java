package com.evbedor.otv.complain_feedback.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.evbedor.otv.R;

public class FileAdapter$FileViewHolder_ViewBinding implements Unbinder {

  public FileAdapter$FileViewHolder_ViewBinding(final FileAdapter.FileViewHolder target,
      View source) {


    // The holder fields are assigned from this class, so they must stay non-private and match the
    // quoted names.
    target.fileNameTextView = c_2.c(source, R.id.file_name, "field 'fileNameTextView'", TextView.class);
    target.btnRemoveFile = c_2.c(source, R.id.btn_remove_file, "field 'btnRemoveFile'", ImageButton.class);

  }
}
