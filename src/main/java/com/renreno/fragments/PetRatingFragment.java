/*
 * Shows a rating list whose rows are Nursling objects, each drawn as one formatted text line.
 */
package com.renreno.fragments;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.fragments.balance.RatingsTabFragment;
import com.renreno.R;
import com.renreno.models.Nursling;

/**
 * Pets in rating order.
 */
public class PetRatingFragment extends RatingsTabFragment.RatingFragment<Nursling> {

    public static PetRatingFragment newInstance(String ratingType) {
        return withType(new PetRatingFragment(), ratingType);
    }

    @Override
    protected Class<Nursling[]> getRowsType() {
        return Nursling[].class;
    }

    @Override
    protected String toRow(Nursling nursling) {
        // Fills rating_row with the name and the rating as text, for example "Rex" and "12".
        return App.getInstance().getString(R.string.rating_row, nursling.getName(), String.valueOf(nursling.getRating()));
    }
}
