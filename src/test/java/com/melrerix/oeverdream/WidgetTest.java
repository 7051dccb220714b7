/*
 * Creates the widget through Robolectric's widget manager shadow and clicks its button. It then
 * checks that the started intent targets MobileMain and carries both CLEAR_TOP and SINGLE_TOP.
 */
package com.melrerix.oeverdream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	@Test
	public void buttonOpensTheGame() {
		Application app = RuntimeEnvironment.getApplication();
		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget.class,
				R.layout.widgetlayout);
		shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.button)
				.performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MobileMain.class.getName(), started.getComponent().getClassName());
		// Masking the flags lets the intent carry other flags too, but both of these must be set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
				started.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
}
