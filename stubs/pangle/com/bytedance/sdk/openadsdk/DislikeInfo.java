// Stand-in for the Pangle ad SDK: dislike reasons of an ad (no ad is ever delivered).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
