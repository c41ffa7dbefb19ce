/*
 * Ad listener that keeps a context and overrides no callbacks, so AdListener's defaults apply.
 */
package com.solririo.all.file.pstr;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class FullAdListener extends AdListener {

    Context context;

    public FullAdListener(Context context) {
        this.context = context;
    }
}
