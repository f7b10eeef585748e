/*
 * Detects fragments that appeared or disappeared between calls. It dumps a FragmentManager's state
 * as text and takes a name from each "#n: " line. The set of names is diffed against the set
 * remembered from the previous call. getFragmentChanges replaces the remembered set each time.
 * reset empties it, so the next call reports every present fragment as added.
 */
package com.zalviria.sdk;

import android.app.FragmentManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FragmentTracker {

    /**
     * Results of one getFragmentChanges call: names new since the last call and names gone since
     * then.
     */
    public final class FragmentChanges {
        public Set<String> added = new HashSet<>();
        public Set<String> removed = new HashSet<>();

        FragmentChanges() {

        }
    }

    private Set<String> fragmentTags = new HashSet<>();

    private Set<String> parseFragmentTags(String[] lines, FragmentChanges changes) {

        Set<String> tags = new HashSet<>();

        for (String line : lines) {
            // Matches "#", digits, ": ", then everything up to the first '{'. E.g. "  #0:
            // HomeFragment{1a2b ...}" yields "HomeFragment".
            Pattern logpat = Pattern.compile("#(\\d+): ([^{]*)");
            Matcher matcher = logpat.matcher(line);

            String tag = null;
            // The pattern has two groups, so whenever find succeeds group 2 is the name.
            if (matcher.find() && matcher.groupCount() >= 2) {
                tag = matcher.group(2);
            }

            if (tag != null) {
                tags.add(tag);
            }
        }

        // added = current − previous and removed = previous − current. E.g. previous {A, B} and
        // current {B, C} give added {C}, removed {A}.
        changes.added.addAll(tags);
        changes.added.removeAll(this.fragmentTags);

        changes.removed.addAll(this.fragmentTags);
        changes.removed.removeAll(tags);

        return tags;
    }

    public final FragmentChanges getFragmentChanges(FragmentManager fragmentManager) {

        FragmentChanges changes = new FragmentChanges();

        // A null manager returns empty changes and keeps the remembered set as it was.
        if (fragmentManager != null) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);

            fragmentManager.dump("", null, printWriter, null);

            StringBuffer sb = writer.getBuffer();
            String dump = sb.toString();
            String[] lines = dump.split("\n");

            this.fragmentTags = parseFragmentTags(lines, changes);
        }

        return changes;
    }

    public final void reset() {
        this.fragmentTags.clear();
    }
}
