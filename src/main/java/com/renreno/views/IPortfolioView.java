/*
 * View contract extending BaseView with one callback that takes an array of Portfolio.
 */
package com.renreno.views;

import com.renreno.models.Portfolio;
import com.humanet.humanetcore.views.BaseView;

public interface IPortfolioView extends BaseView {
    void showPortfolioList(Portfolio[] portfolios);

}
