/*
 * Collects sign-up details, checks them in a fixed order and submits a registration through
 * RegisterViewModel. On creation it starts fetching a Firebase instance token into playerId, and
 * once the view exists it reads the device's Android ID; both are sent with the form. A tap on the
 * create button runs validate, which stops at the first failing field, builds a RegisterModel,
 * hands it to the view model and observes the result. Success returns to the previous screen,
 * while a refusal lists the server's errors in a dialog. Other taps pop the back stack or open the
 * terms page.
 */
package com.calvalin.rosaryshouse.ui.fragments.register_fragment;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.calvalin.rosaryshouse.models.auth.RegisterModel;
import com.calvalin.rosaryshouse.network.Urls;
import com.calvalin.rosaryshouse.ui.AuthActivity;
import com.calvalin.rosaryshouse.ui.fragments.terms_and_about.OtherPagesFragment;
import com.calvalin.rosaryshouse.utils.Constants;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.bhargavms.dotloader.DotLoader;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

public class RegisterFragment extends Fragment {
    private static final String TAG = "RegisterFragment";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btnOrder)
    MaterialButton btnCreate;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_termsClick)
    TextView tvTermsClick;
    @BindView(R.id.loadingView)
    DotLoader loadingView;
    private AuthActivity authActivity;
    private RegisterViewModel registerViewModel;
    /**
     * Stays empty until the token lookup below succeeds, so a form sent before then carries an
     * empty player id.
     */
    private String playerId = "";
    /**
     * Read in onViewCreated, before any click can call validate.
     */
    private String deviceKey;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        authActivity = (AuthActivity) getActivity();
        registerViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        // The listener is tied to the activity and is dropped when the activity stops. The token
        // arrives asynchronously and overwrites playerId only on success.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(authActivity,
                instanceIdResult -> playerId = instanceIdResult.getToken());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText(R.string.new_user);

        deviceKey = Settings.Secure.getString(authActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("Android", "Android ID : " + deviceKey);
    }

    @OnClick({R.id.iv_back, R.id.btnOrder, R.id.tv_termsClick})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                authActivity.getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnOrder:
                validate();
                break;
            case R.id.tv_termsClick:
                // Opens the shared pages fragment in terms mode; the PAGE_TYPE argument selects
                // which page it shows.
                OtherPagesFragment f = new OtherPagesFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.PAGE_TYPE, Constants.TERMS);
                f.setArguments(bundle);
                authActivity.getFragmentsReplacer().replaceFragment(f);
                break;
        }
    }

    /**
     * Reports only the first failing check, in field order, and then stops. The phone must start
     * with 05 and be at least ten characters after trimming: 0512345678 (10 characters) passes,
     * while 051234567 (9) and 5512345678 (wrong prefix) fail. Passwords are compared as typed,
     * without trimming, while the other fields are trimmed.
     */
    private void validate() {
        if (etUsername.getText().toString().trim().isEmpty())
            CustomMethods.setError(etUsername, getResources().getString(R.string.userNameRequired));
        else if (etEmail.getText().toString().trim().isEmpty())
            CustomMethods.setError(etEmail, getResources().getString(R.string.insertValidEmail));
        else if (!CustomMethods.isEmailValid(etEmail.getText().toString().trim()))
            CustomMethods.setError(etEmail, getResources().getString(R.string.insertValidEmail));
        else if (etPhoneNumber.getText().toString().trim().isEmpty())
            CustomMethods.setError(etPhoneNumber, getResources().getString(R.string.insetPhoneNo));
        else if (!etPhoneNumber.getText().toString().trim().startsWith("05") || etPhoneNumber.getText().toString().trim().length() < 10)
            CustomMethods.setError(etPhoneNumber, getResources().getString(R.string.validPhone));
        else if (etPassword.getText().toString().isEmpty())
            CustomMethods.setError(etPassword, getResources().getString(R.string.inserPassword));
        else if (etConfirmPassword.getText().toString().isEmpty())
            CustomMethods.setError(etConfirmPassword, getResources().getString(R.string.inserPassword));
        else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            // Both password fields are marked so the mismatch shows on each one.
            CustomMethods.setError(etPassword, getResources().getString(R.string.passwordNotMatch));
            CustomMethods.setError(etConfirmPassword, getResources().getString(R.string.passwordNotMatch));
        } else if (!checkbox.isChecked())
            Toast.makeText(authActivity, getResources().getString(R.string.termsValidate), Toast.LENGTH_SHORT).show();
        else {
            CustomMethods.hideSoftKeyboard(authActivity);

            // Hidden while the request is pending to block repeat submits; the response observer
            // shows it again.
            btnCreate.setVisibility(View.INVISIBLE);
            RegisterModel registerModel = new RegisterModel();
            registerModel.setClient_name(etUsername.getText().toString().trim());
            // The trimmed username fills both the client name and the user name.
            registerModel.setUser_name(etUsername.getText().toString().trim());
            registerModel.setEmail(etEmail.getText().toString().trim());
            registerModel.setPlayer_id(playerId);
            registerModel.setPassword(etPassword.getText().toString());
            registerModel.setDevice_key(deviceKey);
            registerModel.setTele(etPhoneNumber.getText().toString().trim());
            registerModel.setShop_id(Urls.SHOP_ID);

            // This must come before register(), which sends whatever model is stored here.
            registerViewModel.setRegisterModel(registerModel);

            // Observed with the fragment as lifecycle owner. A new LiveData is made on each
            // submit, so every valid submit adds another observer.
            registerViewModel.register().observe(this, response -> {
                Log.d(TAG, "validate: " + new Gson().toJson(response));
                btnCreate.setVisibility(View.VISIBLE);
                // A transport failure is only logged; the user sees nothing but the button coming
                // back.
                if (response.getThrowable() == null) {
                    if (response.getStatus()) {
                        Toast.makeText(authActivity, getResources().getString(R.string.registered), Toast.LENGTH_SHORT).show();
                        // After a successful sign-up, returns to the previous screen through the
                        // activity's back handling.
                        authActivity.onBackPressed();
                    } else {
                        // If the refusal has no error list, nothing is shown beyond the restored
                        // button.
                        if (response.getError() != null) {
                            StringBuilder builder = new StringBuilder();

                            // Joins the error strings with a newline between each pair and none
                            // after the last, so errors a, b, c become a, newline, b, newline, c.
                            for (int i = 0; i < response.getError().size(); i++) {
                                builder.append(response.getError().get(i));
                                if (i < response.getError().size() - 1)
                                    builder.append("\n");
                            }
                            CustomMethods.messageDialog(authActivity, builder.toString());
                        }
                    }
                } else
                    Log.e(TAG, "Register Failure " + response.getThrowable().toString());
            });
        }
    }
}
