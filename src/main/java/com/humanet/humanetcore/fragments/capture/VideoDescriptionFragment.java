/*
 * The publish button is enabled only while the description has text, and this is rechecked on
 * every edit. Publishing copies the description and this screen's video type into the shared
 * NewVideoInfo and hands it to SaveVideoToUploadJob. It then empties NewVideoInfo for the next
 * recording.
 */
package com.humanet.humanetcore.fragments.capture;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.humanet.humanetcore.jobs.SaveVideoToUploadJob;
import com.humanet.humanetcore.model.NewVideoInfo;
import com.humanet.humanetcore.model.enums.VideoType;
import com.humanet.humanetcore.views.behaviour.SimpleTextListener;
import com.renreno.R;

/**
 * Describes the recorded video; Publish queues it for upload and goes back.
 */
public class VideoDescriptionFragment extends BaseTitledFragment implements View.OnClickListener {
    private EditText mDescriptionEditText;
    private View mPublishButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_description, container, false);
        mDescriptionEditText = (EditText) view.findViewById(R.id.description);
        mPublishButton = view.findViewById(R.id.btn_publish);
        mPublishButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDescriptionEditText.addTextChangedListener(new SimpleTextListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                validateFields();
            }
        });
        // Runs once at start so the button matches the text the field begins with, before any edit
        // happens.
        validateFields();
    }

    /**
     * Publishing needs a description.
     */
    protected void validateFields() {
        // TextUtils.isEmpty checks only the length, so a description made only of spaces still
        // enables the button.
        setButtonEnabled(!TextUtils.isEmpty(mDescriptionEditText.getText()));
    }

    protected void setButtonEnabled(boolean enabled) {
        mPublishButton.setEnabled(enabled);
    }

    protected VideoType getVideoType() {
        // Subclasses return another type to tag their videos differently.
        return VideoType.PET_ALL;
    }

    @Override
    public void onClick(View view) {
        NewVideoInfo videoInfo = NewVideoInfo.get();
        videoInfo.setDescription(mDescriptionEditText.getText().toString());
        videoInfo.setVideoType(getVideoType());
        // start serializes the video at once, so clearing NewVideoInfo afterwards leaves the
        // queued copy as it was.
        new SaveVideoToUploadJob(videoInfo).start();
        NewVideoInfo.clear();
        getActivity().onBackPressed();
    }

    @Override
    public String getTitle() {
        return getString(R.string.video_description);
    }
}
