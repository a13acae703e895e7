/*
 * Shows one page of collage templates as a horizontal list and applies a tapped template through
 * the parent GridCollageFragment. onCreate reads the page index from the arguments. onViewCreated
 * then uses that index to pick the template list from SizePreset.PRESETS and builds the adapter.
 * Outside callers can later scroll to an entry or highlight it. MainActivity holds a one-shot
 * index: the first page to build its list scrolls to it and then resets it to -1.
 */
package com.taldeza.spiralphoto.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.adapters.CollageOptionItemAdapter;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.layout.CollageTemplate;
import com.taldeza.spiralphoto.layout.SizePreset;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;

import java.util.ArrayList;

public class CollageOptionItemFragment extends Fragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    protected AppUtilityMethods settings;
    /**
     * Null until setupRecyclerView finds a non-null template list, so each method that touches it
     * checks for null.
     */
    private CollageOptionItemAdapter adapter;
    /**
     * Templates of this page, taken from SizePreset.PRESETS at the page index.
     */
    ArrayList<CollageTemplate> items;
    /**
     * Page index of this fragment, sent to applyTemplate together with the tapped item's index.
     */
    int position;

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // With no template list, the RecyclerView keeps its layout manager but gets no adapter.
        if (items != null) {
            adapter = new CollageOptionItemAdapter(getActivity(), items, new ColorSelectedListener() {
                @Override
                public void onSelected(Object payload) {
                    // The payload is unboxed as an int, so any payload other than an Integer
                    // throws here.
                    int pos = (int) payload;
                    if(getParentFragment() instanceof GridCollageFragment)
                        ((GridCollageFragment) getParentFragment()).applyTemplate(position, pos);
                }
            });
            recyclerView.setAdapter(adapter);
            // -1 means no first-time scroll is pending. Resetting it after use stops other pages
            // from repeating the scroll.
            if(getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getScrollRvForFirstTime() != -1) {
                recyclerView.scrollToPosition(((MainActivity) getActivity()).getScrollRvForFirstTime());
                if(adapter != null) adapter.setSelectedPosition(((MainActivity) getActivity()).getScrollRvForFirstTime());
                ((MainActivity) getActivity()).setScrollRvForFirstTime(-1);
            }
        }
    }

    public static Fragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("sample1", position);

        Fragment fragment = new CollageOptionItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_collage_option_item, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreate has already set position by this point. An index outside PRESETS throws
        // ArrayIndexOutOfBoundsException.
        items = SizePreset.PRESETS[position].getColumns();
        setupRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AppUtilityMethods.Companion.getInstance();
        // page position read from the fragment arguments
        position = com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.getPosition(getArguments());
    }

    public void scrollToPosition(int nextPage) {
        // recyclerView is null until the view is bound, so an early call does nothing.
        if(recyclerView != null) recyclerView.scrollToPosition(nextPage);
    }

    /**
     * Scrolls to and highlights a template of this page without applying it.
     */
    public void setSelectedTemplate(int position) {
        scrollToPosition(position);
        if (adapter != null) adapter.setSelectedPosition(position);
    }
}
