/*
 * Uses Mockito mocks to check that resolving a marker deletes it and writes generated content held
 * on the marker's file, and that only other generation markers count as related.
 */
package com.vd.cc.eclipse.plugin.marker;

import static org.junit.Assert.assertArrayEquals;
import static org.mockito.Mockito.*;

import com.vd.cc.eclipse.plugin.job.TargetListWorkerJob;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.Test;

public class TransformationResolutionTest {

	private static IMarker marker(IFile file, String type) throws Exception {
		IMarker marker = mock(IMarker.class);
		when(marker.getResource()).thenReturn(file);
		when(marker.getType()).thenReturn(type);
		return marker;
	}

	@Test
	public void runDeletesMarkerAndWritesGeneratedContent() throws Exception {
		IFile file = mock(IFile.class);
		byte[] content = { 1, 2 };
		// Every session property lookup on the file returns this result, so the resolution finds
		// generation data holding bytes 1 and 2.
		when(file.getSessionProperty(any())).thenReturn(new TargetListWorkerJob.SynchronizedTargetResult(new TargetListWorkerJob(), file, content));
		IMarker marker = marker(file, IMarker.PROBLEM);
		new TransformationResolution(marker).run(marker);
		// A null family matches all jobs, so this waits for the write job to finish before
		// setContents is verified.
		Job.getJobManager().join(null, null);
		verify(marker).delete();
		verify(file).setContents(eq(content), anyBoolean(), anyBoolean(), any());
	}

	@Test
	public void runWithoutGenerationPropertiesOnlyDeletesMarker() throws Exception {
		// An unstubbed mock file returns null for every session property, so no write takes place
		// and only the deletion is checked.
		IMarker marker = marker(mock(IFile.class), IMarker.PROBLEM);
		new TransformationResolution(marker).run(marker);
		verify(marker).delete();
	}

	@Test
	public void findOtherMarkersKeepsOnlyOtherGenerationMarkers() throws Exception {
		IMarker own = marker(null, "com.vd.jenerateit-eclipse-core.modified_file");
		IMarker other = marker(null, "com.vd.jenerateit-eclipse-core.transformation_error");
		IMarker task = marker(null, IMarker.TASK);
		// The own marker and the task marker are dropped, and only the other marker with the same
		// plug-in prefix remains.
		assertArrayEquals(new IMarker[] { other }, new TransformationResolution(own).findOtherMarkers(new IMarker[] { own, other, task }));
	}
}
