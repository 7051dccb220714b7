/*
 * Callback for the exit dialog's cancel button.
 */
package com.privozo.common.ui;

public interface OnCancelListener {

	void onCancelEvent();
}
