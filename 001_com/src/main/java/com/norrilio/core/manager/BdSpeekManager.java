/*
 * Wraps one shared text-to-speech synthesizer that plays text on the music stream, either once or
 * a given number of times in a row. initSpeech must run first; until it does, both speech methods
 * return without doing anything. The repeating path holds a static lock and waits on mSpeekFinish,
 * which is cleared before each utterance and set back by the finish, error and cancel callbacks,
 * so each repetition starts only after the previous one ends. speechAsync moves that wait onto a
 * new thread.
 */
package com.norrilio.core.manager;

import android.content.Context;
import android.media.AudioManager;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.common.util.Logger;
import com.common.util.SystemUtils;

public class BdSpeekManager implements SpeechSynthesizerListener {

    private static BdSpeekManager mInstance;

    private BdSpeekManager() {
        super();
    }

    public static BdSpeekManager getInstance() {
        if (mInstance == null) {
            mInstance = new BdSpeekManager();
        }
        return mInstance;
    }

    /**
     * Serializes callers of speech(int, String), so repeat batches from different threads play one
     * after another instead of interleaving.
     */
    private static Object mLock = new Object();
    /**
     * Static and created once: later initSpeech calls return early, so the first Context passed is
     * the one kept.
     */
    private static SpeechSynthesizer speechSynthesizer;
    /**
     * True when nothing started by the repeat loop is playing; volatile so the loop sees the value
     * the listener callbacks write.
     */
    private volatile boolean mSpeekFinish = true;


    public void initSpeech(Context context) {
        if (speechSynthesizer != null) {
            return;
        }

        // This instance is registered as the listener, so its callbacks below drive mSpeekFinish.
        speechSynthesizer = new SpeechSynthesizer(context, "teahouse", this);
        speechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
        speechSynthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Speaks once with no waiting and without touching mSpeekFinish or mLock.
     */
    public void speech(String speech) {
        if (speechSynthesizer == null) {
            return;
        } else {
            speechSynthesizer.speak(speech);
        }
    }

    public void speechAsync(final int time, final String speech) {
        new Thread() {
            public void run() {
                speech(time, speech);
            }
        }.start();
    }

    /**
     * Example with time 3: it speaks and clears the flag, sleeps in one-second steps until a
     * callback sets it again, then speaks twice more; after the third speak j is 3 and it returns
     * without waiting for that utterance to end. A time of zero or less speaks nothing.
     */
    public void speech(int time, String speech) {
        synchronized (mLock) {
            if (speechSynthesizer == null) {
                return;
            }
            int j = 0;
            while (j < time) {
                if (mSpeekFinish) {
                    mSpeekFinish = false;
                    speech(speech);
                    j++;
                    Logger.e("speech:" + j);
                } else {
                    SystemUtils.sleep(1000L);
                }
            }
        }
    }

    @Override
    public void onSynthesizeFinish(SpeechSynthesizer speechSynthesizer) {

    }

    @Override
    public void onSpeechStart(SpeechSynthesizer speechSynthesizer) {

    }

    @Override
    public void onSpeechProgressChanged(SpeechSynthesizer speechSynthesizer, int i) {

    }

    @Override
    public void onSpeechPause(SpeechSynthesizer speechSynthesizer) {

    }

    /**
     * Setting the flag here lets the repeat loop start the next utterance.
     */
    @Override
    public void onSpeechFinish(SpeechSynthesizer speechSynthesizer) {
        mSpeekFinish = true;
    }

    @Override
    public void onSpeechResume(SpeechSynthesizer speechSynthesizer) {

    }

    @Override
    public void onNewDataArrive(SpeechSynthesizer speechSynthesizer, byte[] bytes, boolean b) {

    }

    /**
     * Errors and cancels also set the flag, so a failed utterance still counts as one repetition
     * and the loop does not keep waiting.
     */
    @Override
    public void onError(SpeechSynthesizer speechSynthesizer, SpeechError speechError) {
        mSpeekFinish = true;
    }

    @Override
    public void onCancel(SpeechSynthesizer speechSynthesizer) {
        mSpeekFinish = true;
    }

    @Override
    public void onBufferProgressChanged(SpeechSynthesizer speechSynthesizer, int i) {

    }

    @Override
    public void onStartWorking(SpeechSynthesizer speechSynthesizer) {

    }
}
