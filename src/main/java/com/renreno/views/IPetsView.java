/*
 * View contract extending BaseView with one callback that takes an array of Nursling.
 */
package com.renreno.views;

import com.renreno.models.Nursling;
import com.humanet.humanetcore.views.BaseView;

public interface IPetsView extends BaseView {
    void showPetList(Nursling[] nurslings);

}
