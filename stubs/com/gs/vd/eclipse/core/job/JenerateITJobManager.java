// Stand-in for the generator core plug-in's class.
package com.gs.vd.eclipse.core.job;

import org.eclipse.core.runtime.jobs.Job;

public class JenerateITJobManager {

	public static void scheduleJob(Job job) {
		job.schedule();
	}
}
