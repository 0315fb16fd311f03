/*
 * View contract extending BaseView with one callback that takes a single Nursling.
 */
package com.renreno.views;

import com.renreno.models.Nursling;
import com.humanet.humanetcore.views.BaseView;

public interface IPetView extends BaseView {
    void showPet(Nursling nursling);

}
