/*
 * Builds its layout in code: the questionnaire in a scroll area above a Next button. On Next, the
 * questionnaire writes its answers into the container activity's user. Its result over
 * getQuestionCount becomes a whole percentage. The activity must implement both
 * VerificationContainer and OnVerifyListener, or the casts throw.
 */
package com.humanet.humanetcore.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.humanet.humanetcore.model.UserInfo;
import com.humanet.humanetcore.views.widgets.search.SearchQuestionnaireLayout;
import com.renreno.R;

/**
 * Asks the questionnaire. Next keeps the answers in the container's user and reports the share
 * answered: half or more passes.
 */
public abstract class BaseVerificationFragment extends BaseTitledFragment implements View.OnClickListener {
    public static final int PASS_PERCENTS = 50;

    private SearchQuestionnaireLayout mQuestionnaire;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        mQuestionnaire = new SearchQuestionnaireLayout(inflater.getContext());
        ScrollView questions = new ScrollView(inflater.getContext());
        questions.addView(mQuestionnaire);
        // Zero height with weight 1 lets the scroll area take all the space the button leaves, so
        // Next stays visible.
        layout.addView(questions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button next = new Button(inflater.getContext());
        next.setId(R.id.btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(this);
        layout.addView(next);
        return layout;
    }

    @Override
    public void onClick(View view) {
        UserInfo user = ((VerificationContainer) getActivity()).getUserInfo();
        // Multiplying before dividing keeps the share: 7 of 12 gives 700 / 12 = 58 and passes,
        // while 5 of 12 gives 41 and fails. Dividing first would give 0 for any partial share.
        int percents = mQuestionnaire.fill(user) * 100 / mQuestionnaire.getQuestionCount();
        ((OnVerifyListener) getActivity()).onVerify(percents >= PASS_PERCENTS, percents);
    }

    public interface OnVerifyListener {
        void onVerify(boolean isPassed, int percents);
    }

    /**
     * BaseProfileFragment reads the user through this interface too, so the questionnaire and the
     * profile forms fill one object during sign-up.
     */
    public interface VerificationContainer {
        UserInfo getUserInfo();
    }
}
