/*
 * Shows a list of ElectricityBranch items in a spinner, writing each branch name into a text view.
 * The closed spinner goes through getRowView, which reuses or inflates a branch_spinner_main row.
 * Each drop-down entry inflates a fresh branch_spinner_row instead.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.payment.ElectricityBranch;

import java.util.List;

public class BranchSpinnerAdapter extends ArrayAdapter<ElectricityBranch> {

    public BranchSpinnerAdapter(Context context, List<ElectricityBranch>branches) {
        super(context, 0, branches);
    }

    /**
     * Inflates only when convertView is null, so a recycled row keeps its layout. A null item
     * skips setText, leaving whatever name the recycled row already showed.
     */
    private View getRowView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.branch_spinner_main, parent, false);
        }

        TextView banchName = view.findViewById(R.id.textViewBranch);


        ElectricityBranch branches = getItem(position);

        if (branches != null) {
            try {
                banchName.setText(branches.getBranchName()  );

            }catch (Exception e){
            }
        }

        return view;
    }

    /**
     * Ignores convertView and inflates a new branch_spinner_row with no parent on every call, so
     * drop-down rows are never recycled.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(getContext(), R.layout.branch_spinner_row, null);


        ((TextView)view.findViewById(R.id.textViewBranch)).setText(getItem(position).getBranchName());
        return view;
    }

    @Override
    public View getView(int position,  View convertView,  ViewGroup parent) {

        return getRowView(position, convertView, parent);
    }
}
