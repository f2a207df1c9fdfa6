/*
 * Callbacks for search submit, cancel and each text change.
 */
package com.braranix.app11.customviewHelper;

public interface ICustomSearchViewListener {
    void onSearchButtonClicked(String searchString);

    void onCancelClick();

    void onSearchTextUpdated(String searchString);

}
