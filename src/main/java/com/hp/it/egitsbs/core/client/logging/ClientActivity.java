/*
 * Records how long one framework step took. The step is identified by a CLIENT_ACTIVITY constant
 * and defaults to OTHER with zero elapsed time. Elapsed time is either set directly or derived
 * when the finish time is set.
 */
package com.hp.it.egitsbs.core.client.logging;

import com.hp.it.egitsbs.core.shared.logging.AbstractActivity;

public class ClientActivity extends AbstractActivity {

	public enum CLIENT_ACTIVITY {
		CLIENT_INITIALIZE,
		CLIENT_CREATE_REQUEST,
		CLIENT_SEND_REQUEST,
		CLIENT_PROCESS_REQUEST,
		CLIENT_EXECUTE_METHOD,
		CORE_GENERATE_URL,
		CORE_VALIDATE_REQUEST,
		CORE_AUTHENTICATE_REQUEST,
		CORE_DETERMINE_VERSION,
		OTHER
	}
	
	private CLIENT_ACTIVITY activity;
	
	public ClientActivity() 
	{
		activity = CLIENT_ACTIVITY.OTHER;
		this.setTimeElapsed(0L);
	}

	public ClientActivity(CLIENT_ACTIVITY activity) 
	{
		this.setActivity(activity);
		this.setTimeElapsed(0L);
	}

	public ClientActivity(CLIENT_ACTIVITY activity, Long elapsed) 
	{
		this.setActivity(activity);
		this.setTimeElapsed(elapsed);
	}

	public final void setActivity(CLIENT_ACTIVITY activity) {
		this.activity = activity;
	}
	
	public final CLIENT_ACTIVITY getActivity() {
		return this.activity;
	}
	
	@Override
	public final void setTimeElapsed(Long timeElapsed) {
		this.timeElapsed = timeElapsed;
	}

	@Override
	public final Long getTimeElapsed() {
		return this.timeElapsed;
	}
	
	@Override
	public final String getLogEntry() {
		return getActivity() + ": " + getTimeElapsed() + "ms";
	}

	public final void setTimeStarted(Long timeStarted) {
		this.timeStarted = timeStarted;
	}

	@Override
	public final void setTimeFinished(Long timeFinished) {
		this.timeFinished = timeFinished;
		// Elapsed is recomputed from the stored start, so setTimeStarted must run first; for
		// example, start 1000 and finish 1250 give 250, which getLogEntry shows as
		// "CLIENT_SEND_REQUEST: 250ms" for that activity.
		this.timeElapsed = this.timeFinished - this.timeStarted;
	}

	/**
	 * Returns the enum constant itself as the identifier.
	 */
	public final Object getActivityID() {
		return this.activity;
	}
	
}
