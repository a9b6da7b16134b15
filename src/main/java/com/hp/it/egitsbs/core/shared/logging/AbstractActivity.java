package com.hp.it.egitsbs.core.shared.logging;

/**
 * A timed step of a request. Subclasses name the step through getActivityID, by which an
 * ActivityList finds it, and render it through getLogEntry.
 */
public abstract class AbstractActivity {

	protected Long timeStarted;
	protected Long timeFinished;
	protected Long timeElapsed;

	public abstract Object getActivityID();

	public abstract void setTimeFinished(Long timeFinished);

	public abstract void setTimeElapsed(Long timeElapsed);

	public abstract Long getTimeElapsed();

	public abstract String getLogEntry();
}
