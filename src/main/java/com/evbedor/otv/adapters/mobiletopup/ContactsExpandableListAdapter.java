/*
 * Presents contacts as an expandable list: each group is a contact and its children are that
 * contact's phone numbers. A group row shows the name, the name's first character on a coloured
 * card, and a phone summary that depends on how many numbers there are and whether the group is
 * expanded. A child row shows one number. Every getter reads the same contacts list, and
 * setContacts swaps that list and asks the view to rebind.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.ContactsModel;

import java.util.List;

public class ContactsExpandableListAdapter extends BaseExpandableListAdapter {


    /**
     * Used only to obtain a layout inflater for group and child rows.
     */
    private Activity activity;

    private List<ContactsModel> contacts;

    public ContactsExpandableListAdapter(Activity activity, List<ContactsModel> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    /**
     * Stores the given reference rather than a copy, then notifies the list so that counts and
     * rows are rebuilt from the new data.
     */
    public void setContacts(List<ContactsModel> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /**
     * Returns the entry at childPosititon in the group contact's phone number list. getChildView
     * and getGroupView cast it to String.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return contacts
                .get(groupPosition)
                .getPhoneNumbers()
                .get(childPosititon);
    }

    /**
     * A child id is only its index within its group, so the same ids repeat in every group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.single_contact_item_child, parent, false);
        }


        TextView textViewPhone = convertView.findViewById(R.id.child_phone);

        textViewPhone.setText((String) getChild(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return contacts
                .get(groupPosition)
                .getPhoneNumbers()
                .size();
    }

    @Override
    public int getGroupCount() {
        return contacts.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return contacts
                .get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.single_contact_item, parent, false);
        }

        TextView textViewName = convertView.findViewById(R.id.contact_name);
        TextView textViewPhone = convertView.findViewById(R.id.contact_phone);
        TextView displayText = convertView.findViewById(R.id.display_text);
        CardView displayImage = convertView.findViewById(R.id.userImage);

        // colorAccent is only the starting value. For any non-negative position the modulo hits
        // one of the six cases, so card colours cycle every six contacts. For example, group 7
        // gives 7 % 6 = 1, which picks cardColor2.
        int color = R.color.colorAccent;

        switch (groupPosition % 6) {
            case 0:
                color = R.color.cardColor1;
                break;

            case 1:
                color = R.color.cardColor2;
                break;

            case 2:
                color = R.color.cardColor3;
                break;

            case 3:
                color = R.color.cardColor4;
                break;

            case 4:
                color = R.color.cardColor5;
                break;

            case 5:
                color = R.color.cardColor6;
                break;
        }

        // getColor resolves the resource id into an actual colour value, because the card needs a
        // colour rather than an id.
        displayImage.setCardBackgroundColor(convertView.getResources().getColor(color));

        String name = contacts.get(groupPosition).getName();

        textViewName.setText(name);

        // The card's initial is the first character of the name; for example, "Alex" shows "A".
        displayText.setText(Character.valueOf(name.charAt(0)).toString());

        String phone = null;

        // With several numbers, the summary depends on expansion: an expanded group shows "Choose
        // a number" above its children, and a collapsed one shows "Multiple numbers". With exactly
        // one number, that number is shown directly.
        if (getChildrenCount(groupPosition) > 1) {
            if (isExpanded) {
                phone = "Choose a number";
            } else {
                phone = "Multiple numbers";
            }
        } else if (getChildrenCount(groupPosition) == 1) {
            phone = (String) getChild(groupPosition, 0);
        } else {
            // A contact with no numbers clears the phone text and returns early.
            textViewPhone.setText("");
            return convertView;
        }

        textViewPhone.setText(phone);

        return convertView;
    }


    /**
     * Ids are plain positions, so they do not follow a contact when the list changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
