/*
 * Runs the login form inside AuthActivity: validate checks the phone format, then a non-empty
 * password, then sends the login on an IO thread and handles the answer on the main thread. The
 * register and forgot-password links swap in their fragments through the activity's
 * FragmentsReplacer.
 */
package com.calvalin.rosaryshouse.ui.fragments.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.ui.AuthActivity;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.recover_password.RecoverPasswordFragment;
import com.calvalin.rosaryshouse.ui.fragments.register_fragment.RegisterFragment;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.CustomMethods;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Login with phone and password. On success the user is stored and MainActivity starts over in a
 * new task; a refusal shows the server's message.
 */
public class LoginFragment extends Fragment {

    private EditText etPhone;
    private EditText etPassword;
    private Button btnLogin;
    private AuthActivity authActivity;
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The cast requires the host to be AuthActivity; the links and the success path use it for
        // getFragmentsReplacer and finish.
        authActivity = (AuthActivity) getActivity();
        etPhone = view.findViewById(R.id.et_phone);
        etPassword = view.findViewById(R.id.et_password);
        btnLogin = view.findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(v -> validate());
        view.findViewById(R.id.tv_register).setOnClickListener(v ->
                authActivity.getFragmentsReplacer().replaceFragment(new RegisterFragment()));
        view.findViewById(R.id.tv_forget_password).setOnClickListener(v ->
                authActivity.getFragmentsReplacer().replaceFragment(new RecoverPasswordFragment()));
        return view;
    }

    private void validate() {
        // The phone is trimmed before it is checked and sent, while the password is used as typed.
        // Only the first failing check sets an error: phone before password.
        String phone = etPhone.getText().toString().trim();
        if (!CustomMethods.isValidMobile(phone))
            CustomMethods.setError(etPhone, getResources().getString(R.string.validPhone));
        else if (etPassword.getText().toString().isEmpty())
            CustomMethods.setError(etPassword, getResources().getString(R.string.inserPassword));
        else {
            // Hidden until the answer comes, so a second tap cannot send another request.
            btnLogin.setVisibility(View.INVISIBLE);
            CustomMethods.hideSoftKeyboard(authActivity);
            // A network error only brings the button back; no message is shown and no error field
            // is set.
            disposable.add(RetrofitClass.getNetworkInstance().login(phone, etPassword.getText().toString(), "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The button comes back on every answer, whether the status is true or
                        // false, before any navigation.
                        btnLogin.setVisibility(View.VISIBLE);
                        if (response.getStatus()) {
                            UserData.saveUserData(authActivity, response);
                            // NEW_TASK with CLEAR_TASK removes every activity in the task,
                            // including the MainActivity that opened login, so the new
                            // MainActivity starts alone; finish also ends this activity directly.
                            startActivity(new Intent(authActivity, MainActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            authActivity.finish();
                        } else
                            CustomMethods.messageDialog(authActivity, response.getMessage());
                    }, e -> btnLogin.setVisibility(View.VISIBLE)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a login still running, so no answer reaches a view that is gone.
        disposable.clear();
    }
}
