/*
 * Drives a mobile top-up screen through five stacked layouts (operator, phone number, contact
 * list, amount, summary), of which showStep makes exactly one visible and records it in
 * currentStep, which handleBackPress reads to step backwards. The host must be a TestActivity: the
 * fragment asks it to load companies when the view is created, hands it the phone number, voucher
 * code and payment confirmation, and uses it for animations and progress. Public show methods fill
 * the operator, amount, offer and summary steps. Contacts are read on an AsyncTask after a
 * READ_CONTACTS check, deduplicated by national number, and listed so a tap fills the phone field.
 * Text watchers filter operators and contacts as the user types, and a timer advances the offer
 * pager every three seconds until the view is destroyed.
 */
package com.evbedor.otv.payment.latest.ibt;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.mobiletopup.ContactsExpandableListAdapter;
import com.evbedor.otv.adapters.mobiletopup.OfferImagePagerAdapter;
import com.evbedor.otv.adapters.mobiletopup.OperatorListAdapter;
import com.evbedor.otv.adapters.mobiletopup.TopUpAmountListNewAdapter;
import com.evbedor.otv.payment.latest.TestActivity;
import com.evbedor.otv.pojo.ContactsModel;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.OfferImages;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;
import com.evbedor.otv.utilities.HeightWrappingViewPager;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MobileBalanceFragment extends Fragment {

    /**
     * Each bound field is filled from the view inflated in onCreateView when ButterKnife.bind
     * runs, and is set back to null when the binding is unbound.
     */
    @BindView(R.id.layoutOperator)
    ConstraintLayout layoutOperator;
    @BindView(R.id.search_bar_operator_edit_text)
    public EditText searchBarOperatorEditText;
    @BindView(R.id.operatorRecyclerView)
    RecyclerView operatorRecyclerView;
    @BindView(R.id.topUpOfferImagesViewPager)
    HeightWrappingViewPager viewPager;

    @BindView(R.id.layoutPhnNumber)
    ConstraintLayout layoutPhnNumber;
    @BindView(R.id.phoneNumberCountryCodeTextView)
    public TextView phoneNumberCountryCodeTextView;
    @BindView(R.id.editTextPhnNum)
    EditText editTextPhnNum;

    @BindView(R.id.layoutContactList)
    ConstraintLayout layoutContactList;
    @BindView(R.id.search_contact_edit_text)
    EditText searchContactEditText;
    @BindView(R.id.contactExpandableListView)
    ExpandableListView contactExpandableListView;


    @BindView(R.id.layoutAmountList)
    ConstraintLayout layoutAmountList;
    @BindView(R.id.amountRecyclerView)
    RecyclerView amountRecyclerView;
    @BindView(R.id.editTextPaymentRedeemCode)
    EditText editTextPaymentRedeemCode;
    @BindView(R.id.paymentRedeemMsgTextView)
    public TextView paymentRedeemMsgTextView;

    @BindView(R.id.layoutTopUpDetails)
    ConstraintLayout layoutTopUpDetails;
    @BindView(R.id.textViewCountry)
    TextView textViewCountry;
    @BindView(R.id.textViewPhoneNumber)
    TextView textViewPhoneNumber;
    @BindView(R.id.textViewOperator)
    TextView textViewOperator;
    @BindView(R.id.textViewBalance)
    TextView textViewBalance;
    @BindView(R.id.totalEquivalentAmount)
    TextView totalEquivalentAmount;
    @BindView(R.id.totalHomeCountryAmount)
    TextView totalHomeCountryAmount;


    /**
     * Created in onViewCreated; both the contact loader and selectPhoneNumber parse with it, so
     * neither may run before the view has been created.
     */
    PhoneNumberUtil phoneNumberUtil;

    /**
     * At most one timer is held: showOffers cancels the previous one before scheduling another,
     * and onDestroyView cancels and clears it.
     */
    private Timer slideTimer;

    /**
     * Steps of the flow in screen order; showStep maps each to one layout, and handleBackPress
     * maps each to the step it returns to.
     */
    public enum FlowStep {
        OPERATOR,
        PHONE_NUMBER,
        CONTACT_LIST,
        AMOUNT,
        SUMMARY
    }

    OperatorListAdapter operatorAdapter;
    TopUpAmountListNewAdapter amountAdapter;
    ContactsExpandableListAdapter contactAdapter;

    /**
     * Kept so slideRunnable can wrap the pager index at offers.size() - 1.
     */
    List<OfferImages> offers;
    /**
     * Unfiltered operator list; filterOperators always filters from this, so clearing the search
     * restores every operator.
     */
    List<CountryPaypointCompany> operators;
    /**
     * Bound to the looper of the thread that creates the fragment; the timer thread posts
     * slideRunnable here instead of changing the pager itself.
     */
    final Handler handler = new Handler();
    /**
     * Replaced as a whole by loadContacts once a load finishes; filterContacts copies it rather
     * than removing from it, so the full list survives any search.
     */
    List<ContactsModel> contacts = new ArrayList<>();
    /**
     * Null until showOperators or showStep sets it; handleBackPress treats null as handled and
     * returns true.
     */
    FlowStep currentStep;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_balance, container, false);
        // Binding must happen here, before onViewCreated attaches text watchers to the bound
        // search fields.
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 11 matches the one showContacts passes; results for any other code are
        // ignored.
        switch (requestCode) {
            case 11: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The load starts as soon as permission is granted, so the user does not have
                    // to tap the phone book again.
                    new ContactLoadTask().execute();

                } else {
                    Toast.makeText(requireContext(), "Permission denied to load contacts.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addSearchListeners();

        // The parser is created before loadCompanies is requested; the host is cast to
        // TestActivity, so any other host activity gives a ClassCastException.
        phoneNumberUtil = PhoneNumberUtil.createInstance(requireContext());
        ((TestActivity) requireContext()).loadCompanies();
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer and drops any slide already posted, so no slide runs against the pager
        // after the view is gone.
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
        handler.removeCallbacks(slideRunnable);
        super.onDestroyView();
    }

    // Puts the national number of the picked contact number into the phone number field.
    private void selectPhoneNumber(String phone) throws NumberParseException {

        // Throws NumberParseException to the caller. Both click listeners catch it, so the phone number step is not
        // shown on failure.
        Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(phone, "NP");
        // getNationalNumber is a long without the country code, so the toast and the field get
        // plain digits with spacing, dashes and any country prefix removed.
        Toast.makeText(getActivity(), Long.toString(phoneNumber.getNationalNumber()), Toast.LENGTH_SHORT).show();
        editTextPhnNum.setText(Long.toString(phoneNumber.getNationalNumber()));
        // Moves forward to the phone step with its slide-in animation once a contact number is
        // picked.
        showStep(FlowStep.PHONE_NUMBER, false);

    }

    /**
     * The annotation names no id; the binding class attaches this to the phone book image.
     */
    @OnClick
    public void showContacts() {

        // Without READ_CONTACTS the fragment asks for it with request code 11 and does not load
        // now; onRequestPermissionsResult starts the load if the user grants it.
        if (ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(requireActivity(), "No permission granted", Toast.LENGTH_SHORT).show();
            requestPermissions(
                    new String[]{android.Manifest.permission.READ_CONTACTS},
                    11);
        } else {
            new ContactLoadTask().execute();
        }
    }

    /**
     * Runs on the ContactLoadTask worker thread. It builds a new list and replaces contacts with it
     * once loading ends, so each call shows every matching contact once.
     */
    public void  loadContacts() {

        ContentResolver cr = requireActivity().getContentResolver();
        // The client is released in the finally block whether the query succeeds or throws
        // RemoteException.
        ContentProviderClient cpc = cr.acquireContentProviderClient(ContactsContract.Contacts.CONTENT_URI);
        // Built locally and assigned to contacts only after the whole cursor is read, so a load
        // that throws RemoteException leaves the previous list in place.
        List<ContactsModel> loaded = new ArrayList<>();
        try {
            // Sorting on UPPER of the display name makes the order ignore case, so "alice" and
            // "Alice" sit together.
            Cursor cursor = cpc.query(ContactsContract.Contacts.CONTENT_URI,
                    null,
                    null,
                    null,
                    "UPPER(" + ContactsContract.Contacts.DISPLAY_NAME + ") ASC");
            if ((cursor.getCount() > 0)) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));

                    // HAS_PHONE_NUMBER is read as text and parsed; contacts whose value is zero
                    // are left out of the list entirely.
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {

                        // Phone rows for this contact only, matched on CONTACT_ID; this query goes
                        // through the resolver, not the acquired client.
                        Cursor pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                                new String[]{id}, null);

                        int count = 0;
                        List<String> numbers = new ArrayList<>();

                        while (pCur.moveToNext()) {
                            boolean duplicate = false;
                            String phoneNumber = pCur.getString(pCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));

                            // The first number is added without checks; the loop below then
                            // compares it with itself, marks it duplicate, and so it is not added
                            // twice. Trace: numbers A and B with equal national numbers give [A];
                            // a third number C with a different one gives [A, C].
                            if (count == 0) {
                                numbers.add(phoneNumber);
                            }
                            // A later number is kept only if its national number differs from
                            // every number kept so far. If parsing fails for a pair, that pair
                            // does not mark it duplicate.
                            for (int i = 0; i < numbers.size(); i++) {
                                try {
                                    Phonenumber.PhoneNumber parsedNumber = phoneNumberUtil.parse(phoneNumber, "NP");
                                    Phonenumber.PhoneNumber parsedKept = phoneNumberUtil.parse(numbers.get(i), "NP");

                                    if (parsedNumber.getNationalNumber() == parsedKept.getNationalNumber()) {
                                        duplicate = true;
                                    }
                                } catch (NumberParseException e) {
                                    System.err.println("NumberParseException was thrown: " + e.toString());
                                }
                            }
                            if (!duplicate) {
                                numbers.add(phoneNumber);
                            }
                            count++;
                        }
                        // Every contact with a nonzero phone flag adds one ContactsModel, with an
                        // empty number list if its phone cursor returned no rows.
                        loaded.add(new ContactsModel(name, numbers));

                        pCur.close();
                    }

                }
            }
            cursor.close();
            contacts = loaded;
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            cpc.release();
        }
    }

    /**
     * Shows contacts whose name contains the query, ignoring case; a null, empty or all-space
     * query restores the full list. Example: query "an" over Anna, Bob and Dan leaves Anna and
     * Dan.
     */
    private void filterContacts(String query) {
        if (query == null || query.trim().isEmpty()) {
            if (contacts != null) {
                contactAdapter.setContacts(contacts);
            }

        } else {
            // Non-matches are removed from a copy, so contacts itself never changes; the loop
            // variable shadows the field only inside the loop.
            List<ContactsModel> temp = new ArrayList<>(contacts);
            for (ContactsModel contacts : contacts) {
                if (!contacts.getName().toLowerCase().contains(query.toLowerCase())) {
                    temp.remove(contacts);
                }
            }

            contactAdapter.setContacts(temp);
        }
    }

    /**
     * Same rule as filterContacts, applied to operator names and the list stored by showOperators.
     */
    private void filterOperators(String query) {
        if (query == null || query.trim().isEmpty()) {
            if (operators != null) {
                operatorAdapter.setOperators(operators);
            }

        } else {
            List<CountryPaypointCompany> temp = new ArrayList<>(operators);
            for (CountryPaypointCompany operator : operators) {
                if (!operator.getName().toLowerCase().contains(query.toLowerCase())) {
                    temp.remove(operator);
                }
            }

            operatorAdapter.setOperators(temp);
        }
    }

    private void addSearchListeners() {
        // Filtering runs on every change from onTextChanged; the other two callbacks do nothing.
        searchBarOperatorEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterOperators(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchContactEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterContacts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick
    public void showTopUpAmount() {

        // Only a non-empty field goes to the host, which receives the EditText itself rather than
        // its text.
        if (editTextPhnNum.length() > 0) {
            ((TestActivity) requireContext()).submitPhoneNumber(editTextPhnNum);
        } else {
            Toast.makeText(requireActivity(), "Please enter phone number to topup.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick
    public void proceedToPayment() {
        ((TestActivity) requireContext()).showPaymentConfirmation();
    }

    // region: manage views

    public void showAmounts(List<TopUpOptionsAmount> topUpAmounts) {
        // Builds a new adapter on each call, then moves forward to the amount step with its
        // slide-in.
        amountRecyclerView.setHasFixedSize(true);
        amountRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        amountAdapter = new TopUpAmountListNewAdapter(requireActivity(), topUpAmounts);
        amountRecyclerView.setAdapter(amountAdapter);

        showStep(FlowStep.AMOUNT, false);
    }

    public void showOperators(List<CountryPaypointCompany> companies) {

        this.operators = companies;

        operatorRecyclerView.setHasFixedSize(true);
        operatorRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        operatorAdapter = new OperatorListAdapter(requireActivity(), companies);
        operatorRecyclerView.setAdapter(operatorAdapter);

        // Sets the step without changing layout visibility or running any animation.
        currentStep = FlowStep.OPERATOR;
    }

    public void showSummary(boolean isVoucherApplied, String mobileNumber, TopUpOptionsAmount topUpSelectedAmount,
                            Country country, CountryPaypointCompany summaryOperator) {

        textViewCountry.setText(country.getCountry());
        textViewPhoneNumber.setText(mobileNumber);
        textViewOperator.setText(summaryOperator.getName());
        // Balance and home-country total both show the country balance code and value joined by a
        // space.
        textViewBalance.setText(topUpSelectedAmount.getCountryBalanceCode() + " " + topUpSelectedAmount.getCountryBalance());

        totalHomeCountryAmount.setText(topUpSelectedAmount.getCountryBalanceCode() + " " + topUpSelectedAmount.getCountryBalance());

        // With a voucher applied the equivalent total shows the discounted amount, otherwise the
        // operator balance; both use the operator currency code.
        if (isVoucherApplied) {
            totalEquivalentAmount.setText(topUpSelectedAmount.getOperatorBalanceCode() + " " + topUpSelectedAmount.getDiscountedAmountAfterVoucherApplied());
        } else {
            totalEquivalentAmount.setText(topUpSelectedAmount.getOperatorBalanceCode() + " " + topUpSelectedAmount.getOperatorBalance());
        }


        showStep(FlowStep.SUMMARY, false);
    }

    public void showOffers(List<OfferImages> offers) {
        this.offers = offers;

        // An empty list only hides the pager.
        if (!offers.isEmpty()) {
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new OfferImagePagerAdapter(requireActivity(), offers));

            // Cancelled first so repeated calls never leave two timers advancing the pager.
            if (slideTimer != null) {
                slideTimer.cancel();
            }

            slideTimer = new Timer();
            // The task runs on the timer's own thread, so it only posts to handler; removing
            // before posting keeps at most one slide pending. The first slide comes after 3000 ms,
            // then one every 3000 ms.
            slideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.removeCallbacks(slideRunnable);
                    handler.post(slideRunnable);
                }
            }, 3000, 3000);

        } else {
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Advances one page and wraps to the first after the last: with 3 offers the index goes 0, 1,
     * 2, 0.
     */
    final Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getCurrentItem() < (offers.size() - 1)) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    };

    /**
     * Returns false only at the operator step, leaving the back press to the caller; every other
     * step goes back one step with the backward animation and returns true. The amount step goes
     * back to the phone number step, not to the contact list.
     */
    public boolean handleBackPress() {

        if (currentStep == FlowStep.OPERATOR) {
            return false;
        } else if (currentStep == FlowStep.PHONE_NUMBER) {
            showStep(FlowStep.OPERATOR, true);
            return true;
        } else if (currentStep == FlowStep.CONTACT_LIST) {
            showStep(FlowStep.PHONE_NUMBER, true);
            return true;
        } else if (currentStep == FlowStep.AMOUNT) {
            showStep(FlowStep.PHONE_NUMBER, true);
            return true;
        } else if (currentStep == FlowStep.SUMMARY) {
            showStep(FlowStep.AMOUNT, true);
            return true;
        } else {
            return true;
        }
    }

    /**
     * Each case hides the other four layouts and shows one, so exactly one step is visible after
     * any call. Backward picks the host's backward animation, otherwise its slide-in, except
     * OPERATOR, which animates only when going back.
     */
    public void showStep(FlowStep step, boolean backward) {
        switch (step) {
            case OPERATOR:
                currentStep = FlowStep.OPERATOR;
                layoutOperator.setVisibility(View.VISIBLE);
                layoutPhnNumber.setVisibility(View.GONE);
                layoutContactList.setVisibility(View.GONE);
                layoutAmountList.setVisibility(View.GONE);
                layoutTopUpDetails.setVisibility(View.GONE);

                if (backward) {
                    ((TestActivity) requireContext()).backwardAnimation(layoutOperator);
                }

                // Entering the operator step clears the phone number, so a newly picked operator
                // starts with an empty field.
                editTextPhnNum.setText("");
                break;
            case PHONE_NUMBER:
                currentStep = FlowStep.PHONE_NUMBER;
                layoutOperator.setVisibility(View.GONE);
                layoutPhnNumber.setVisibility(View.VISIBLE);
                layoutContactList.setVisibility(View.GONE);
                layoutAmountList.setVisibility(View.GONE);
                layoutTopUpDetails.setVisibility(View.GONE);

                if (backward) {
                    ((TestActivity) requireContext()).backwardAnimation(layoutPhnNumber);
                } else {
                    ((TestActivity) requireContext()).slideInLayout(layoutPhnNumber);
                }

                // Entering the phone step clears any voucher code and message left from the amount
                // step.
                paymentRedeemMsgTextView.setText("");
                editTextPaymentRedeemCode.setText("");
                break;
            case CONTACT_LIST:
                currentStep = FlowStep.CONTACT_LIST;
                layoutOperator.setVisibility(View.GONE);
                layoutPhnNumber.setVisibility(View.GONE);
                layoutContactList.setVisibility(View.VISIBLE);
                layoutAmountList.setVisibility(View.GONE);
                layoutTopUpDetails.setVisibility(View.GONE);

                if (backward) {
                    ((TestActivity) requireContext()).backwardAnimation(layoutContactList);
                } else {
                    ((TestActivity) requireContext()).slideInLayout(layoutContactList);
                }
                break;
            case AMOUNT:
                currentStep = FlowStep.AMOUNT;
                layoutOperator.setVisibility(View.GONE);
                layoutPhnNumber.setVisibility(View.GONE);
                layoutContactList.setVisibility(View.GONE);
                layoutAmountList.setVisibility(View.VISIBLE);
                layoutTopUpDetails.setVisibility(View.GONE);

                if (backward) {
                    ((TestActivity) requireContext()).backwardAnimation(layoutAmountList);
                } else {
                    ((TestActivity) requireContext()).slideInLayout(layoutAmountList);
                }
                break;
            case SUMMARY:
                currentStep = FlowStep.SUMMARY;
                layoutOperator.setVisibility(View.GONE);
                layoutPhnNumber.setVisibility(View.GONE);
                layoutContactList.setVisibility(View.GONE);
                layoutAmountList.setVisibility(View.GONE);
                layoutTopUpDetails.setVisibility(View.VISIBLE);

                if (backward) {
                    ((TestActivity) requireContext()).backwardAnimation(layoutTopUpDetails);
                } else {
                    ((TestActivity) requireContext()).slideInLayout(layoutTopUpDetails);
                }
                break;
        }
    }

    public class ContactLoadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((TestActivity) requireContext()).showProgress("Loading contacts...");
        }

        @Override
        protected Void doInBackground(String... strings) {
            loadContacts();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A new adapter is built for each load from the list loadContacts just assigned;
            // AsyncTask makes that assignment visible here on the main thread.
            contactAdapter = new ContactsExpandableListAdapter(requireActivity(), contacts);
            contactExpandableListView.setAdapter(contactAdapter);
            contactExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // A contact with exactly one number is picked on the group tap and the tap is
                    // consumed; with more numbers, returning false lets the group expand to show
                    // them.
                    if (contactAdapter.getChildrenCount(groupPosition) == 1) {
                        try {
                            selectPhoneNumber((String) contactAdapter.getChild(groupPosition, 0));
                        } catch (NumberParseException e) {
                            e.printStackTrace();
                            Toast.makeText(requireContext(), "Could not read this phone number.", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                    return false;
                }
            });

            contactExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    try {
                        selectPhoneNumber((String) contactAdapter.getChild(groupPosition, childPosition));
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                        Toast.makeText(requireContext(), "Could not read this phone number.", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            });

            ((TestActivity) requireContext()).hideProgress();
            // The contact step is shown only after the adapter and both listeners are in place.
            showStep(FlowStep.CONTACT_LIST, false);
        }
    }

    @OnClick
    public void onApplyVoucherClicked() {
        // The previous message is cleared before the host applies the code; an empty field only
        // shows a toast.
        if (editTextPaymentRedeemCode.length() > 0) {
            paymentRedeemMsgTextView.setText("");
            ((TestActivity) requireContext()).applyVoucher(editTextPaymentRedeemCode);
        } else {
            Toast.makeText(requireContext(), "Please enter voucher code to apply", Toast.LENGTH_SHORT).show();
        }
    }

    // endregion
}
