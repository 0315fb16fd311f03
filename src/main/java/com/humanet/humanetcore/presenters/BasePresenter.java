/*
 * Base presenter that keeps the view it drives, fixed at construction and returned by getView().
 */
package com.humanet.humanetcore.presenters;

import com.humanet.humanetcore.views.BaseView;

public class BasePresenter<V extends BaseView> {
    private final V mView;

    public BasePresenter(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
