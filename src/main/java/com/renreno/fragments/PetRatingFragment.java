package com.renreno.fragments;

import android.os.Bundle;
import android.view.View;

import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.RatingRequest;
import com.humanet.humanetcore.fragments.base.BaseListFragment;
import com.renreno.R;
import com.renreno.models.Nursling;

import java.util.ArrayList;
import java.util.List;

/**
 * Pets in rating order.
 */
public class PetRatingFragment extends BaseListFragment {

    public static PetRatingFragment newInstance(String ratingType) {
        PetRatingFragment fragment = new PetRatingFragment();
        Bundle args = new Bundle();
        args.putString(RatingRequest.TYPE, ratingType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RatingRequest<Nursling[]> request = new RatingRequest<>(Nursling[].class, getArguments().getString(RatingRequest.TYPE));
        getSpiceManager().execute(request, new SimpleRequestListener<Nursling[]>() {
            @Override
            public void onRequestSuccess(Nursling[] nurslings) {
                List<String> rows = new ArrayList<>();
                for (Nursling nursling : nurslings) {
                    rows.add(view.getContext().getString(R.string.rating_row, nursling.getName(), String.valueOf(nursling.getRating())));
                }
                setItems(rows);
            }
        });
    }

    @Override
    public String getTitle() {
        return null;
    }
}
