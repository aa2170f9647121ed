/*
 * Wraps a username EditText with a character counter, an error label and a clear button, all
 * inflated from one layout and looked up by id in both constructors. The layout listens to its own
 * field. Each edit clears the field's error, shows or hides the clear button and rewrites the
 * counter, and each focus change recomputes the clear button. The counter's limit comes from
 * setFilters, which reads the first LengthFilter into maxLength, so filters must be set before the
 * counter shows a real limit. setEnabled and setError drive visibility and activated state from
 * outside.
 */
package com.dorrimex.android.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrimex.android.common.R;

public class UserNameEditText extends ConstraintLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    public EditText editText;
    public TextView remainingCharsText;
    public TextView errorText;
    public ImageView clearButton;
    /**
     * Stays -1 until setFilters finds a LengthFilter, and while it is -1 setFilters hides the
     * counter.
     */
    public int maxLength = -1;

    public UserNameEditText(Context c) {
        super(c);
        inflate(getContext(), R.layout.scw_view_username_edit_text, this);
        editText = findViewById(R.id.et_username);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        remainingCharsText = findViewById(R.id.remaining_chars);
        errorText = findViewById(R.id.error);
        clearButton = findViewById(R.id.btn_clear_all);
        clearButton.setOnClickListener(this);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public boolean isTextEmpty(){
        // Trims before checking, so a field holding only spaces counts as empty, unlike the
        // untrimmed length checks used for the clear button.
        return editText.getText().toString().trim().isEmpty();
    }

    public CharSequence getText() {
        return editText.getText();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_clear_all) {
            editText.getText().clear();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        if (id == R.id.et_username) {
            boolean hasText = editText.getText().length() != 0;
            // Shown only when the field has focus, holds text and this layout is enabled, so
            // losing focus always hides it.
            clearButton.setVisibility(hasFocus && hasText && isEnabled() ? VISIBLE : GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Clears the EditText's own error popup on every edit, but leaves the separate errorText
        // label set by setError alone.
        editText.setError(null);
        if (!TextUtils.isEmpty(charSequence) && editText.isEnabled()) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
        // Shows the typed length over the limit: 5 characters with a LengthFilter of 20 gives
        // "5/20".
        remainingCharsText.setText(
            String.format("%s/%s", Integer.valueOf(charSequence
                .length()), Integer.valueOf(maxLength)));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setRemainingVisible(enabled);
        // Sets the clear button from the flag alone, and the next edit or focus change recomputes
        // it from the text.
        clearButton.setVisibility(enabled ? VISIBLE : GONE);
        editText.setEnabled(enabled);
    }

    public void setError(String errorText) {
        if (errorText == null) {
            // The activated state of this layout tracks whether an error is shown, and null also
            // hides the label.
            setActivated(false);
            this.errorText.setVisibility(GONE);
        } else {
            setActivated(true);
            this.errorText.setText(errorText);
            this.errorText.setVisibility(VISIBLE);
        }
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
        // Only the first LengthFilter counts, and without one maxLength keeps whatever value it
        // had before.
        for (InputFilter inputFilter : filters) {
            if (inputFilter instanceof InputFilter.LengthFilter) {
                maxLength = ((InputFilter.LengthFilter) inputFilter).getMax();
                break;
            }
        }
        if (maxLength == -1) {
            remainingCharsText.setVisibility(GONE);
        }
    }

    public void setHint(int hintId) {
        editText.setHint(hintId);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    public void setRemainingVisible(boolean enabled) {

        remainingCharsText.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Repeats the one-argument constructor's setup, and this is the constructor Android uses when
     * inflating the view from XML.
     */
    public UserNameEditText(Context c, AttributeSet attributeSet) {
        super(c, attributeSet);
        inflate(getContext(), R.layout.scw_view_username_edit_text, this);
        editText = findViewById(R.id.et_username);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        remainingCharsText = findViewById(R.id.remaining_chars);
        errorText = findViewById(R.id.error);
        clearButton = findViewById(R.id.btn_clear_all);
        clearButton.setOnClickListener(this);
    }
}
