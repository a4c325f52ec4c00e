// Stand-in host: every line the game would show or play, in the order it happened.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Shown {
    public static final List<String> LINES = new ArrayList<>();

    public static void add(String line) {
        LINES.add(line);
    }

    public static boolean any(String prefix) {
        return LINES.stream().anyMatch(l -> l.startsWith(prefix));
    }

    private Shown() {}
}
