package com.taldeza.spiralphoto.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.ai;
import androidx.fragment.app.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.adapters.CollageOptionItemAdapter;
import com.taldeza.spiralphoto.callbacks.ItemClickListener;
import com.taldeza.spiralphoto.layout.CollageTemplate;
import com.taldeza.spiralphoto.layout.SizePreset;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;

import java.util.ArrayList;

public class CollageOptionItemFragment extends d_2 {

    @BindView(a = R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(a = R.id.progressBar)
    protected ProgressBar progressBar;

    protected AppUtilityMethods settings;
    private CollageOptionItemAdapter adapter;
    ArrayList<CollageTemplate> items;
    int position;

    /**
     * Builds the horizontal list only when items is non-null; otherwise the RecyclerView gets a
     * layout manager but no adapter.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(A(), LinearLayoutManager.HORIZONTAL, false));
        if (items != null) {
            adapter = new CollageOptionItemAdapter(A(), items, new ItemClickListener() {
                @Override
                public void onItemClick(Object obj) {
                    // The click payload is unboxed to an int, so a null or anything other than an
                    // Integer throws.
                    int pos = (int) obj;
                    // Clicks only apply a template when the parent is a GridCollageFragment;
                    // position is this page's index, pos the tapped item.
                    if(I() instanceof GridCollageFragment)
                        ((GridCollageFragment) I()).applyTemplate(position, pos);
                }
            });
            recyclerView.setAdapter(adapter);
            // -1 means no first scroll is pending; it is reset to -1 after use, so the scroll and
            // selection happen only once.
            if(A() instanceof MainActivity && ((MainActivity) A()).getScrollRvForFirstTime() != -1) {
                recyclerView.e(((MainActivity) A()).getScrollRvForFirstTime());
                if(adapter != null) adapter.setSelectedPosition(((MainActivity) A()).getScrollRvForFirstTime());
                ((MainActivity) A()).setScrollRvForFirstTime(-1);
            }
        }
    }

    public static d_2 newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("sample1", position);

        d_2 fragment = new CollageOptionItemFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    @ai
    public View a(LayoutInflater inflater, @ai ViewGroup container,
                             @ai Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_collage_option_item, container, false);
        ButterKnife.a(this, view);

        return view;
    }

    @Override
    public void a(View view, @ai Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // Indexing throws ArrayIndexOutOfBoundsException if position lies outside
        // SizePreset.PRESETS.
        items = SizePreset.PRESETS[position].getColumns();
        setupRecyclerView();
    }

    @Override
    public void b(@ai Bundle savedInstanceState) {
        super.b(savedInstanceState);
        settings = AppUtilityMethods.Companion.getInstance();
        // page position read from the fragment arguments
        position = com.example.smarttablayout.a.a.b_2.b(t());
    }

    public void scrollToPosition(int nextPage) {
        // Does nothing while recyclerView is still null, before the view is bound.
        if(recyclerView != null) recyclerView.e(nextPage);
    }
}
