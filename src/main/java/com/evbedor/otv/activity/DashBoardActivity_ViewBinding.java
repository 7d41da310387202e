/*
 * Connects a DashBoardActivity to its login screen layout. The constructor finds each required
 * view under the root, casts the typed ones into the activity's fields, and attaches click
 * listeners that forward to the activity's handlers. Those handlers cover signing in, picking a
 * prepaid or postpaid operator, moving between the phone-number and OTP steps, verifying or
 * resending the OTP, going back and skipping login. Each view that gets a listener is also kept in
 * a private field, because unbind() must remove those listeners after nulling the activity's
 * fields. The constructor must run before unbind(), and unbind() may run only once.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class DashBoardActivity_ViewBinding implements Unbinder {
    /**
     * Views that received a click listener, held only so unbind() can detach the listener and drop
     * the reference. The constructor sets every one of them, so unbind() dereferences them without
     * null checks.
     */
    private View stillSignVodafoneView;
    private View signInVodafoneView;
    private View vodafonePrepaidView;
    private View oredoPrepaidView;
    private View vodafonePostpaidView;
    private View oredoPostpaidView;
    private View otpBackView;
    private View goBackView;
    private View verifyOtpView;
    private View resendOtpView;
    private View skipLoginView;


    /**
     * Activity whose fields are filled; it is null after unbind(), which is how a second unbind()
     * is detected.
     */
    private DashBoardActivity target;

    /**
     * An id missing from the inflated layout, or a view whose class differs from the field type,
     * makes the required lookup throw IllegalStateException with the quoted description. Binding
     * then stops at that view, and later fields stay unset.
     */
    public DashBoardActivity_ViewBinding(DashBoardActivity target, View view) {
        this.target = target;
        // Kept as a plain View with no cast, so any widget type with this id satisfies it.
        target.underLineView = Utils.findRequiredView(view, R.id.view4, "field 'underLineView'");
        target.phnNumberCode = Utils.findRequiredViewAsType(view, R.id.textView5, "field 'phnNumberCode'", TextView.class);
        // A view that is both a field and a click target is found once, cast into the field, then
        // kept untyped in a private field for the listener. Its description string names both
        // uses, so a failure message points at either one.
        View stillSignVodafoneButton = Utils.findRequiredView(view, R.id.stillSignVodafoneBtn, "field 'stillSignVodafoneBtn' and method 'stillSignInWithVodafone'");
        target.stillSignVodafoneBtn = Utils.castView(stillSignVodafoneButton, R.id.stillSignVodafoneBtn, "field 'stillSignVodafoneBtn'", Button.class);
        stillSignVodafoneView = stillSignVodafoneButton;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls the handler once.
        stillSignVodafoneView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.stillSignInWithVodafone();
            }
        });
        View signInVodafoneButton = Utils.findRequiredView(view, R.id.signInWithVodafoneBtn, "field 'signInWithVodafoneBtn' and method 'submit'");
        target.signInWithVodafoneBtn = Utils.castView(signInVodafoneButton, R.id.signInWithVodafoneBtn, "field 'signInWithVodafoneBtn'", Button.class);
        signInVodafoneView = signInVodafoneButton;
        signInVodafoneView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Unlike most handlers here, submit receives the clicked view, which is the same
                // button just cast into the activity field.
                target.submit(v);
            }
        });
        target.linearLayoutLoading = Utils.findRequiredViewAsType(view, R.id.ll_loading, "field 'linearLayoutLoading'", LinearLayout.class);
        target.linearLayoutLoginBtn = Utils.findRequiredViewAsType(view, R.id.ll_login_btn_vodafone, "field 'linearLayoutLoginBtn'", RelativeLayout.class);
        target.linearLayoutUserInfo = Utils.findRequiredViewAsType(view, R.id.ll_user_info, "field 'linearLayoutUserInfo'", LinearLayout.class);
        target.usernameText = Utils.findRequiredViewAsType(view, R.id.usernameView, "field 'usernameText'", TextView.class);
        target.useremailText = Utils.findRequiredViewAsType(view, R.id.emailView, "field 'useremailText'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(view, R.id.userImageView, "field 'userImage'", ImageView.class);
        target.pocketTvText = Utils.findRequiredViewAsType(view, R.id.pocketTvText, "field 'pocketTvText'", TextView.class);
        target.buttonLoginVodafone = Utils.findRequiredViewAsType(view, R.id.btn_login_vodafone, "field 'buttonLoginVodafone'", LinearLayout.class);
        target.loginButtonText = Utils.findRequiredViewAsType(view, R.id.button, "field 'loginButtonText'", Button.class);
        target.skipTextView = Utils.findRequiredViewAsType(view, R.id.skipTextView, "field 'skipTextView'", TextView.class);
        // The four plan text views follow the same find, cast, keep and listen pattern, and each
        // forwards to its own no-argument handler on the activity.
        View vodafonePrepaidText = Utils.findRequiredView(view, R.id.vodafone_prepaid_txt, "field 'vodafonePrepaidTxt' and method 'vodafonePrepaidClick'");
        target.vodafonePrepaidTxt = Utils.castView(vodafonePrepaidText, R.id.vodafone_prepaid_txt, "field 'vodafonePrepaidTxt'", TextView.class);
        vodafonePrepaidView = vodafonePrepaidText;
        vodafonePrepaidView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.vodafonePrepaidClick();
            }
        });

        View oredoPrepaidText = Utils.findRequiredView(view, R.id.oredo_prepaid_txt, "field 'oredoPrepaidTxt' and method 'oredoPrepaidClick'");
        target.oredoPrepaidTxt = Utils.castView(oredoPrepaidText, R.id.oredo_prepaid_txt, "field 'oredoPrepaidTxt'", TextView.class);
        oredoPrepaidView = oredoPrepaidText;
        oredoPrepaidView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.oredoPrepaidClick();
            }
        });
        View vodafonePostpaidText = Utils.findRequiredView(view, R.id.vodafone_postpaid_txt, "field 'vodafonePostpaidTxt' and method 'vodafonePostPaidClick'");
        target.vodafonePostpaidTxt = Utils.castView(vodafonePostpaidText, R.id.vodafone_postpaid_txt, "field 'vodafonePostpaidTxt'", TextView.class);
        vodafonePostpaidView = vodafonePostpaidText;
        vodafonePostpaidView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.vodafonePostPaidClick();
            }
        });
        View oredoPostpaidText = Utils.findRequiredView(view, R.id.oredo_postpaid_txt, "field 'oredoPostpaidTxt' and method 'oredoPostPaidClick'");
        target.oredoPostpaidTxt = Utils.castView(oredoPostpaidText, R.id.oredo_postpaid_txt, "field 'oredoPostpaidTxt'", TextView.class);
        oredoPostpaidView = oredoPostpaidText;
        oredoPostpaidView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.oredoPostPaidClick();
            }
        });
        // Containers for the network, phone-number and OTP steps are bound as fields only, with no
        // listener, so nothing for them is kept for unbind().
        target.dataNetworkLayout = Utils.findRequiredViewAsType(view, R.id.dataNetworkLayout, "field 'dataNetworkLayout'", RelativeLayout.class);
        target.enterPhoneNumberLayout = Utils.findRequiredViewAsType(view, R.id.enterPhoneNumberLayout, "field 'enterPhoneNumberLayout'", ConstraintLayout.class);
        target.enterOtpLayout = Utils.findRequiredViewAsType(view, R.id.enterOtpLayout, "field 'enterOtpLayout'", ConstraintLayout.class);
        target.errorTextOtp = Utils.findRequiredViewAsType(view, R.id.errorTextOtp, "field 'errorTextOtp'", TextView.class);
        target.editTextOtp = Utils.findRequiredViewAsType(view, R.id.editTextOtp, "field 'editTextOtp'", EditText.class);
        target.editTextPhoneNumber = Utils.findRequiredViewAsType(view, R.id.editTextPhoneNumber, "field 'editTextPhoneNumber'", EditText.class);
        // Views bound only for a click handler have no activity field; the private field is their
        // single reference, and unbind() uses it to detach the listener.
        otpBackView = Utils.findRequiredView(view, R.id.otp_back, "method 'showPhoneNumberLayout'");
        otpBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.showPhoneNumberLayout();
            }
        });
        goBackView = Utils.findRequiredView(view, R.id.goBackTextView, "method 'goBack'");
        goBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.goBack();
            }
        });
        verifyOtpView = Utils.findRequiredView(view, R.id.btnVerifyOtp, "method 'verifyOtp'");
        verifyOtpView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // verifyOtp also receives the clicked view.
                target.verifyOtp(v);
            }
        });
        resendOtpView = Utils.findRequiredView(view, R.id.btnResendOtp, "method 'resendOtp'");
        resendOtpView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.resendOtp();
            }
        });
        skipLoginView = Utils.findRequiredView(view, R.id.skipTextViewWifi, "method 'skipLogin'");
        skipLoginView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.skipLogin();
            }
        });
    }

    /**
     * Must follow the constructor and run only once. It clears the activity's fields first and
     * then detaches the listeners, so the activity stops referencing the views and the views stop
     * reaching the activity through the listeners' captured target.
     */
    @Override
    public void unbind() {
        DashBoardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any other work, so a second call hits the check above and throws instead
        // of calling setOnClickListener on views that are already nulled.
        this.target = null;

        target.underLineView = null;
        target.phnNumberCode = null;
        target.stillSignVodafoneBtn = null;
        target.signInWithVodafoneBtn = null;
        target.linearLayoutLoading = null;
        target.linearLayoutLoginBtn = null;
        target.linearLayoutUserInfo = null;
        target.usernameText = null;
        target.useremailText = null;
        target.userImage = null;
        target.pocketTvText = null;
        target.buttonLoginVodafone = null;
        target.loginButtonText = null;
        target.skipTextView = null;
        target.vodafonePrepaidTxt = null;
        target.oredoPrepaidTxt = null;
        target.vodafonePostpaidTxt = null;
        target.oredoPostpaidTxt = null;
        target.dataNetworkLayout = null;
        target.enterPhoneNumberLayout = null;
        target.enterOtpLayout = null;
        target.errorTextOtp = null;
        target.editTextOtp = null;
        target.editTextPhoneNumber = null;

        // Each listener captures the activity, so setting it to null breaks the view-to-activity
        // link; the private reference is dropped after that.
        stillSignVodafoneView.setOnClickListener(null);
        stillSignVodafoneView = null;
        signInVodafoneView.setOnClickListener(null);
        signInVodafoneView = null;
        vodafonePrepaidView.setOnClickListener(null);
        vodafonePrepaidView = null;
        oredoPrepaidView.setOnClickListener(null);
        oredoPrepaidView = null;
        vodafonePostpaidView.setOnClickListener(null);
        vodafonePostpaidView = null;
        oredoPostpaidView.setOnClickListener(null);
        oredoPostpaidView = null;
        otpBackView.setOnClickListener(null);
        otpBackView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
        verifyOtpView.setOnClickListener(null);
        verifyOtpView = null;
        resendOtpView.setOnClickListener(null);
        resendOtpView = null;
        skipLoginView.setOnClickListener(null);
        skipLoginView = null;
    }
}
