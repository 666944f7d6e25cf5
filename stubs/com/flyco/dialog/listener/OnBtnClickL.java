// Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib), not served here: only the members this app calls.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
