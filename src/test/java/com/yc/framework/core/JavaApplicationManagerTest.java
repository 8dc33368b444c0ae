/*
 * Drives the JavaApplicationManager singleton through activity life-cycle notifications with a
 * MIDlet that counts its startApp, pauseApp and destroyApp calls, checking that repeated
 * notifications reach it once and that an unloadable class name leaves no current MIDlet.
 */
package com.yc.framework.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.yc.framework.MidpTestRunner;

import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpTestRunner.class)
public class JavaApplicationManagerTest {
	private final JavaApplicationManager jam = JavaApplicationManager.getInstance();

	/** Counts its life-cycle calls; like CMIDlet it reports notifyDestroyed from destroyApp. */
	public static class CountingMIDlet extends MIDlet {
		static CountingMIDlet last;
		int started, paused, destroyed;

		public CountingMIDlet() {
			// Lets the test reach the instance the manager builds from the class name.
			last = this;
		}

		public void startApp() {
			started++;
		}

		public void pauseApp() {
			paused++;
		}

		public void destroyApp(boolean unconditional) {
			destroyed++;
			notifyDestroyed();
		}
	}

	@Before
	public void setUp() {
		// The manager is shared between tests, so destroying any MIDlet left over makes each test
		// start with none.
		jam.notifyDestroyed();
	}

	@Test
	public void lifeCycleFollowsTheActivity() {
		jam.requestMIDletLauncher(CountingMIDlet.class.getName());
		CountingMIDlet m = CountingMIDlet.last;
		assertSame(m, jam.getCurrentMIDlet());
		jam.notifyResumed(); // onResume right after onCreate: already active
		assertEquals(1, m.started);

		jam.notifyPaused();
		// A pause while already paused must not call pauseApp again.
		jam.notifyPaused();
		assertEquals(1, m.paused);
		jam.notifyResumed();
		assertEquals(2, m.started);

		jam.notifyDestroyed();
		jam.notifyDestroyed();
		// After destruction a pause reaches no MIDlet, so paused stays 1.
		jam.notifyPaused();
		assertEquals(1, m.destroyed);
		assertEquals(1, m.paused);
		assertNull(jam.getCurrentMIDlet());
	}

	@Test
	public void missingMIDletClassIsOnlyLogged() {
		jam.requestMIDletLauncher("no.such.MIDlet");
		assertNull(jam.getCurrentMIDlet());
	}
}
