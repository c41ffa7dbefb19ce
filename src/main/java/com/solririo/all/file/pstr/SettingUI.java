/*
 * Switches the given progress bar to indeterminate mode, which shows activity without a value.
 */
package com.solririo.all.file.pstr;

import android.widget.ProgressBar;

public class SettingUI {

    public static void settingProgressbar(ProgressBar progressBar) {
        progressBar.setIndeterminate(true);
    }
}
