/*
 * A preference row whose layout holds three tappable areas, llMemory, llMoney and llText, each
 * opening the intro screen of the matching feature. The layout assigned to this preference must
 * contain all three ids, or binding fails with a null view.
 */
package com.eldaza.day.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.eldaza.day.R;
import com.eldaza.day.pay.MemoryIntroActivity;
import com.eldaza.day.pay.MoneyIntroActivity;
import com.eldaza.day.pay.TextIntroActivity;

public class OtherAppPreference extends Preference {

    public OtherAppPreference(Context context) {
        super(context);
    }

    public OtherAppPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherAppPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    public OtherAppPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        // The base binding runs first, then click listeners are attached again on every bind,
        // because recycled rows can be bound more than once.
        super.onBindViewHolder(holder);

        holder.itemView.findViewById(R.id.llMemory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item view's context, so each click still starts the activity from the
                // context the row is showing in.
                MemoryIntroActivity.start(holder.itemView.getContext());
            }
        });

        holder.itemView.findViewById(R.id.llMoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoneyIntroActivity.start(holder.itemView.getContext());
            }
        });

        holder.itemView.findViewById(R.id.llText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextIntroActivity.start(holder.itemView.getContext());
            }
        });
    }

}
