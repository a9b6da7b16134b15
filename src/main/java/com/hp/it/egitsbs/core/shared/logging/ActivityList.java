package com.hp.it.egitsbs.core.shared.logging;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of activities, found by their activity id.
 */
public class ActivityList {

	private final List<AbstractActivity> activities = new ArrayList<AbstractActivity>();

	public final List<AbstractActivity> getActivities() {
		return this.activities;
	}

	/**
	 * @return the activity with this id, or null when there is none.
	 */
	public final AbstractActivity getActivity(Object activityId) {
		for (AbstractActivity activity : this.activities) {
			if (activity.getActivityID().equals(activityId)) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * Adds the activity in place of an entry with the same id, or at the end when there is none.
	 */
	public final void addExclusiveActivity(AbstractActivity activity) {
		AbstractActivity existing = getActivity(activity.getActivityID());
		if (existing == null) {
			this.activities.add(activity);
		} else {
			this.activities.set(this.activities.indexOf(existing), activity);
		}
	}

	public final void removeActivity(AbstractActivity activity) {
		this.activities.remove(activity);
	}

	/**
	 * Adds each activity of the other list exclusively, so adding a list to itself changes nothing.
	 */
	public final void addActivities(ActivityList other) {
		for (AbstractActivity activity : new ArrayList<AbstractActivity>(other.getActivities())) {
			addExclusiveActivity(activity);
		}
	}
}
