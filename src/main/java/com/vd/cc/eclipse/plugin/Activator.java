/*
 * Plug-in activator that keeps its single instance for static lookup and registers the plug-in
 * icon in the workbench image registry.
 */
package com.vd.cc.eclipse.plugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class Activator extends AbstractUIPlugin {

	public static final String IMAGE_VD_ICON = "vd_icon";

	private static Activator plugin;

	public Activator() {
		// getDefault returns null until the platform has constructed the activator.
		plugin = this;
	}

	public static Activator getDefault() {
		return plugin;
	}

	@Override
	protected void initializeImageRegistry(ImageRegistry reg) {
		reg.put(IMAGE_VD_ICON, ImageDescriptor.createFromFile(Activator.class, "/icons/vd_icon.png"));
	}
}
