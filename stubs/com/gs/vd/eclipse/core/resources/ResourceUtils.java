// Stand-in for the generator core plug-in's class.
package com.gs.vd.eclipse.core.resources;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

public class ResourceUtils {

	public static Object getGenerationProperties(IResource resource) throws CoreException {
		return resource.getSessionProperty(new QualifiedName("com.gs.vd.eclipse.core", "generationProperties"));
	}

	public static void markGenerationResource(IResource resource) throws CoreException {
		resource.setDerived(true, null);
	}
}
