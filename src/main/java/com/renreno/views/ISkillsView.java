/*
 * View contract extending BaseView with one callback that takes an array of SkillSubGroup.
 */
package com.renreno.views;

import com.renreno.models.SkillSubGroup;
import com.humanet.humanetcore.views.BaseView;

public interface ISkillsView extends BaseView {
    void showSkillList(SkillSubGroup[] skillSubGroups);

}
