/*
 * Lets a user set a new password by entering a recovery code and the new password twice. The code
 * checks the fields locally, then sends them with the stored user email through
 * ResetPasswordViewModel. The ViewModel is created in onCreateView and the host AuthActivity is
 * captured in onViewCreated, so both exist before any click reaches onViewClicked. On success the
 * screen is replaced by LoginFragment. If the server refuses the request or the call fails, the
 * reason is shown in a dialog and the user can try again.
 */
package com.calvalin.rosaryshouse.ui.fragments.reset_password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ui.AuthActivity;
import com.calvalin.rosaryshouse.ui.fragments.login.LoginFragment;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public class ResetPasswordFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_recovery_code)
    EditText etRecoveryCode;
    @BindView(R.id.et_new_password)
    TextInputEditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    TextInputEditText etConfirmPassword;
    @BindView(R.id.btn_save)
    MaterialButton btnSave;
    private ResetPasswordViewModel passwordViewModel;
    private AuthActivity authActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        ButterKnife.bind(this, view);
        passwordViewModel = new ViewModelProvider(this).get(ResetPasswordViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host is cast to AuthActivity here, so attaching this fragment to any other activity
        // throws ClassCastException. The fragment relies on this reference for navigation,
        // dialogs, the keyboard and reading the stored email.
        authActivity = (AuthActivity) getActivity();
        tvTitle.setText(R.string.recover_password);
    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        // Back pops the host's fragment back stack. Save runs validate(), which sends a request
        // only if every check passes.
        switch (view.getId()) {
            case R.id.iv_back:
                authActivity.getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_save:
                validate();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, so one tap marks only one field. The
     * exception is a mismatch, which marks both password fields. The recovery code is trimmed
     * before the empty check and before sending, but the passwords are compared and sent as typed,
     * so "abc " and "abc" count as different.
     */
    private void validate() {
        if (etRecoveryCode.getText().toString().trim().isEmpty()) {
            CustomMethods.setError(etRecoveryCode, getResources().getString(R.string.insetRecoveryCode));
        } else if (Objects.requireNonNull(etNewPassword.getText()).toString().isEmpty()) {
            etNewPassword.setError(getResources().getString(R.string.insertNewPassword));
        } else if (Objects.requireNonNull(etConfirmPassword.getText()).toString().isEmpty()) {
            etConfirmPassword.setError(getResources().getString(R.string.confirm_new_password));
        } else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            etNewPassword.setError(getResources().getString(R.string.passwordNotMatch));
            etConfirmPassword.setError(getResources().getString(R.string.passwordNotMatch));
        } else {
            // Hiding the save button while the request runs stops a second submission. Every reply
            // path inside the observer makes it visible again.
            btnSave.setVisibility(View.INVISIBLE);
            CustomMethods.hideSoftKeyboard(authActivity);
            // Each tap that passes validation gets a fresh LiveData from the ViewModel. It is
            // observed with this fragment as lifecycle owner, so the callback is dropped once the
            // fragment is destroyed.
            passwordViewModel.resetPassword(UserData.getUserEmail(authActivity), etRecoveryCode.getText().toString().trim(), etNewPassword.getText().toString()).observe(this, response -> {
                btnSave.setVisibility(View.VISIBLE);
                // On a network error the button comes back and the error is shown.
                if (response.getThrowable() == null) {
                    // A true status means the server accepted the code. The activity's replacer
                    // then puts LoginFragment in place without a stack entry and clears the back
                    // stack, and only then is the confirmation dialog shown.
                    if (response.getStatus()) {
                        authActivity.getFragmentsReplacer().noStackFragment(new LoginFragment());
                        authActivity.getFragmentsReplacer().clearBackStack();
                        CustomMethods.messageDialog(authActivity, getResources().getString(R.string.passwordChanged));
                    } else {
                        // A false status shows the message text the server returned.
                        CustomMethods.messageDialog(authActivity, response.getMsg());
                    }
                } else {
                    CustomMethods.messageDialog(authActivity, response.getThrowable().toString());
                }
            });
        }
    }
}
