/*
 * No-op TextWatcher, so callers subclass it and override only the text callback they need.
 */
package com.humanet.humanetcore.views.behaviour;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
