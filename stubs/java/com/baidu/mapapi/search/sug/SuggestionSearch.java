/* Stand-in for the Baidu search SDK (not served): the request carries no keyword, so the result
 * holds no suggestion. It reaches the listener on the main thread. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.StandIn;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(new SuggestionResult());
            }
        });
    }
}
