/*
 * Shows a chat page: when the view is created it fetches the chat address on an IO thread, passes
 * the answer through a LiveData back on the main thread, and loads it into a JavaScript-enabled
 * web view. A loading bar stays over the view until a page finishes, and the back icon leaves
 * through the activity's back handling.
 */
package com.calvalin.rosaryshouse.ui.fragments.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens the chat address the server hands out (the data of the chat response) in a web view.
 */
public class ChatFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;

    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(R.string.chat);
        // JavaScript is switched on for the loaded page. Setting a WebViewClient keeps followed
        // links inside this web view rather than handing them to a browser; this client also hides
        // the bar when any page finishes.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        // Errors are wrapped in a BaseResponse as well, so the observer handles one type. It loads
        // only when there is no throwable and the status is true; any other answer leaves the web
        // view empty and the bar showing.
        MutableLiveData<BaseResponse> chatUrl = new MutableLiveData<>();
        disposable.add(RetrofitClass.getNetworkInstance().getChatUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatUrl::setValue, e -> chatUrl.setValue(new BaseResponse(e))));
        chatUrl.observe(this, response -> {
            if (response.getThrowable() == null && response.getStatus())
                mWebView.loadUrl(String.valueOf(response.getData()));
        });
        return view;
    }

    @OnClick(R.id.iv_back)
    void onViewClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a request still running, so no result reaches a view that is gone.
        disposable.clear();
    }
}
