/*
 * Wraps a search EditText and forwards its events to one ICustomSearchViewListener: each finished
 * text change, the keyboard's search action with the current text, and the cancel button.
 * resetEditText clears the field without reporting the change, by guarding its setText with the
 * isResetting flag.
 */
package com.braranix.app11.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.customviewHelper.ICustomSearchViewListener;

/** The search bar above a browse list: text changes, the search key and cancel go to the listener. */
public class CustomSearchView extends RelativeLayout implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

	private final EditText searchBar;
	private ICustomSearchViewListener listener;
	/**
	 * True only while resetEditText runs setText. setText calls afterTextChanged synchronously,
	 * and this flag keeps that programmatic clear from reaching onSearchTextUpdated.
	 */
	private boolean isResetting;

	public CustomSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.customsearchheader, this);
		searchBar = (EditText) findViewById(R.id.listViewSearchBar);
		searchBar.addTextChangedListener(this);
		searchBar.setOnEditorActionListener(this);
		findViewById(R.id.cancelSerachBar).setOnClickListener(this);
	}

	public void setListeners(ICustomSearchViewListener listener) {
		this.listener = listener;
	}

	public void resetEditText() {
		isResetting = true;
		searchBar.setText("");
		isResetting = false;
	}

	public boolean isSearchViewEditTextEmpty() {
		// Whitespace-only text counts as empty, because the text is trimmed first.
		return searchBar.getText().toString().trim().isEmpty();
	}

	/** The distance the bar moves to show or hide itself: its own height. */
	public float getyDistance() {
		// Zero until the view has been laid out.
		return getHeight();
	}

	@Override
	public void afterTextChanged(Editable text) {
		if (!isResetting && listener != null) {
			listener.onSearchTextUpdated(text.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
			listener.onSearchButtonClicked(searchBar.getText().toString());
			return true;
		}
		// Other actions, or a missing listener, return false so the editor's default handling
		// still runs.
		return false;
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onCancelClick();
		}
	}
}
