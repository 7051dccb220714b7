/*
 * Creates the game view on an OpenGL ES 2 context and inherits everything else from MobileView.
 */
package com.melrerix.oeverdream;

/**
 * The game view on an OpenGL ES 2 context.
 */
public class MobileViewGLES extends MobileView {

	public MobileViewGLES(MobileMain context, int width, int height) {
		super(context, width, height, 2);
	}
}
