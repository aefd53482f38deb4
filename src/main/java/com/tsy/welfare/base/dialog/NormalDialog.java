/*
 * Confirmation dialog fragment with a message, a confirm button and a cancel button. Each factory
 * method puts its texts into the arguments bundle. onCreate copies them into fields, and
 * onCreateView inflates the layout and binds the texts and click handlers. Cancel only closes the
 * dialog; confirm notifies the listener and then closes.
 */
package com.tsy.welfare.base.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tsy.welfare.R;

public class NormalDialog extends DialogFragment {

    private static final String ARG_CONTENT = "arg_content";
    private static final String ARG_CONFIRM_CONTENT = "arg_confirm_content";
    private static final String ARG_CANCEL_CONTENT = "arg_cancel_content";

    String mContent;
    String mConfirmContent;
    String mCancelContent;
    String mTips;

    TextView mTextTitle;
    TextView mTextContent;
    TextView mTextTips;
    TextView mTextCancel;
    TextView mTextConfirm;

    DialogListener mListener;

    /**
     * Create instances only through these factories: parseArguments calls getArguments() without a
     * null check. Each factory applies the no-title style with the iOSDialog theme.
     */
    public static NormalDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        NormalDialog fragment = new NormalDialog();
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iOSDialog);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cancel button keeps the text from the layout.
     */
    public static NormalDialog newInstance(String content, String confirmContent) {
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_CONFIRM_CONTENT, confirmContent);
        NormalDialog fragment = new NormalDialog();
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iOSDialog);
        fragment.setArguments(args);
        return fragment;
    }

    public static NormalDialog newInstance(String content, String confirmContent, String cancelContent) {
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_CONFIRM_CONTENT, confirmContent);
        args.putString(ARG_CANCEL_CONTENT, cancelContent);
        NormalDialog fragment = new NormalDialog();
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iOSDialog);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_normal, container, false);
        initView(view);
        return view;
    }

    /**
     * The listener lives only in a field, not in the arguments: without it (not set, or the dialog
     * recreated), confirm only closes the dialog.
     */
    public void setListener(DialogListener listener) {
        mListener = listener;
    }

    /**
     * Keys a factory did not set come back as null. For example, with newInstance(content), both
     * button labels are null.
     */
    private void parseArguments() {
        mContent = getArguments().getString(ARG_CONTENT);
        mConfirmContent = getArguments().getString(ARG_CONFIRM_CONTENT);
        mCancelContent = getArguments().getString(ARG_CANCEL_CONTENT);
    }

    private void initView(View view) {
        mTextTitle = view.findViewById(R.id.text_title);
        mTextContent = view.findViewById(R.id.text_content);
        mTextCancel = view.findViewById(R.id.text_cancel);
        mTextConfirm = view.findViewById(R.id.text_confirm);

        // A null or empty label keeps the layout's default text. For example, newInstance("msg",
        // "") leaves the confirm button unchanged.
        if (!TextUtils.isEmpty(mConfirmContent)) {
            mTextConfirm.setText(mConfirmContent);
        }

        if (!TextUtils.isEmpty(mCancelContent)) {
            mTextCancel.setText(mCancelContent);
        }

        mTextCancel.setOnClickListener(new View.OnClickListener() {    // 取消
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTextConfirm.setOnClickListener(new View.OnClickListener() {    // 确定
            @Override
            public void onClick(View v) {
                // The listener, if any, is called before the dialog is dismissed.
                if (mListener != null) {
                    mListener.onDialogPositiveClick();
                }
                dismiss();
            }
        });

        // The message is applied after the buttons are set up; a null message shows empty text.
        mTextContent.setText(mContent);
    }

    /**
     * Callback only for the confirm button; cancel has no callback.
     */
    public interface DialogListener {

        void onDialogPositiveClick();
    }
}
