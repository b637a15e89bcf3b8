/*
 * Part of the device stand-in: the Robolectric runner that the phone (Phone) and every test use.
 * It starts the portal stand-in first, and keeps two packages out of Robolectric's sandbox:
 * org.apache.http, so that httpclient 4.5 is used and not the old copies in android-all, and the
 * portal stand-in itself, which is one server for the whole JVM.
 */
package com.zentaria.device;

import com.zentaria.portal.PortalServer;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class PhoneRunner extends RobolectricTestRunner {

	public PhoneRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		PortalServer.start();
	}

	/** Each test starts on a phone whose network is on. */
	@Override
	protected void runChild(FrameworkMethod method, RunNotifier notifier) {
		PortalServer.start().reachable = true;
		super.runChild(method, notifier);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquirePackage("com.zentaria.portal.")
				.build();
	}
}
