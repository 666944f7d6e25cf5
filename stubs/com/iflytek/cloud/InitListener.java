// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), not served here: only the members this app calls, handing on to android.speech.tts.TextToSpeech.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
