/*
 * Fills the static message fields from the marker messages bundle when the class loads.
 */
package com.vd.cc.eclipse.plugin.marker;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	public static String TransformationResolution_0;
	public static String TransformationResolution_4;

	static {
		initializeMessages("com.vd.cc.eclipse.plugin.marker.messages", Messages.class);
	}
}
