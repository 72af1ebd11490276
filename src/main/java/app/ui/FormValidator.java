/*
 * Decides whether a form is complete and reports the result through ValidListener. The Builder
 * collects EditText fields and FieldState flags; the constructor attaches a FormTextWatcher to
 * each field, and build() then copies the listener and enabled flag and runs a first validate()
 * when enabled. The form counts as valid only when every trimmed field text is non-empty and every
 * FieldState.valid is true.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class FormValidator {
    public Builder builder;
    /**
     * Empty callback shared with every FieldState; the interface declares no methods.
     */
    public FormChangeCallback changeCallback = new FormChangeCallback() {
    };
    public ValidListener validListener;
    public boolean enabled;

    private FormValidator(Builder builder) {
        this.builder = builder;
        for (EditText editText : builder.fields) {
            // The watchers exist before validListener and enabled are set, so edits made before
            // build() returns are not reported.
            editText.addTextChangedListener(new FormTextWatcher(this));
        }
        for (FieldState state : builder.states) {
            state.callback = changeCallback;
        }
    }

    public final boolean isBlank(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 数据校验
     */
    public final void validate() {
        boolean controlsIsValid = true;
        // With no fields and no states both loops are skipped and the form reports valid.
        for (EditText editText : builder.fields) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                controlsIsValid = false;
                break;
            }
        }
        boolean statesIsValid = true;
        for (FieldState state : builder.states) {
            if (!state.valid) {
                statesIsValid = false;
                break;
            }
        }
        // A disabled validator still computes the result but never reports it.
        if (validListener != null && enabled) {
            validListener.onValidChanged(controlsIsValid && statesIsValid);
        }
    }

    /**
     * 建造者
     */
    public static class Builder {
        public List<EditText> fields = new ArrayList<>();
        public List<FieldState> states = new ArrayList<>();
        public ValidListener listener;
        /**
         * Defaults to true, so build() validates at once unless turned off.
         */
        public boolean enabled = true;

        public Builder() {
        }

        public FormValidator build() {
            FormValidator formValidator = new FormValidator(this);
            formValidator.validListener = listener;
            formValidator.enabled = enabled;
            if (formValidator.enabled) {
                formValidator.validate();
            }
            return formValidator;
        }
    }

    /**
     * 数据状态
     */
    public static class FieldState {
        public FormChangeCallback callback;
        public boolean valid = false;
    }

    public interface FormChangeCallback {
    }

    public interface ValidListener {
        void onValidChanged(boolean isFormValid);
    }
}
