/*
 * Lets a user ask for a password-reset code by email. A tap on the send button checks the trimmed
 * email, hides the button and asks the view model for a request whose LiveData result is observed
 * against the view lifecycle. On success the email is stored through UserData and the
 * reset-password screen replaces this one; a server refusal shows the server's message in a
 * dialog. The back icon pops the activity's back stack. The host must be an AuthActivity, because
 * the fragment casts its activity and uses that activity's fragment replacer.
 */
package com.calvalin.rosaryshouse.ui.fragments.recover_password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ui.AuthActivity;
import com.calvalin.rosaryshouse.ui.fragments.reset_password.ResetPasswordFragment;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.google.android.material.button.MaterialButton;

public class RecoverPasswordFragment extends Fragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_send_code)
    MaterialButton btnSendCode;
    /**
     * Set in onViewCreated. Clicks can only reach onViewClicked once the view exists, so this is
     * assigned before any use.
     */
    private AuthActivity authActivity;
    private RecoverPasswordViewModel recoverPasswordViewModel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recover_password, container, false);
        ButterKnife.bind(this, view);
        // Scoped to this fragment, so the same view model instance is returned when the fragment's
        // view is recreated.
        recoverPasswordViewModel = new ViewModelProvider(this).get(RecoverPasswordViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        authActivity = (AuthActivity) getActivity();
        tvTitle.setText(R.string.recover_password);
    }

    @OnClick({R.id.btn_send_code, R.id.iv_back})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                if (!CustomMethods.isEmailValid(etEmail.getText().toString().trim()))
                    CustomMethods.setError(etEmail, getResources().getString(R.string.insertValidEmail));
                else {
                    // INVISIBLE rather than GONE keeps the layout from shifting and blocks a
                    // second send while the request is pending. Every response path turns the
                    // button back on.
                    btnSendCode.setVisibility(View.INVISIBLE);
                    CustomMethods.hideSoftKeyboard(authActivity);
                    // Each valid click starts a new request and observes a new LiveData, tied to
                    // this fragment's view, so the observer ends with the view.
                    recoverPasswordViewModel.forgetPassword(etEmail.getText().toString().trim())
                            .observe(getViewLifecycleOwner(), response -> {
                                btnSendCode.setVisibility(View.VISIBLE);
                                // A non-null throwable means the request itself failed and was
                                // wrapped by the view model's onError. In that case only the
                                // button is restored and no message is shown.
                                if (response.getThrowable() == null) {
                                    if (response.getStatus()) {
                                        UserData.saveUserEmail(authActivity, etEmail.getText().toString().trim());
                                        authActivity.getFragmentsReplacer().replaceFragment(new ResetPasswordFragment());
                                        Toast.makeText(authActivity, getResources().getString(R.string.codeSent), Toast.LENGTH_SHORT)
                                                .show();
                                    } else
                                        CustomMethods.messageDialog(authActivity, response.getMsg());
                                }
                            });
                }
                break;
            case R.id.iv_back:
                // Goes back by popping the activity's back stack rather than finishing the
                // activity.
                authActivity.getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
