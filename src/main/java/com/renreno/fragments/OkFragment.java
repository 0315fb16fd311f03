/*
 * Confirmation screen with a single next button that tells the hosting activity which action it
 * was opened for. The action number arrives in the arguments bundle and is read when the view is
 * built. On click it is passed unchanged to the activity's OnCongratulationListener. Action 3 also
 * swaps the message text for the verification wording.
 */
package com.renreno.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renreno.R;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;

public class OkFragment extends BaseTitledFragment implements View.OnClickListener {

    private OnCongratulationListener mOpenVerificationListener;
    private int mAction;
    private String mShareUrl;
    private int mVideoId;

    /**
     * Both factories store the action under the key action; this one also puts shareUrl and
     * videoId alongside it.
     */
    public static OkFragment newInstance(int action, String shareUrl, int videoId) {
        OkFragment fragment = new OkFragment();
        Bundle args = new Bundle();
        args.putInt("action", action);
        args.putString("shareUrl", shareUrl);
        args.putInt("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    public static OkFragment newInstance(int action) {
        OkFragment fragment = new OkFragment();
        Bundle args = new Bundle();
        args.putInt("action", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_ok, container, false);

        // Requires arguments, which both factories set; an action missing from the bundle reads as
        // 0.
        mAction = getArguments().getInt("action");

        // Action 3 shows the verification message without a title
        if (mAction == 3) {
            TextView congratulationTextView = ((TextView) fragmentView.findViewById(R.id.congratulationTextView));
            congratulationTextView.setText(R.string.ok_verification);
            ((TextView) fragmentView.findViewById(R.id.title)).setText("");
        }

        fragmentView.findViewById(R.id.btn_next).setOnClickListener(this);
        return fragmentView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            nextScreen();
        }
    }

    private void nextScreen() {
        // Relies on onAttach having stored the listener and onCreateView having read mAction, so
        // the value passed is the one from the arguments.
        mOpenVerificationListener.onCongratulationViewed(mAction);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnCongratulationListener; any other activity makes this
        // cast throw ClassCastException when the fragment attaches.
        mOpenVerificationListener = (OnCongratulationListener) activity;
    }

    @Override
    public String getTitle() {
        return null;
    }

    public interface OnCongratulationListener {
        void onCongratulationViewed(int action);
    }
}
