/*
 * Shows one sticker category as a three-column grid and passes a tapped sticker to the parent
 * collage. newInstance stores the category index in the arguments, onCreate reads it into
 * position, and onViewCreated uses it to pick the category from the shared EditorItem sticker
 * list. That category's getLightFxList becomes the grid's items. The adapter's listener turns the
 * chosen resource id into a drawable and hands it to the parent, but only when the parent is a
 * GridCollageFragment.
 */
package com.taldeza.spiralphoto.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.adapters.StickerItemsAdapter;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.layout.EditorItem;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;

import java.util.ArrayList;
import java.util.List;

public class StickerItemFragment extends Fragment {
    /**
     * Replaced in onViewCreated by the category's list; if that list is null, setupAdapter builds
     * no adapter.
     */
    List<EditorItem> stickers = new ArrayList<>();
    int position;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    protected AppUtilityMethods config;
    private StickerItemsAdapter adapter;
    private int selectedIndex;

    private void setupAdapter(){
        if(stickers != null){
            adapter = new StickerItemsAdapter(getActivity(), stickers, new ColorSelectedListener() {
                @Override
                public void onSelected(Object object) {
                    // The adapter reports the tapped sticker as a boxed drawable resource id, so
                    // any other object type throws ClassCastException here.
                    int id = (Integer) object;
                    // Hand a fresh copy of the chosen sticker drawable to the parent collage
                    if (getParentFragment() instanceof GridCollageFragment) {
                        // mutate() keeps later changes to this drawable from reaching other
                        // drawables loaded from the same resource.
                        Drawable stickerDrawable = ContextCompat.getDrawable(getActivity(),id).getConstantState().newDrawable().mutate();
                        ((GridCollageFragment)getParentFragment()).addDrawableSticker(stickerDrawable,"sticker");
                    }
                }
            });
            // Reached only with a non-null list, so a null category list leaves the grid without
            // an adapter.
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The key "sample1" must match the one onCreate reads.
     */
    public static Fragment newInstance(int index){
        Bundle bundle = new Bundle();
        bundle.putInt("sample1", index);

        StickerItemFragment fragment = new StickerItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        // Fills recyclerView and progressBar, which onViewCreated needs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreate has read position from the arguments; an index outside the category list
        // throws here.
        EditorItem categoryItem = EditorItem.Companion.getInstance().getStickerlist().get(position);
        stickers = categoryItem.getLightFxList();

        // Three columns; the layout manager is set before setupAdapter attaches the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        setupAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        config = AppUtilityMethods.Companion.getInstance();
        // Needs arguments set by newInstance; without them getArguments() returns null and this
        // throws.
        position = getArguments().getInt("sample1");
    }
}
