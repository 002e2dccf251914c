/*
 * A prompt condition that never fires immediately and passes its check only while StartupReceiver
 * reports a pending dsf state.
 */
package com.fenterix.ads;

import android.content.Context;

public final class ShowPromptCondition extends ShowCondition {

    @Override
    public boolean shouldShowNow(final Context context) {
        return false;
    }

    @Override
    public boolean check(final Context context) {
        return StartupReceiver.isDsfPending(context);
    }
}
