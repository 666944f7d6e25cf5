/*
 * Forwards the engine's init result code to handleInit on the owning TtsController, which it holds
 * in a final field.
 */
package com.quaralix.zhengqidriver.thirdparty.speech;

import com.iflytek.cloud.InitListener;

final class TtsInitListener implements InitListener {
    private final TtsController ttsController;

    TtsInitListener(TtsController ttsController) {
        this.ttsController = ttsController;
    }

    @Override
    public void onInit(int code) {
        ttsController.handleInit(code);
    }
}
