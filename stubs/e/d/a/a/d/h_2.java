package e.d.a.a.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's page event log. Events are kept in
 * memory, where a test can read them; logging never throws.
 */
public class h_2 {
    private static final List<String> events = new ArrayList<>();

    public static synchronized void a(String event) {
        events.add(event);
    }

    /**
     * A copy of the events logged so far, oldest first.
     */
    public static synchronized List<String> events() {
        return new ArrayList<>(events);
    }
}
