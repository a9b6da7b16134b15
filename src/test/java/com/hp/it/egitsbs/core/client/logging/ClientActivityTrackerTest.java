/*
 * Checks ClientActivityTracker's thread-local timing. Repeated start and end calls for one
 * activity add up in a single entry, and an end without a start records nothing. Each thread sees
 * only its own activities, and clearing drops both the finished activities and the ones already
 * started.
 */
package com.hp.it.egitsbs.core.client.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.it.egitsbs.core.client.logging.ClientActivity.CLIENT_ACTIVITY;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;

public class ClientActivityTrackerTest {

	@Before
	public void clear() {
		// The tracker's state is per thread and outlives a test, so each test starts by clearing
		// it.
		ClientActivityTracker.clearThreadLocalVariables();
	}

	private static void time(CLIENT_ACTIVITY activity, long millis) throws InterruptedException {
		ClientActivityTracker.startFrameworkActivity(activity);
		Thread.sleep(millis);
		ClientActivityTracker.endFrameworkActivity(activity);
	}

	@Test
	public void repeatedActivityAddsUpInOneEntry() throws InterruptedException {
		time(CLIENT_ACTIVITY.CLIENT_SEND_REQUEST, 40);
		time(CLIENT_ACTIVITY.CLIENT_SEND_REQUEST, 60);
		assertEquals(1, ClientActivityTracker.getActivities().size());
		// The sleeps of 40 ms and 60 ms add up in one entry, so the total is at least 100.
		assertTrue(ClientActivityTracker.getActivity(CLIENT_ACTIVITY.CLIENT_SEND_REQUEST).getTimeElapsed() >= 100);

		// An end with no matching start adds nothing.
		ClientActivityTracker.endFrameworkActivity(CLIENT_ACTIVITY.CLIENT_INITIALIZE);
		assertNull(ClientActivityTracker.getActivity(CLIENT_ACTIVITY.CLIENT_INITIALIZE));
	}

	@Test
	public void activitiesArePerThread() throws Exception {
		time(CLIENT_ACTIVITY.CLIENT_SEND_REQUEST, 1);
		AtomicInteger seen = new AtomicInteger(-1);
		// The other thread reports 0, replacing -1, because it has its own empty list.
		Thread other = new Thread(() -> seen.set(ClientActivityTracker.getActivities().size()));
		other.start();
		other.join();
		assertEquals(0, seen.get());
		assertEquals(1, ClientActivityTracker.getActivities().size());
	}

	@Test
	public void clearThreadLocalVariablesEmptiesBothLists() throws InterruptedException {
		time(CLIENT_ACTIVITY.CLIENT_SEND_REQUEST, 1);
		ClientActivityTracker.startFrameworkActivity(CLIENT_ACTIVITY.CLIENT_EXECUTE_METHOD);
		// Clearing between start and end discards the pending start, so the end records nothing,
		// and the earlier finished activity is gone as well.
		ClientActivityTracker.clearThreadLocalVariables();
		ClientActivityTracker.endFrameworkActivity(CLIENT_ACTIVITY.CLIENT_EXECUTE_METHOD);
		assertTrue(ClientActivityTracker.getActivities().isEmpty());
	}
}
