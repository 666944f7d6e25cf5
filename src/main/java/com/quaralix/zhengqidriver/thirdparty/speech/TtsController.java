/*
 * Wraps one iFlytek SpeechSynthesizer behind a lazily created singleton that serves app-wide voice
 * prompts. The constructor runs init, which checks the configured app id, sets up SpeechUtility
 * and creates the synthesizer. The engine reports readiness through TtsInitListener to handleInit,
 * which applies the voice settings only on code 0. Every speaking method first stops any current
 * speech, so a new prompt cuts off the old one, and the callback variants call
 * SpeechCallback.onCompleted when synthesis ends. destroy releases the engine and drops the
 * singleton, so the next getInstance builds a fresh one.
 */
package com.quaralix.zhengqidriver.thirdparty.speech;

import android.os.Bundle;
import android.os.Environment;

import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.zhengqidriver.R;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.utils.DebugLog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

/**
 * <pre>
 *     desc   : 主要功能是用于全局控制语音播报
 * </pre>
 */
public class TtsController {
    private static TtsController instance;
    private SpeechSynthesizer synthesizer;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init passes it to createSynthesizer; it calls handleInit back on this controller.
     */
    private InitListener initListener = new TtsInitListener(this);

    private TtsController() {
        init();
    }

    /**
     * A nonzero code only shows a toast, and the synthesizer keeps its default parameters.
     */
    final void handleInit(int code) {
        DebugLog.i("TTSController init code = " + code);
        if (code != 0) {
            ToastUtils.showLong("初始化失败,错误码：" + code);
        } else {
            configureParams();
        }
    }

    /**
     * Double-checked creation takes the lock only while no instance exists; the first call runs
     * init and can throw from it.
     */
    public static TtsController getInstance() {
        if (instance == null) {
            synchronized (TtsController.class) {
                if (instance == null) {
                    instance = new TtsController();
                }
            }
        }
        return instance;
    }

    public void init() {
        String id = DrApp.getInstance().getString(R.string.app_id_iflytek);
        // init stops with IllegalArgumentException, before any engine setup, when the
        // app_id_iflytek resource holds exactly this literal.
        if ("YOUR_IFLYTEK_APP_ID".equals(id)) {
            throw new IllegalArgumentException("你不应该用默认KEY,去讯飞官网申请吧!");
        }
        // 通过APPID初始化讯飞服务
        SpeechUtility.createUtility(DrApp.getInstance(), SpeechConstant.APPID + "=" + id);
        synthesizer = SpeechSynthesizer.createSynthesizer(DrApp.getInstance(), initListener);
    }

    public void startSpeaking(String content) {
        // Stops current speech first, and speaks nothing when synthesizer is null. Every listener
        // callback here is empty, so the caller learns nothing of completion or errors.
        stopSpeaking();
        if (synthesizer != null) {
            synthesizer.startSpeaking(content, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {

                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

                }
            });
        }
    }

    /**
     * If synthesizer is null the callback is never called, so code that waits on it does not
     * continue.
     */
    public void startSpeaking(String content, SpeechCallback callback) {
        stopSpeaking();
        if (synthesizer != null) {
            synthesizer.startSpeaking(content, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {
                    // Runs on every completion, whether speechError is null or not, so callers
                    // cannot tell success from failure.
                    if (callback != null) {
                        callback.onCompleted();
                    }
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

                }
            });
        }
    }

    /**
     * Same body as startSpeaking with a callback: stops current speech, speaks, and calls
     * onCompleted at the end.
     */
    public void startNaviSpeaking(String content, SpeechCallback callback) {
        stopSpeaking();
        if (synthesizer != null) {
            synthesizer.startSpeaking(content, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {
                    if (callback != null) {
                        callback.onCompleted();
                    }
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

                }
            });
        }
    }

    /**
     * Also the same body as the callback variant of startSpeaking, including the stop of any
     * speech in progress.
     */
    public void startSpeakingAnyway(String content, SpeechCallback callback) {
        stopSpeaking();
        if (synthesizer != null) {
            synthesizer.startSpeaking(content, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {
                    if (callback != null) {
                        callback.onCompleted();
                    }
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

                }
            });
        }
    }

    public void stopSpeaking() {
        // Stops only while the engine reports that it is speaking, so calling it while idle does
        // nothing.
        if (synthesizer != null && synthesizer.isSpeaking()) {
            synthesizer.stopSpeaking();
        }
    }

    private void configureParams() {
        // Runs only after a successful init; parameters are cleared first, so only the values set
        // below apply.
        if (synthesizer != null) {
            /* 清空参数 */
            synthesizer.setParameter(SpeechConstant.PARAMS, null);
            /* 根据合成引擎设置相应参数 */
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            /* 设置在线合成发音人 */
            synthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
            //设置合成语速
            synthesizer.setParameter(SpeechConstant.SPEED, "50");
            //设置合成音调
            synthesizer.setParameter(SpeechConstant.PITCH, "50");
            //设置合成音量
            synthesizer.setParameter(SpeechConstant.VOLUME, "50");
            /* 设置播放器音频流类型 */
            synthesizer.setParameter(SpeechConstant.STREAM_TYPE, "3");
            //设置播放合成音频打断音乐播放
            synthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
            // Synthesized audio is also written as WAV to msc/tts.wav under external storage.
            synthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            synthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }
    }

    /**
     * instance is cleared only when a synthesizer exists; after that, getInstance creates a new
     * controller and runs init again.
     */
    public void destroy() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            instance = null;
        }
    }
}
