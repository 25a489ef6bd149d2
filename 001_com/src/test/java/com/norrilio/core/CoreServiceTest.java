package com.norrilio.core;

import android.content.Intent;
import android.os.Looper;

import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.TableDao;
import com.renravia.proxy.service.helper.WaterBarHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import standin.CloudServer;
import standin.ConnectServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: CoreService with the host's settings pointed at the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {

	private CloudServer cloud;
	private ConnectServer connect;

	@After
	public void tearDown() throws Exception {
		if (cloud != null) cloud.stop();
		if (connect != null) connect.stop();
	}

	@Test
	public void startSyncsServesAndLogsIn() throws Exception {
		cloud = new CloudServer(0, "/standin/cloud-store.json");
		cloud.start();
		connect = new ConnectServer(0, null);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoreService.class);
		intent.putExtra("serverUrl", cloud.getUrl());
		intent.putExtra("serverEasyUrl", cloud.getUrl());
		intent.putExtra("appId", "11");
		intent.putExtra("StoreId", "S001");
		intent.putExtra("devId", "dev-1");
		intent.putExtra("isMain", "1");
		intent.putExtra("TcpServer", connect.getAddress());
		intent.putExtra("phone", "13800000000");
		intent.putExtra("psw", "123456");
		Robolectric.buildService(CoreService.class, intent).create().startCommand(0, 1);

		long end = System.currentTimeMillis() + 60000;
		while (WaterBarHelper.getInstance().getUpdateDataState() != 1 && System.currentTimeMillis() < end) {
			assertTrue(WaterBarHelper.getInstance().getUpdateDataState() != -1);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(1, WaterBarHelper.getInstance().getUpdateDataState());
		assertEquals("A1", new TableDao().findBy("T01").getTableName());
		assertFalse(new MenuDao().findAll().isEmpty());

		String reply = get("http://127.0.0.1:8181/?action=DataService&cmd=getTableList");
		assertTrue(reply, reply.contains("\"code\":1") && reply.contains("T01"));

		while (connect.getLogins().isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertEquals("dev-1", connect.getLogins().get(0).get("devId"));
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
			return out.toString("UTF-8");
		}
	}
}
