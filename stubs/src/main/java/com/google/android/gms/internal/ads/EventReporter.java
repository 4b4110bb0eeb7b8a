// Stand-in for an obfuscated Google Mobile Ads internal event reporter: k(..) makes an event
// target, j(..) reports an event to it (nothing listens here), and field j holds its source.
package com.google.android.gms.internal.ads;

import adevents.AdProgressEvent;

public class ZF {
    public Source j = new Source();

    public TF k(IH source) {
        return new TF();
    }

    public void j(TF target, int eventId, AdProgressEvent event) {
    }

    public static class Source {
        public Object m;
    }
}
