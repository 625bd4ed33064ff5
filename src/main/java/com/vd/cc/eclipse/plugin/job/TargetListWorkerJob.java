/*
 * Queues generated results, each pairing a target file with its new bytes, and writes one result
 * into its file as a background Eclipse job. The job is an inner class, so after each run, whether
 * or not the write succeeds, it removes the result from the list of the worker instance that
 * created the job, not from result.getWorker().
 */
package com.vd.cc.eclipse.plugin.job;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class TargetListWorkerJob {

	/**
	 * Synchronized because jobs remove entries from job threads while other callers may add them.
	 */
	private final List<SynchronizedTargetResult> synchronizationResults = Collections.synchronizedList(new ArrayList<SynchronizedTargetResult>());

	public void addSynchronizationResult(SynchronizedTargetResult result) {
		synchronizationResults.add(result);
	}

	public static class SynchronizedTargetResult {

		private final TargetListWorkerJob worker;
		private final IFile targetFile;
		private final byte[] content;

		public SynchronizedTargetResult(TargetListWorkerJob worker, IFile targetFile, byte[] content) {
			this.worker = worker;
			this.targetFile = targetFile;
			this.content = content;
		}

		public TargetListWorkerJob getWorker() {
			return worker;
		}

		public IFile getTargetFile() {
			return targetFile;
		}
	}

	public class TargetTransformationJob extends Job {

		private final SynchronizedTargetResult result;

		public TargetTransformationJob(SynchronizedTargetResult result) {
			super("Generate " + result.getTargetFile().getName());
			this.result = result;
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			try {
				// Force overwrites the file even if it is out of sync with the file system, and
				// keepHistory saves the old contents in local history.
				result.getTargetFile().setContents(result.content, true, true, monitor);
				return Status.OK_STATUS;
			} catch (CoreException e) {
				// A failed write comes back as an error status carrying the job name and cause
				// instead of an exception.
				return new Status(IStatus.ERROR, "com.vd.cc-eclipse-plugin", getName() + " failed", e);
			} finally {
				// remove matches by equals, which SynchronizedTargetResult does not override, so
				// only this exact instance leaves the list.
				synchronizationResults.remove(result);
			}
		}
	}
}
