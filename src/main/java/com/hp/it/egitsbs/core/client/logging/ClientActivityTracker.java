/*
 * Times framework steps per thread using two ThreadLocal lists, one of started activities and one
 * of completed ones. startFrameworkActivity stamps a new ClientActivity with the current time and
 * puts it in the started list. endFrameworkActivity stamps its finish time, adds in the time of
 * any completed entry with the same id, and moves it to the completed list, which the getters
 * read. Start and end must run on the same thread, and clearThreadLocalVariables discards both
 * lists for the current thread.
 */
package com.hp.it.egitsbs.core.client.logging;

import com.hp.it.egitsbs.core.shared.logging.AbstractActivity;
import com.hp.it.egitsbs.core.shared.logging.ActivityList;

import java.util.List;

public final class ClientActivityTracker {
	
	/**
	 * initialValue gives each thread its own empty list on the first get() and again after
	 * remove().
	 */
	private static ThreadLocal<ActivityList> ongoingFrameworkActivities = 
		new ThreadLocal<ActivityList> () {
		@Override 
		protected ActivityList initialValue() {
			return new ActivityList();
		}
	};
	
	private static ThreadLocal<ActivityList> completedFrameworkActivities = 
		new ThreadLocal<ActivityList> () {
		@Override 
		protected ActivityList initialValue() {
			return new ActivityList();
		}
	};
	
	
	public static List<AbstractActivity> getActivities () {
		
		return ClientActivityTracker.completedFrameworkActivities.get().getActivities();

	}

	public static ActivityList getActivityList() {
		
		return ClientActivityTracker.completedFrameworkActivities.get();
	}
	
	public static ClientActivity getActivity (ClientActivity.CLIENT_ACTIVITY activityId) {
		
		AbstractActivity activity = ClientActivityTracker.completedFrameworkActivities.get().getActivity(activityId);
		
		if (activity == null) {
			return null;
		}
		
		// The cast relies on the completed list holding ClientActivity objects, which is what
		// endFrameworkActivity puts there.
		return (ClientActivity) activity;
	}
	
	public static void clearThreadLocalVariables() {

		if (ClientActivityTracker.completedFrameworkActivities != null) {
			ClientActivityTracker.completedFrameworkActivities.remove();
		}

		if (ClientActivityTracker.ongoingFrameworkActivities != null) {
			ClientActivityTracker.ongoingFrameworkActivities.remove();
		}
	}

	private ClientActivityTracker() {
		
	}
	
	public static void startFrameworkActivity (ClientActivity.CLIENT_ACTIVITY activityId) {
		
		Long timeStarted = System.currentTimeMillis ();

		ClientActivity activity = new ClientActivity(activityId);
		activity.setTimeStarted(timeStarted);
		
		ClientActivityTracker.ongoingFrameworkActivities.get().addExclusiveActivity(activity);
		
	}

	public static void endFrameworkActivity (ClientActivity.CLIENT_ACTIVITY activityId) {
		
		Long timeFinished = System.currentTimeMillis ();

		// Get the corresponding in-progress activity -- if there is no such activity, then we can 
		// safely ignore this end activity.

		AbstractActivity activity = ClientActivityTracker.ongoingFrameworkActivities.get().getActivity(activityId);
		if (activity == null) {
			return;
		}
		
		activity.setTimeFinished(timeFinished);
		
		// Add the completed activity to the completed list.  If there is already a completed activity
		// with this id, add its elapsed time to this one.

		AbstractActivity existing = ClientActivityTracker.completedFrameworkActivities.get().getActivity(activityId);
		if (existing != null){
			// Repeated runs accumulate: if an earlier run of this id took 40 ms and this one took
			// 25 ms, the stored elapsed time becomes 65 ms.
			activity.setTimeElapsed(activity.getTimeElapsed() + existing.getTimeElapsed());
		}
		
		// Only finished activities reach the completed list, so the getters never return one that
		// is still running.
		ClientActivityTracker.ongoingFrameworkActivities.get().removeActivity(activity);
		ClientActivityTracker.completedFrameworkActivities.get().addExclusiveActivity(activity);
		
	}
	
}
