/*
 * Builds the breed list from R.array.breeds, giving each breed its array index as id, hands it to
 * the autocomplete view and links the view back to this loader; the chosen breed is then read back
 * from the view.
 */
package com.renreno.loadres;

import android.content.Context;

import com.renreno.R;
import com.renreno.models.Breed;
import com.renreno.widgets.profile.BreedAutocompleteView;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the breeds of R.array.breeds in the autocomplete, the given one chosen.
 */
public class BreedDataLoader {
    private final BreedAutocompleteView mBreedAutocompleteView;

    public BreedDataLoader(Context context, BreedAutocompleteView breedAutocompleteView, int selectedBreedId) {
        mBreedAutocompleteView = breedAutocompleteView;
        mBreedAutocompleteView.setBreedDataLoader(this);
        String[] titles = context.getResources().getStringArray(R.array.breeds);
        List<Breed> breeds = new ArrayList<>(titles.length);
        for (int i = 0; i < titles.length; i++) {
            breeds.add(new Breed(i, titles[i]));
        }
        mBreedAutocompleteView.setBreedList(breeds);
        // A negative id leaves nothing preselected; otherwise the id is used as a position, which
        // holds because ids are indices.
        if (selectedBreedId >= 0) {
            mBreedAutocompleteView.setSelectedPosition(selectedBreedId);
        }
    }

    /**
     * -1 while no breed is chosen.
     */
    public int getSelectedBreedId() {
        return mBreedAutocompleteView.getSelectedItemId();
    }
}
