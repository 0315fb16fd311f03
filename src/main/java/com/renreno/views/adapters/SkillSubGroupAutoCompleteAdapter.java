package com.renreno.views.adapters;

import com.renreno.models.SkillSubGroup;
import com.humanet.humanetcore.views.adapters.BaseAutoCompleteAdapter;

/**
 * Adapter for displaying an auto complete list of skills.
 */
public class SkillSubGroupAutoCompleteAdapter extends BaseAutoCompleteAdapter<SkillSubGroup> {

}
