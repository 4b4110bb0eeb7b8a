// Stand-in for an obfuscated Google Mobile Ads internal event reporter: newTarget(..) makes an event
// target, report(..) reports an event to it (nothing listens here), and source.current holds its source.
package com.google.android.gms.internal.ads;

import adevents.AdProgressEvent;

public class EventReporter {
    public Source source = new Source();

    public EventTarget newTarget(EventSource source) {
        return new EventTarget();
    }

    public void report(EventTarget target, int eventId, AdProgressEvent event) {
    }

    public static class Source {
        public Object current;
    }
}
