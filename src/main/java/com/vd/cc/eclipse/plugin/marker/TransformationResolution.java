/*
 * Offers a quick-fix for markers. Running it deletes the marker and, when the marker's resource
 * carries a SynchronizedTargetResult as generation properties, marks the target file, records the
 * result with its worker and schedules a transformation job. findOtherMarkers offers the same fix
 * for markers of three generation-related types. Errors are logged to the plugin log, not
 * rethrown.
 */
package com.vd.cc.eclipse.plugin.marker;

import com.gs.vd.eclipse.core.job.JenerateITJobManager;
import com.gs.vd.eclipse.core.resources.ResourceUtils;
import com.vd.cc.eclipse.plugin.Activator;
import com.vd.cc.eclipse.plugin.job.TargetListWorkerJob;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;

public class TransformationResolution extends WorkbenchMarkerResolution {

	private final IMarker myMarker;
	
	public TransformationResolution(IMarker marker) {
		this.myMarker = marker;
	}
	
	@Override
	public String getLabel() {
		return Messages.TransformationResolution_0;
	}

	@Override
	public void run(IMarker marker) {
		
		if (marker != null) {
			try {
				// The marker is deleted before the properties are read, so it stays deleted even
				// when a later step fails.
				marker.delete();
				// Class.cast passes null through, which the null check handles; properties of any
				// other type throw ClassCastException, which the Throwable catch logs.
				TargetListWorkerJob.SynchronizedTargetResult targetResult = TargetListWorkerJob.SynchronizedTargetResult.class.cast(ResourceUtils.getGenerationProperties(marker.getResource()));
				if (targetResult != null) {
					ResourceUtils.markGenerationResource(targetResult.getTargetFile());					
					targetResult.getWorker().addSynchronizationResult(targetResult);
					// The job is an inner class of the worker, so it is bound to the worker
					// holding this result.
					JenerateITJobManager.scheduleJob(targetResult.getWorker().new TargetTransformationJob(targetResult));
				}
			}
			catch(Throwable t) {
				Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.vd.cc-eclipse-plugin", "Error while try to start generation for resource '" + marker.getResource().getName() + "' for marker '" + marker + "'", t));
			}
		}
	}

	@Override
	public String getDescription() {
		return Messages.TransformationResolution_4;
	}

	@Override
	public Image getImage() {
		return Activator.getDefault().getImageRegistry().get(Activator.IMAGE_VD_ICON);
	}

	public IMarker[] findOtherMarkers(IMarker[] markers) {
		List<IMarker> otherMarkers = new ArrayList<IMarker>();
		
		if (markers != null && markers.length > 0) {
			for (IMarker marker : markers) {
				try {
					// Reference comparison: only this exact marker object is excluded, not another
					// handle to the same marker.
					if (this.myMarker != marker) {
						if (
							"com.vd.jenerateit-eclipse-core.manual_created_file".compareTo(marker.getType()) == 0 ||
							"com.vd.jenerateit-eclipse-core.modified_file".compareTo(marker.getType()) == 0 ||
							"com.vd.jenerateit-eclipse-core.transformation_error".compareTo(marker.getType()) == 0
							) {
							otherMarkers.add(marker);
						}
					}
				} catch (CoreException e) {
					Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.vd.cc-eclipse-plugin", "Error while check for other markers", e));
				}
			}
		}
		// Null or empty input gives an empty array.
		return otherMarkers.toArray(new IMarker[otherMarkers.size()]);
	}
}
