// Stand-in for Google Play Games' EventsClient: event counts per account, kept in memory for the process;
// loading gives one event per asked id (0 if never incremented).
package com.google.android.gms.games;

import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventsClient {
    private static final Map<String, Map<String, Long>> COUNTS = new HashMap<>();

    private final Map<String, Long> counts;

    EventsClient(String account) {
        synchronized (COUNTS) {
            counts = COUNTS.computeIfAbsent(account, a -> new HashMap<>());
        }
    }

    public void increment(String eventId, int amount) {
        synchronized (COUNTS) {
            counts.merge(eventId, (long) amount, Long::sum);
        }
    }

    public Task<AnnotatedData<EventBuffer>> loadByIds(boolean forceReload, String... eventIds) {
        List<Event> events = new ArrayList<>();
        synchronized (COUNTS) {
            for (String id : eventIds) events.add(new Event(id, counts.getOrDefault(id, 0L)));
        }
        return new Task<>(new AnnotatedData<>(new EventBuffer(events)));
    }
}
