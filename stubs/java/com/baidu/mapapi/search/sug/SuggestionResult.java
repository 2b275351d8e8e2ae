/* Stand-in for the Baidu search SDK (not served): the suggestions for a request. */
package com.baidu.mapapi.search.sug;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> suggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /** One suggestion. The app reads nothing from it. */
    public static class SuggestionInfo {
    }
}
