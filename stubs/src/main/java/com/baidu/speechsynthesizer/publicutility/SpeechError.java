/*
 * Stand-in for the speech SDK's error value (vendor library), passed to onError.
 */
package com.baidu.speechsynthesizer.publicutility;

public class SpeechError {
}
