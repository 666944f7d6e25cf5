// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), not served here: only the members this app calls, handing on to android.speech.tts.TextToSpeech.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /**
     * Both arguments are ignored, unlike the SDK.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }
}
