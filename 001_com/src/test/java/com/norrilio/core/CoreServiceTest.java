package com.norrilio.core;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.norrilio.core.api.BaseConst;
import com.norrilio.core.db.DBPool;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.db.dao.TableDao;
import com.renravia.proxy.service.helper.WaterBarHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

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
		// the next start in this JVM starts anew, on its own database, mode and sync state
		Field started = CoreService.class.getDeclaredField("mStarted");
		started.setAccessible(true);
		started.set(null, false);
		Field helper = WaterBarHelper.class.getDeclaredField("mInstance");
		helper.setAccessible(true);
		helper.set(null, null);
		DBPool.getInstance().destroy();
		BaseConst.mUseWindows = false;
	}

	@Test
	public void startSyncsServesAndLogsIn() throws Exception {
		connect = new ConnectServer(0, null);
		start(connect.getAddress(), false);

		assertEquals("A1", new TableDao().findBy("T01").getTableName());
		assertFalse(new MenuDao().findAll().isEmpty());
		assertEquals("测试茶楼", new SettingDao().get("storeName"));

		String reply = get("http://127.0.0.1:8181/?action=DataService&cmd=getTableList");
		assertTrue(reply, reply.contains("\"code\":1") && reply.contains("T01"));

		long end = System.currentTimeMillis() + 60000;
		while (connect.getLogins().isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertEquals("dev-1", connect.getLogins().get(0).get("devId"));
	}

	/** With useWindows=1 the start runs the water-bar sync, which fills the stock items, and waits for its end. */
	@Test
	public void waterBarStartSyncsStockItems() throws Exception {
		start("", true);

		assertEquals(1, DatabaseUtils.queryNumEntries(DBPool.getInstance().getReadDb(), "st_Item"));
	}

	/**
	 * Starts CoreService on the stand-in cloud, whose device rows name tcpServer as the message server,
	 * and waits for the start's sync to succeed.
	 */
	private void start(String tcpServer, boolean useWindows) throws Exception {
		String store = new Scanner(CoreServiceTest.class.getResourceAsStream("/standin/cloud-store.json"), "UTF-8")
				.useDelimiter("\\A").next();
		File data = File.createTempFile("cloud-store", ".json");
		data.deleteOnExit();
		Files.write(data.toPath(), store.replace("127.0.0.1:9103", tcpServer).getBytes("UTF-8"));
		cloud = new CloudServer(0, data.getPath());
		cloud.start();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoreService.class);
		intent.putExtra("serverUrl", cloud.getUrl());
		intent.putExtra("serverEasyUrl", cloud.getUrl());
		intent.putExtra("appId", "11");
		intent.putExtra("StoreId", "S001");
		intent.putExtra("devId", "dev-1");
		intent.putExtra("isMain", "1");
		intent.putExtra("TcpServer", tcpServer);
		intent.putExtra("phone", "13800000000");
		intent.putExtra("psw", "123456");
		intent.putExtra("useWindows", useWindows ? "1" : "0");
		// made here, before the start's thread asks for it, so that both see the same helper
		WaterBarHelper helper = WaterBarHelper.getInstance();
		Robolectric.buildService(CoreService.class, intent).create().startCommand(0, 1);

		long end = System.currentTimeMillis() + 60000;
		while (helper.getUpdateDataState() != 1 && System.currentTimeMillis() < end) {
			assertTrue(helper.getUpdateDataState() != -1);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(1, helper.getUpdateDataState());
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
