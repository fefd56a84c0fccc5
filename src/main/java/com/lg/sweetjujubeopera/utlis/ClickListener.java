package com.lg.sweetjujubeopera.utlis;

/**
 * Checkbox toggles in the history edit mode (BrowsingHistoryAdapter).
 */
public interface ClickListener {
    void setOnClickListener(int position, boolean checked);
}
