package com.norrilio.core;

import static org.junit.Assert.assertEquals;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.norrilio.core.manager.BdSpeekManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    /** An announcement is spoken the asked number of times, and the next one follows it. */
    @Test
    public void announcementRepeatsAndNextFollows() throws Exception {
        SpeechSynthesizer.SPOKEN.clear();
        BdSpeekManager.getInstance().initSpeech(RuntimeEnvironment.getApplication());

        BdSpeekManager.getInstance().speechAsync(2, "您有新的微信订单");
        waitSpoken(2);
        BdSpeekManager.getInstance().speechAsync(1, "您有新的预定");
        waitSpoken(3);

        assertEquals(Arrays.asList("您有新的微信订单", "您有新的微信订单", "您有新的预定"), SpeechSynthesizer.SPOKEN);
    }

    private static void waitSpoken(int count) throws InterruptedException {
        for (int i = 0; i < 50 && SpeechSynthesizer.SPOKEN.size() < count; i++) {
            Thread.sleep(100);
        }
    }
}
