/*
 * Stand-in for the speech SDK's synthesiser (a vendor library no registry serves). It plays no
 * sound: it keeps each spoken text in SPOKEN (and prints it), then reports start and finish to the
 * listener, as the SDK does when an utterance has been played.
 */
package com.baidu.speechsynthesizer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeechSynthesizer {

    /** Every text spoken so far, in order. */
    public static final List<String> SPOKEN = Collections.synchronizedList(new ArrayList<String>());

    private final SpeechSynthesizerListener listener;
    private String apiKey;
    private String secretKey;
    private int streamType;

    public SpeechSynthesizer(Context context, String appName, SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public void setAudioStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int speak(String text) {
        SPOKEN.add(text);
        System.out.println("speak(stream " + streamType + "): " + text);
        listener.onSpeechStart(this);
        listener.onSpeechFinish(this);
        return 0;
    }
}
