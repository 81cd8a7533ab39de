/*
 * Shows one of two web pages in a fragment. The page is chosen by an integer page type passed in
 * the fragment's arguments. onCreateView inflates the layout, binds the title, web view and
 * loading indicator, and reads the type. onViewCreated then sets the title and starts the load,
 * and the page-finished callback hides the loading indicator. The back icon pops the host
 * activity's fragment back stack.
 */
package com.calvalin.rosaryshouse.ui.fragments.terms_and_about;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.utils.Constants;
import com.bhargavms.dotloader.DotLoader;

public class OtherPagesFragment extends Fragment {
    private static final String TAG = "OtherPagesFragment";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.mWebView)
    WebView mWebView;

    @BindView(R.id.loadingView)
    DotLoader loadingView;


    private AppCompatActivity parentActivity;
    private int type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_pages, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be created with an arguments bundle, since getArguments() is
        // dereferenced directly. A missing PAGE_TYPE key gives 0, which matches neither case
        // below, so no title is set and nothing loads.
        type = getArguments().getInt(Constants.PAGE_TYPE,0);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field because the back-icon handler needs this activity's support fragment
        // manager later.
        parentActivity = ((AppCompatActivity) getActivity());
        switch (type) {
            case Constants.ABOUT_US:
                tvTitle.setText(R.string.about_us);
                setWebView("http://store.example/mobile/api/v1/11391/about-us");
                break;

            case Constants.TERMS:
                tvTitle.setText(R.string.terms_of_use);
                setWebView("http://store.example/mobile/api/v1/11391/terms-of-use");
                break;
        }
    }

    @OnClick(R.id.iv_back)
    void onViewClicked(View view) {

        if (view.getId() == R.id.iv_back) {
            parentActivity.getSupportFragmentManager().popBackStack();
        }
    }


    private void setWebView(String link) {
        Log.d(TAG, "setWebView: "+link);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The loading indicator stays visible until a page in this web view reports it has
        // finished loading.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
            }
        });
        mWebView.loadUrl(link);
    }
}
