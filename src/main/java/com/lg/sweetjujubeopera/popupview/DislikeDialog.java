/*
 * Builds the dialog's content from the ad's filter words. The constructor takes the words from the
 * DislikeInfo. onCreate turns them into a name list in the same order, so a tapped row's position
 * indexes straight back into the word list. A tap dismisses the dialog before reporting the word,
 * and the click listener can be set any time before the tap.
 */
package com.lg.sweetjujubeopera.popupview;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom dislike dialog of a Pangle express ad: a plain list of the ad's filter words. A tap
 * dismisses it and reports the word.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * The list is fixed at construction. The rows shown and the words reported both come from it,
     * which keeps them in step.
     */
    private final List<FilterWord> mFilterWords;
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        mFilterWords = dislikeInfo.getFilterWords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        // Names keep the order of mFilterWords, so tapping row 2 reports mFilterWords.get(2).
        for (FilterWord word : mFilterWords) {
            names.add(word.getName());
        }
        // The ListView is created in code, so no layout resource is needed, and it becomes the
        // dialog's whole content.
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed first and the word reported after. With no listener set, a
            // tap only closes the dialog.
            dismiss();
            if (mOnDislikeItemClick != null) {
                mOnDislikeItemClick.onItemClick(mFilterWords.get(position));
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    /**
     * The list shows no personalization entry, so this listener is never called.
     */
    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
    }

    /**
     * This is called with the FilterWord object itself, not just its name.
     */
    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
