// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), not served here: only the members this app calls, handing on to android.speech.tts.TextToSpeech.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int ERROR_ENGINE = 20999;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final TextToSpeech tts;
    private volatile boolean ready, inited;
    private Runnable pending;
    private volatile boolean speaking;
    private SynthesizerListener current;
    private String currentId;
    private int nextId;

    private SpeechSynthesizer(Context context, final InitListener listener) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            inited = true;
            if (listener != null) listener.onInit(ready ? 0 : ERROR_ENGINE);
            Runnable first = pending;
            pending = null;
            if (first != null) first.run();
        });
        // Only onSpeakBegin and onCompleted ever fire here; the progress, pause, resume and event
        // callbacks that the SDK sends never come.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                main.post(() -> {
                    if (utteranceId.equals(currentId) && current != null) current.onSpeakBegin();
                });
            }

            @Override
            public void onDone(String utteranceId) {
                finish(utteranceId, null);
            }

            @Override
            public void onError(String utteranceId) {
                finish(utteranceId, new SpeechError(ERROR_ENGINE, "tts error"));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /**
     * Any value given for PARAMS clears every key here, while the SDK clears on null; all other
     * keys are only stored.
     */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key)) params.clear();
        else params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (!inited) {
            pending = () -> startSpeaking(text, listener);
            speaking = true;
            return 0;
        }
        String id = "tts" + (++nextId);
        current = listener;
        currentId = id;
        speaking = true;
        int result = TextToSpeech.ERROR;
        if (ready) {
            // Only speed, pitch, volume and stream type reach the platform engine, scaled so 50 is
            // normal (speed 75 gives rate 1.5); voice, engine type, audio format, focus and audio
            // path are ignored, unlike the SDK.
            tts.setSpeechRate(number(SpeechConstant.SPEED) / 50f);
            tts.setPitch(number(SpeechConstant.PITCH) / 50f);
            Bundle bundle = new Bundle();
            bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number(SpeechConstant.VOLUME) / 100f);
            if (params.containsKey(SpeechConstant.STREAM_TYPE)) {
                bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, (int) number(SpeechConstant.STREAM_TYPE));
            }
            result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, id);
        }
        if (result != TextToSpeech.SUCCESS) {
            finish(id, new SpeechError(ERROR_ENGINE, "tts engine unavailable"));
            return ERROR_ENGINE;
        }
        return 0;
    }

    private float number(String key) {
        try {
            return Float.parseFloat(params.get(key));
        } catch (Exception e) {
            return 50;
        }
    }

    private void finish(final String utteranceId, final SpeechError error) {
        main.post(() -> {
            if (!utteranceId.equals(currentId)) return;
            SynthesizerListener listener = current;
            current = null;
            currentId = null;
            speaking = false;
            if (listener != null) listener.onCompleted(error);
        });
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        pending = null;
        current = null;
        currentId = null;
        speaking = false;
        tts.stop();
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }
}
