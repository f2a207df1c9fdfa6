/*
 * Stand-in for the support library's route selector (mediarouter-v7, not served): the control
 * categories a route must offer; the stand-in router has no routes to match. Only the members the
 * SDK calls.
 */
package android.support.v7.media;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouteSelector {
    private final List<String> mCategories;

    MediaRouteSelector(List<String> categories) {
        mCategories = categories;
    }

    public static final class Builder {
        private final List<String> mCategories = new ArrayList<String>();

        public Builder addControlCategory(String category) {
            mCategories.add(category);
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(mCategories);
        }
    }
}
