/*
 * Keeps at most one started NanoHTTPD instance in a static field, starting it on request and
 * stopping and clearing it so a later start can succeed.
 */
package com.norrilio.core.proxy.httpserver;

import com.common.util.Logger;

import java.io.IOException;
import java.util.logging.Level;

/**
 * Runs a NanoHTTPD server.
 */
public class ServerRunner {

  private static NanoHTTPD SERVER;

  public static void stop(){
    if(SERVER == null){
      return;
    }
    SERVER.stop();
    SERVER = null;
    System.out.println("Server stopped.\n");
  }

  public static void executeInstance(NanoHTTPD server) {
    if(SERVER != null){
      Logger.d("HTTPServer has start..........");
      return;
    }
    try {
      server.start(5000, false);
      // Stored only after start succeeds; a failed start ends the process with status -1.
      SERVER = server;
    } catch(IOException ioe) {
      System.err.println("Couldn't start server:\n" + ioe);
      System.exit(-1);
    }
    System.out.println("Server started");
  }

  public static <T extends NanoHTTPD> void run(Class<T> serverClass) {
    try {
      // Requires a public no-argument constructor.
      executeInstance(serverClass.newInstance());
    } catch (Exception e) {
      System.out.println(Level.SEVERE +" Cound nor create server");
    }
  }
}
