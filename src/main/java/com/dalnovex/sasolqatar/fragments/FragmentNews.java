/*
 * Lists every news item from DataHub in a full-screen RecyclerView, and hands the tapped position
 * to the navigator to open that item. setTitleAndColorTheme sets up the host's footer and toolbar
 * with the default color pair, sets the news title, and marks the news entry in the navigation
 * view. On Lollipop and later it also tints the status bar.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.adapters.NewsAdapter;
import com.dalnovex.sasolqatar.adapters.OnItemClickListener;
import com.dalnovex.sasolqatar.data.DataHub;

public class FragmentNews extends ColorChangingBaseFragment {

    public static FragmentNews newInstance() {
        FragmentNews result = new FragmentNews();

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_fill_prent, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fullscreen);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the list returned by getAllNews at view creation and is not refreshed
        // later in this fragment.
        NewsAdapter adapter = new NewsAdapter(getActivity(), DataHub.get().getAllNews());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the list passed to the adapter, so the navigator must
                // resolve it against the same ordering.
                mNavigator.navigateToNews(position);
            }
        });


        return view;
    }

    @Override
    public void setTitleAndColorTheme() {
        Resources res = getResources();

        // first and second are passed to both footer and toolbar in the same order; second also
        // colors the status bar.
        Pair<Integer, Integer> colors = DataHub.get().getDefaultColors();
        mHost.initFooter(false, false, null, colors.first, colors.second);

        // Every toolbar flag is false and no menu listener is given, so the toolbar offers no
        // action here.
        mHost.initToolbar(false, false, false, false, false,
                false, false, null, null, colors.first, colors.second);

        mHost.setTitle(res.getString(R.string.menuItem_news), null);
        mHost.setSelectedInNavigationView(R.id.navItem_news);

        // Window.setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colors.second);
        }
    }

}
