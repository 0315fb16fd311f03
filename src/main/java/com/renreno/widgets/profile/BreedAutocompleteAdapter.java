/*
 * Binds the generic autocomplete adapter base to Breed items, adding nothing.
 */
package com.renreno.widgets.profile;

import com.renreno.models.Breed;
import com.humanet.humanetcore.views.adapters.BaseAutoCompleteAdapter;

public class BreedAutocompleteAdapter extends BaseAutoCompleteAdapter<Breed> {
}
