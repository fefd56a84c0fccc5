// Stand-in for the Pangle ad SDK: the personalisation entry of the dislike dialog.
package com.bytedance.sdk.openadsdk;

public interface PersonalizationPrompt {
}
