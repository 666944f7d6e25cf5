// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), not served here: only the members this app calls, handing on to android.speech.tts.TextToSpeech.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /**
     * The code survives only in the message; the SDK also offers getErrorCode.
     */
    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
    }
}
