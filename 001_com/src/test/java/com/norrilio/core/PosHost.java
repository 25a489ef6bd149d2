package com.norrilio.core;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for a run on this machine, not a test (surefire's default names leave it out): makes
 * the application context under Robolectric, starts CoreService with the settings of a properties file
 * on the test class path (-Dhost.settings=NAME, default host-main.properties), starts the services that
 * it asks for, and runs the main looper until stopped. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class PosHost {

	@SuppressWarnings("unchecked")
	@Test
	public void serve() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Properties settings = new Properties();
		try (InputStream in = PosHost.class.getResourceAsStream("/" + System.getProperty("host.settings", "host-main.properties"))) {
			settings.load(new InputStreamReader(in, "UTF-8"));
		}
		Intent intent = new Intent(app, CoreService.class);
		for (String key : settings.stringPropertyNames()) {
			intent.putExtra(key, settings.getProperty(key));
		}
		Robolectric.buildService(CoreService.class, intent).create().startCommand(0, 1);
		ShadowApplication shadowApp = shadowOf(app);
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent next; (next = shadowApp.getNextStartedService()) != null; ) {
				if (next.getComponent() != null) {
					Class<? extends Service> service = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
					Robolectric.buildService(service, next).create().startCommand(0, 1);
				}
			}
			Thread.sleep(100);
		}
	}
}
