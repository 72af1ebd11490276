/*
 * Revalidates the form only when a field flips between blank and non-blank, comparing the trimmed
 * text before and after each edit.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class FormTextWatcher implements TextWatcher {
    public final FormValidator validator;
    public boolean wasEmpty;
    public boolean isEmpty;

    public FormTextWatcher(FormValidator validator) {
        this.validator = validator;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        wasEmpty = validator.isBlank(s.toString().trim());
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
        isEmpty = validator.isBlank(s.toString().trim());
        // Typing more characters into a field that already has text leaves both flags false, so
        // validate() is skipped; going from "a" to "" flips them and runs it.
        if (wasEmpty != isEmpty && validator.validListener != null) {
            validator.validate();
        }
    }
}
