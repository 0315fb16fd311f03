/*
 * View contract extending BaseView with one argument-free callback named showSkill.
 */
package com.renreno.views;

import com.humanet.humanetcore.views.BaseView;

public interface ISkillView extends BaseView {
    void showSkill();

}
