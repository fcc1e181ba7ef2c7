// Stand-in for XPopup: builds a custom popup shown under an anchor view.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.PartShadowPopupView;

public class XPopup {
    // The colour only tints the library's own dialogs, which the app does not use.
    public static void setPrimaryColor(int color) {
    }

    public static class Builder {
        private View atView;

        public Builder(Context context) {
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public PartShadowPopupView asCustom(PartShadowPopupView popup) {
            popup.setAtView(atView);
            return popup;
        }
    }
}
