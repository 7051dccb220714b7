/*
 * Callback for the exit dialog's confirm button.
 */
package com.privozo.common.ui;

public interface OnExitListener {

	void onExitEvent();
}
