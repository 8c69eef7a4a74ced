/*
 * Email field whose drop-down completes the part after '@' from a list of suffixes.
 * performFiltering turns the typed text into a filter on those suffixes. SuffixAdapter draws each
 * option as the typed name plus the suffix, and replaceText writes the chosen suffix after the
 * part before '@'. The view also holds a real and a masked account string for callers.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.eldaza.day.R;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.SpanUtils;

public class EmailAutoCompleteEditText extends AutoCompleteTextView {


    private String[] completeSuffixes;
    private String realAccount = "";
    private String maskAccount = "";

    public EmailAutoCompleteEditText(Context context) {
        super(context);
        initAdapter();
    }

    public EmailAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    private void initAdapter() {
        setAdapter(adapter);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        AppLog.debug("EmailAutoCompleteEditTe", "performFiltering" + text);
        String filter = text.toString();
        int atPos = filter.indexOf("@");
        if (atPos == -1) {
            if (!filter.matches("^[a-zA-Z0-9_.]+$")) {
                dismissDropDown();
                return;
            }
            if(AppUtils.isDigits(filter) && filter.length() <= 11){
                filter = "";
            }else{
                filter = "@";
            }
        } else {
            filter = filter.substring(atPos);
        }
        super.performFiltering(filter, keyCode);
    }

    private SuffixAdapter adapter;

    @Override
    protected void replaceText(CharSequence text) {
        AppLog.debug("EmailAutoCompleteEditTe", "replaceText" + text);
        String curText = getText().toString();
        int atPos = curText.indexOf("@");
        if (atPos != -1) {
            curText = curText.substring(0, atPos);
        }
        curText += text;
        super.replaceText(curText);
    }

    /**
     * Replaces the adapter, so the suffixes take effect only after this call.
     */
    public void setCompleteSuffix(String[] suffixes) {
        AppLog.debug("EmailAutoCompleteEditTe", "setCompleteSuffix");
        completeSuffixes = suffixes;
        adapter = new SuffixAdapter(getContext(), completeSuffixes);
        setAdapter(adapter);
    }

    public void setMaskAccount(String maskAccount){
        this.maskAccount = maskAccount;
    }

    public String getMaskAccount(){
        return maskAccount;
    }

    /**
     * Trimmed when read; the stored value keeps its whitespace.
     */
    public String getRealAccount() {
        return realAccount.trim();
    }

    public void setRealAccount(String realAccount){
        this.realAccount = realAccount;
    }

    private OnClearListener clearListener;

    public void setOnClearListener(OnClearListener listener){
        this.clearListener = listener;
    }

    private class SuffixAdapter extends ArrayAdapter<String> {

        public SuffixAdapter(Context context, String[] suffixes) {
            super(context, 0, suffixes);
        }

        /**
         * The prefix is read from the outer field's text up to '@', not from the adapter. Each
         * option shows that prefix followed by its suffix, except an empty suffix, which shows the
         * prefix followed by the mobile_account string in grey.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            }

            TextView text = (TextView) convertView;
            String prefix = getText().toString();
            int at = prefix.indexOf("@");
            if (at != -1) {
                prefix = prefix.substring(0, at);
            }
            String suffix = getItem(position);
            CharSequence result = TextUtils.isEmpty(suffix) ?
                    new SpannableStringBuilder()
                    .append(prefix)
                    .append(SpanUtils.foregroundColor(Color.parseColor("#b2b2b2"), getContext().getString(R.string.mobile_account)))
                    : prefix + suffix;
            text.setText(result);
            return convertView;
        }
    }

    public interface OnClearListener{
    }
}
