package com.common.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * 执行shell命令，isRoot时通过su执行
 */
public class ShellUtils {

	public static boolean checkRootPermission() {
		return execCommand("echo root", true).result == 0;
	}

	public static CommandResult execCommand(String command, boolean isRoot) {
		int result = -1;
		StringBuilder msg = new StringBuilder();
		try {
			Process process = new ProcessBuilder(isRoot ? "su" : "sh").redirectErrorStream(true).start();
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			os.write(command.getBytes());
			os.writeBytes("\nexit\n");
			os.flush();
			os.close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				msg.append(line).append("\n");
			}
			result = process.waitFor();
		} catch (Exception e) {
			Logger.e("execCommand():" + e.getMessage());
		}
		return new CommandResult(result, msg.toString());
	}

	public static class CommandResult {
		public int result;
		public String successMsg;

		public CommandResult(int result, String successMsg) {
			this.result = result;
			this.successMsg = successMsg;
		}
	}
}
