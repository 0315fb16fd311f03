package com.humanet.humanetcore.views;

/**
 * What a presenter shows its data on.
 */
public interface BaseView {
}
