package com.quaralix.zhengqidriver.thirdparty.speech;

/**
 * <pre>
 *     desc   : 用于播报结束时执行相应功能
 * </pre>
 */
public interface SpeechCallback {
    /**
     * Called from the synthesizer's completion event, which also fires when playback ends with an
     * error.
     */
    void onCompleted();
}
