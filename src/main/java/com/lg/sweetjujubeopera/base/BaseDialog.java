package com.lg.sweetjujubeopera.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Inflates getLayout(), runs initView() then initData(); the window style and the cancel rules are
 * applied in onStart, once the dialog has its window.
 */
public abstract class BaseDialog extends DialogFragment {

    protected DialogItemListener dialogItemListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialogStyle();
        setCancelable(canCancel());
        getDialog().setCanceledOnTouchOutside(canCanceledOnTouchOutside());
    }

    /**
     * Shows the dialog; either answer (-1 cancel, 1 confirm) closes it, and confirm then runs
     * onConfirm when one is given.
     */
    public void open(FragmentManager manager, Runnable onConfirm) {
        dialogItemListener = result -> {
            dismiss();
            if (result == 1 && onConfirm != null) {
                onConfirm.run();
            }
        };
        show(manager, getClass().getSimpleName());
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initDialogStyle();

    public abstract boolean canCancel();

    public abstract boolean canCanceledOnTouchOutside();

    public interface DialogItemListener {
        void onDialogItemListener(int result);
    }
}
