package com.valnotia.pokeconnect.two.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.activity.PlayActivity;
import com.valnotia.pokeconnect.two.adapter.LevelMapAdapter;
import com.valnotia.pokeconnect.two.util.ScreenTransitions;
import com.valnotia.pokeconnect.two.util.SoundManager;
import com.valnotia.pokeconnect.two.util.Utils2;

/**
 * One pager page: the page's ten levels in five columns and two rows. A tapped unlocked level is
 * played.
 */
public class MapLevelFragment extends Fragment implements LevelMapAdapter.OnLevelClickListener {

    /** Used when the system restores the page; the page number then comes from its arguments. */
    public MapLevelFragment() {
    }

    public MapLevelFragment(int page) {
        Bundle arguments = new Bundle();
        arguments.putInt("page", page);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_level, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerViewLevels = view.findViewById(R.id.recyclerViewLevels);
        recyclerViewLevels.setLayoutManager(new GridLayoutManager(requireContext(), 5));
    }

    /** A new adapter each time the page comes back reads the stored highest map and stars again. */
    @Override
    public void onResume() {
        super.onResume();
        // Cells are sized so that five columns and two rows fit between the title and the buttons.
        int[] screenSize = Utils2.getScreenSize(requireActivity());
        int itemSize = Math.min(screenSize[0] / 7, screenSize[1] / 4);

        int page = requireArguments().getInt("page");
        LevelMapAdapter levelMapAdapter = new LevelMapAdapter(requireContext(), page, itemSize);
        levelMapAdapter.listener = this;
        RecyclerView recyclerViewLevels = requireView().findViewById(R.id.recyclerViewLevels);
        recyclerViewLevels.setAdapter(levelMapAdapter);
    }

    @Override
    public void onLevelSelected(int level) {
        SoundManager.playTapSound(true);
        Intent intent = new Intent(requireActivity(), PlayActivity.class);
        intent.putExtra("map.level", level);
        startActivity(intent);
        ScreenTransitions.applyFadeTransition(requireActivity());
    }
}
