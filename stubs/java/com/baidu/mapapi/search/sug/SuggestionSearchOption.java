/* Stand-in for the Baidu search SDK (not served): a suggestion request. The app sets nothing on it. */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
}
