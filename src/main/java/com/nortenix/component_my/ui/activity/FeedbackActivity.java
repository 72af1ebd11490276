/*
 * A feedback form that pairs a text field with a picture grid. The validator enables the commit
 * button only while the text is valid. Each file picked in the grid is uploaded right away through
 * the view model, and the commit sends the text with the grid's current picture list. The view
 * model answers on one event stream: an upload event hands the returned string to the grid, and a
 * commit event closes the screen. Activity results are passed on to the grid so that its picking
 * flow can finish.
 */
package com.nortenix.component_my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.nortenix.component_my.R;
import com.nortenix.component_my.widget.SelectPictureGridView;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.ui.shape.ShapeButton;
import com.nortenix.ui.shape.ShapeTextView;

import androidx.lifecycle.Observer;

import app.util.CommonUtils;

import app.frame.viewmodel.event.EventFactory;
import app.mine.photo.AvatarPicker;
import app.mine.viewmodel.FeedbackViewModel;
import app.my.activity.FeedbackFinishListener;
import app.ui.FormValidator;
import app.ui.navbar.DefaultNavigationBar;

import java.io.File;

public class FeedbackActivity extends AppActivity<FeedbackViewModel> {
    public ShapeTextView titleView;
    public EditText editText;
    public SelectPictureGridView pictureGrid;
    public ShapeButton commitButton;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_feedback;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        SpannableString text = new SpannableString(getString(R.string.special_feedback));
        // Only the first character (span 0 to 1) is coloured; the rest of the title keeps the
        // view's own colour. This needs at least one character in the string resource, or setSpan
        // throws.
        text.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.color_FF5900)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(text);
    }

    @Override
    public void initListener() {
        pictureGrid.setOnSelectPictureListener(new AvatarPicker.AvatarCallback() {
            @Override
            public void onFileSelected(File file) {
                // The upload starts as soon as a file is picked; the grid changes only when the
                // matching upload event comes back.
                viewModel.uploadImage(file);
            }
        });

        FormValidator.Builder validatorBuilder = new FormValidator.Builder();
        validatorBuilder.fields.add(editText);
        validatorBuilder.listener = new FormValidator.ValidListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                commitButton.setEnabled(isValid);
            }
        };
        validatorBuilder.build();
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, without trimming, together with whatever pictures the
                // grid holds at the moment of the click.
                viewModel.submitFeedback(editText.getText().toString(), pictureGrid.getPictureList());
            }
        });

        viewModel.getEventLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                EventFactory event = (EventFactory) data;
                // Codes other than these two are ignored.
                switch (event.code) {
                    case "RESULT_CODE_UPLOAD_PICTURE": {
                        // The payload is cast to String, so the view model has to post a String
                        // for this code or the cast throws.
                        pictureGrid.addOrReplacePicture((String) event.getData());
                        break;
                    }
                    case "RESULT_CODE_COMMIT_FEEDBACK": {
                        // A committed feedback only closes the screen; no result is passed back to
                        // the caller.
                        finish();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.feedback_title_tv);
        editText = findViewById(R.id.feedback_edit);
        pictureGrid = findViewById(R.id.feedback_gv);
        commitButton = findViewById(R.id.feedback_commit_btn);

        int transparent = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.DefaultNavigationBarBuilder builder =
                new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.setTitleRes(R.string.feedback);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.leftListener = new FeedbackFinishListener(this);
        builder.backgroundColor = transparent;
        builder.setStatusBarColor(transparent);
        builder.setDarkStatusIcon();
        new DefaultNavigationBar(builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after super, and for every request code with no filtering here, so the grid can
        // pick out the results of the picture selection it started.
        pictureGrid.handleActivityResult(requestCode, resultCode, data);
    }
}
