/*
 * Shows one static page. The title comes straight from the fragment arguments, while the body is
 * fetched by id through the activity-scoped StaticPagesViewModel and rendered from HTML. The back
 * icon returns through the hosting MainActivity.
 */
package com.calvalin.rosaryshouse.ui.fragments.static_pages;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ui.MainActivity;

public class StaticPageDetailsFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvDetails)
    TextView tvDetails;

    private MainActivity parentActivity;

    public StaticPageDetailsFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_static_page_details, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the fragment to be hosted by MainActivity. The same reference scopes
        // the view model and handles the back press.
        parentActivity = (MainActivity) getActivity();
        // An id missing from the arguments defaults to 0 and is still requested.
        int id = getArguments().getInt("id", 0);
        tvTitle.setText(getArguments().getString("title", ""));
        StaticPagesViewModel staticPagesViewModel =
                new ViewModelProvider(parentActivity).get(StaticPagesViewModel.class);
        // Only a response with no throwable and a true status sets the text. Any other response
        // leaves tvDetails unchanged. The observer is tied to this fragment's lifecycle.
        staticPagesViewModel.getStaticPage(id).observe(this, response -> {
            if(response.getThrowable() == null && response.getStatus()){
                tvDetails.setText(Html.fromHtml(response.getData().getText()));
            }
        });
        return view;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        parentActivity.onBackPressed();
    }
}
